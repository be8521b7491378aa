/*
 * Runnable dispatcher: the kind byte picks one of many jobs and fixes the class that target is
 * cast to. Jobs include recreating an activity, running a stored runnable once, loading the emoji
 * font and reporting to a callback, restoring a fragment's view state, sending pause and stop
 * events from activity counts, settling a side sheet, and delivering a snapshot of buffered
 * events. Several kinds only pass the target to a single call, and every kind without its own case
 * falls to the default branch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.view.animation.AnimationUtils;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.qonversion.android.sdk.internal.QUserPropertiesManager;
import com.qonversion.android.sdk.internal.billing.BillingClientHolder;
import com.qonversion.android.sdk.internal.billing.QonversionBillingService;
import com.qonversion.android.sdk.internal.logger.QExceptionManager;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.compass.CompassDialView;
import com.ixbezo.compasspro.start.OnboardingActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object target;

    public DeferredTask(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Clears flushRef first. Then, under the holder's lock, it copies the pending buffer only if
     * its mark is set, and clears the mark while keeping the same buffer. The copy is taken under
     * the buffer's own lock and is unmodifiable, so the receiver gets a fixed snapshot. Delivery
     * runs after the holder lock is released, and an unmarked buffer produces no call.
     */
    private final void deliverSnapshot() {
        SnapshotHolder holder = (SnapshotHolder) this.target;
        ((AtomicReference) holder.flushRef).set(null);
        Map view = null;
        synchronized (holder) {
            if (((AtomicMarkableReference) holder.pending).isMarked()) {
                EventBuffer buffer = (EventBuffer) ((AtomicMarkableReference) holder.pending).getReference();
                synchronized (buffer) {
                    view = Collections.unmodifiableMap(new HashMap(buffer.events));
                }
                AtomicMarkableReference markableReference = (AtomicMarkableReference) holder.pending;
                markableReference.set((EventBuffer) markableReference.getReference(), false);
            }
        }
        if (view != null) {
            SinkRef sinkRef = (SinkRef) holder.sink;
            ((SnapshotReceiver) sinkRef.target).deliver((String) sinkRef.name, view, holder.flag);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = RecreateHelper.handler;
                Method method = RecreateHelper.method;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // Below API 28 relaunch through reflection; any failure falls back to recreate()
                recreate:
                {
                    // The reflection path needs the relaunch method on API 26 and 27 and at least
                    // one of the two fields on any level; otherwise control drops to recreate().
                    if (((sdkInt != 26 && sdkInt != 27) || method != null)
                            && (RecreateHelper.sessionField != null || RecreateHelper.tokenField != null)) {
                        try {
                            Object key = RecreateHelper.keyField.get(activity);
                            // A null value from either field also skips to plain recreate().
                            if (key == null) {
                                break recreate;
                            }
                            Object receiver = RecreateHelper.receiverField.get(activity);
                            if (receiver == null) {
                                break recreate;
                            }
                            Application application = activity.getApplication();
                            // The callbacks are registered before the relaunch and a CallbackTask
                            // with the key is posted ahead of it; the finally block posts a
                            // RecreateTask with application and callbacks even if the relaunch
                            // throws.
                            RecreateCallbacks recreateCallbacks = new RecreateCallbacks(activity);
                            application.registerActivityLifecycleCallbacks(recreateCallbacks);
                            handler.post(new CallbackTask(recreateCallbacks, key, (byte) 1));
                            try {
                                if (sdkInt == 26 || sdkInt == 27) {
                                    // On API 26 and 27 the method is invoked on the receiver with
                                    // the key and fixed null, 0 and false arguments; other levels
                                    // use recreate() here.
                                    method.invoke(receiver, key, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                handler.post(new RecreateTask(application, recreateCallbacks, (byte) 1));
                            }
                            return;
                        } catch (Throwable th) {
                            // handled by the plain recreate() below
                        }
                    }
                }
                activity.recreate();
                return;
            }
            // Kinds 1, 2, 5, 13, 14 and 15 only pass the target to one call and add no logic of
            // their own.
            case 1:
                BillingClientHolder.a((BillingClientHolder) this.target);
                return;
            case 2:
                ((CarouselLayoutManager) this.target).n0();
                return;
            case 4: {
                // Runs the stored runnable at most once: it is cleared afterwards, so a later run
                // finds null. If it throws, the field stays set.
                PendingRunnable pendingRunnable = (PendingRunnable) this.target;
                Runnable runnable = pendingRunnable.runnable;
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.runnable = null;
                }
                return;
            }
            case 5:
                BillingWorker.execute((BillingWorker) this.target);
                return;
            case 6: {
                EmojiFontLoader emojiFontLoader = (EmojiFontLoader) this.target;
                // Skips all work when no callback is registered at the start.
                synchronized (emojiFontLoader.lock) {
                    if (emojiFontLoader.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontResult fetch = emojiFontLoader.fetch();
                    int statusCode = fetch.statusCode;
                    // Status 2 only passes through the lock; any non-zero status, 2 included, then
                    // throws and is reported as a failure.
                    if (statusCode == 2) {
                        synchronized (emojiFontLoader.lock) {
                        }
                    }
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    MetadataHolder metadataHolder;
                    try {
                        int tag = Tracing.tag;
                        // Each trace section opened here is closed on every path: the inner one in
                        // its finally, the metadata one after success or in its catch, and the
                        // outer one at the end or in the enclosing catch.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = emojiFontLoader.context;
                        FontResult[] fonts = {fetch};
                        TypefaceFactory impl = TypefaceCompat.impl;
                        Trace.beginSection(TraceUtil.sectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface createFromFontInfo;
                        try {
                            createFromFontInfo = TypefaceCompat.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer mapFontFile = AdUtil.mapFontFile(emojiFontLoader.context, fetch.uri);
                        // Both the typeface and the mapped font file are required; if either is
                        // null the load fails.
                        if (mapFontFile == null || createFromFontInfo == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataHolder = new MetadataHolder(createFromFontInfo, MetadataReader.read(mapFontFile));
                        } catch (Throwable th2) {
                            int tag2 = Tracing.tag;
                            Trace.endSection();
                            throw th2;
                        }
                        Trace.endSection();
                    } catch (Throwable th3) {
                        int tag3 = Tracing.tag;
                        Trace.endSection();
                        throw th3;
                    }
                    Trace.endSection();
                    // The callback is re-read under the lock, so one cleared meanwhile is not
                    // called; finish() runs after both success and failure.
                    synchronized (emojiFontLoader.lock) {
                        LoaderCallback callback = emojiFontLoader.callback;
                        if (callback != null) {
                            callback.onSuccess(metadataHolder);
                        }
                    }
                    emojiFontLoader.finish();
                    return;
                } catch (Throwable th4) {
                    failure = th4;
                }
                synchronized (emojiFontLoader.lock) {
                    LoaderCallback callback2 = emojiFontLoader.callback;
                    if (callback2 != null) {
                        callback2.onFailure(failure);
                    }
                }
                emojiFontLoader.finish();
                return;
            }
            case 7: {
                // Restores the saved bundle into the view lifecycle registry, then clears
                // savedState so the same bundle is not restored twice.
                Fragment fragment = (Fragment) this.target;
                ViewLifecycleHolder viewLifecycleOwner = fragment.viewLifecycleOwner;
                Bundle bundle = fragment.savedState;
                viewLifecycleOwner.registry.restoreState(bundle);
                fragment.savedState = null;
                return;
            }
            case 8: {
                // Requires pending to be empty; for any element, the exception that
                // Errors.unexpectedElement builds is thrown.
                Iterator iterator = ((PendingHost) this.target).pending.iterator();
                if (iterator.hasNext()) {
                    throw Errors.unexpectedElement(iterator);
                }
                return;
            }
            case 9: {
                CancelableJob cancelableJob = (CancelableJob) this.target;
                // A null target is ignored; otherwise it is cancelled with a null cause.
                if (cancelableJob != null) {
                    cancelableJob.cancel(null);
                }
                return;
            }
            case 12: {
                ActivityStateTracker activityStateTracker = (ActivityStateTracker) this.target;
                LifecycleRegistry lifecycleRegistry = activityStateTracker.lifecycleRegistry;
                // Pause is checked before stop, so ON_STOP is sent only once paused is set. With
                // both counts zero, one run sends ON_PAUSE and then ON_STOP. With resumedCount 1
                // and paused still false, nothing is sent.
                if (activityStateTracker.resumedCount == 0) {
                    activityStateTracker.paused = true;
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (activityStateTracker.startedCount == 0 && activityStateTracker.paused) {
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    activityStateTracker.stopped = true;
                }
                return;
            }
            case 13:
                QExceptionManager.a((QExceptionManager) this.target);
                return;
            case 14:
                QUserPropertiesManager.a((QUserPropertiesManager) this.target);
                return;
            case 15:
                QonversionBillingService.b((Invokable) this.target);
                return;
            case 16: {
                SheetSettleHelper sheetSettleHelper = (SheetSettleHelper) this.target;
                // Clears posted first; while the drag helper is still settling the pending state
                // is rescheduled, otherwise when field h equals 2 the pending state is passed to
                // w.
                sheetSettleHelper.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetSettleHelper.sheet;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.isSettling()) {
                    sheetSettleHelper.scheduleState(sheetSettleHelper.pendingState);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.w(sheetSettleHelper.pendingState);
                }
                return;
            }
            case 17:
                deliverSnapshot();
                return;
            default: {
                // Every kind without its own case lands here, including 3, 10 and 11, and enqueues
                // a CalibrationResultListener of kind 25 on the holder's handler.
                MetadataHolder metadataHolder2 = (MetadataHolder) this.target;
                ((TaskQueue) metadataHolder2.handler).enqueue(new CalibrationResultListener(metadataHolder2, (byte) 25));
                return;
            }
        }
    }
}
