/*
 * Runs one of several unrelated background jobs, chosen by the kind byte fixed at construction,
 * using three untyped slots whose meaning differs per kind. Kinds 1 and 2 fetch an app instance id
 * through the remote client when analytics storage consent allows, caching it in the metadata
 * store and id manager, or clearing both when consent is denied. Kind 1 hands the result back
 * through a shared AtomicReference and kind 2 through the upload receiver. Other kinds update a
 * batch upload status, finish a job, submit a form task, load a consent form, forward a message or
 * send an analytics event.
 */
package unnamed;

import android.app.Service;
import android.app.job.JobParameters;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; first, second and third must hold the types that branch casts
     * them to.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 1 layout: reference in first, parcel in second, context in third; a null context throws
     * here rather than inside run.
     */
    public TaskRunnable(AppContext context, AtomicReference reference, ParcelData parcel) {
        this.kind = 1;
        this.first = reference;
        this.second = parcel;
        Objects.requireNonNull(context);
        this.third = context;
    }

    public TaskRunnable(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 2 layout differs from kind 1: parcel in first, request in second, context in third.
     */
    public TaskRunnable(AppContext context, ParcelData parcel, UploadRequest request) {
        this.kind = 2;
        this.first = parcel;
        this.second = request;
        this.third = context;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // Only kind 2 uses this; it stays null unless an id is fetched, and that null is what the
        // upload receiver gets on every failure path.
        String appInstanceId = null;
        switch (kind) {
            case 0: {
                // The pair carries the integer and payload that are handed, with the callback from
                // third, to the host's executor.
                Pair pair = (Pair) this.second;
                ((TaskExecutor) ((ReceiverHolder) this.first).host.executor).execute((Integer) pair.first, (TaskPayload) pair.second, (Callback2) this.third);
                return;
            }
            case 1: {
                AtomicReference reference = (AtomicReference) this.first;
                // Holding the reference's monitor lets the finally block call notify, which wakes
                // one thread waiting on the same object even when the fetch throws; that thread
                // then sees the value set here.
                synchronized (reference) {
                    try {
                        try {
                            AppContext context = (AppContext) this.third;
                            AnalyticsCore core = (AnalyticsCore) context.core;
                            AppInstanceIdManager idManager = core.instanceIdManager;
                            AnalyticsCore.checkComponent(idManager);
                            // Without analytics storage consent, both cached copies of the id are
                            // wiped and the caller receives null instead of a stale id.
                            if (!idManager.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                Logger3 logger = core.logger;
                                AnalyticsCore.checkLogger(logger);
                                logger.noticeLog.info("Analytics storage consent denied; will not get app instance id");
                                MetadataStore metadataStore = ((AnalyticsCore) context.core).metadataStore;
                                AnalyticsCore.checkStore(metadataStore);
                                metadataStore.cachedInstanceId.set(null);
                                AppInstanceIdManager storedIdManager = core.instanceIdManager;
                                AnalyticsCore.checkComponent(storedIdManager);
                                storedIdManager.storedInstanceId.setValue(null);
                                reference.set(null);
                            } else {
                                RemoteClient remoteClient = context.remoteClient;
                                // A missing remote client only logs an error; the reference keeps
                                // whatever it held before.
                                if (remoteClient != null) {
                                    // The fetched id, possibly null, is published first; the
                                    // caches are updated only when it is non-null, and
                                    // notifyIdFetched runs either way.
                                    reference.set(remoteClient.fetchAppInstanceId((ParcelData) this.second));
                                    String instanceId = (String) reference.get();
                                    if (instanceId != null) {
                                        MetadataStore metadataStore = ((AnalyticsCore) context.core).metadataStore;
                                        AnalyticsCore.checkStore(metadataStore);
                                        metadataStore.cachedInstanceId.set(instanceId);
                                        AppInstanceIdManager storedIdManager = core.instanceIdManager;
                                        AnalyticsCore.checkComponent(storedIdManager);
                                        storedIdManager.storedInstanceId.setValue(instanceId);
                                    }
                                    context.notifyIdFetched();
                                } else {
                                    Logger3 logger = core.logger;
                                    AnalyticsCore.checkLogger(logger);
                                    logger.errorLog.info("Failed to get app instance id");
                                }
                            }
                        } catch (RemoteException e) {
                            Logger3 logger = ((AnalyticsCore) ((AppContext) this.third).core).logger;
                            AnalyticsCore.checkLogger(logger);
                            logger.errorLog.error(e, "Failed to get app instance id");
                        }
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
                return;
            }
            case 2: {
                UploadRequest request = (UploadRequest) this.second;
                AppContext context = (AppContext) this.third;
                AnalyticsCore core = (AnalyticsCore) context.core;
                // Same consent and fetch steps as kind 1, but the result is kept in appInstanceId
                // rather than in a shared reference.
                try {
                    try {
                        AppInstanceIdManager idManager = core.instanceIdManager;
                        Logger3 logger = core.logger;
                        AnalyticsCore.checkComponent(idManager);
                        if (!idManager.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            AnalyticsCore.checkLogger(logger);
                            logger.noticeLog.info("Analytics storage consent denied; will not get app instance id");
                            MetadataStore metadataStore = core.metadataStore;
                            AnalyticsCore.checkStore(metadataStore);
                            metadataStore.cachedInstanceId.set(null);
                            AnalyticsCore.checkComponent(idManager);
                            idManager.storedInstanceId.setValue(null);
                        } else {
                            RemoteClient remoteClient = context.remoteClient;
                            if (remoteClient != null) {
                                appInstanceId = remoteClient.fetchAppInstanceId((ParcelData) this.first);
                                if (appInstanceId != null) {
                                    MetadataStore metadataStore = core.metadataStore;
                                    AnalyticsCore.checkStore(metadataStore);
                                    metadataStore.cachedInstanceId.set(appInstanceId);
                                    AnalyticsCore.checkComponent(idManager);
                                    idManager.storedInstanceId.setValue(appInstanceId);
                                }
                                context.notifyIdFetched();
                            } else {
                                AnalyticsCore.checkLogger(logger);
                                logger.errorLog.info("Failed to get app instance id");
                            }
                        }
                    } catch (RemoteException e) {
                        Logger3 logger = core.logger;
                        AnalyticsCore.checkLogger(logger);
                        logger.errorLog.error(e, "Failed to get app instance id");
                    }
                    return;
                } finally {
                    // Runs on every path, including the early return and caught or uncaught
                    // failures; the id is null when consent is denied, no client exists or the
                    // call throws.
                    UploadReceiver uploadReceiver = core.uploadReceiver;
                    AnalyticsCore.checkComponent(uploadReceiver);
                    uploadReceiver.deliver(appInstanceId, request);
                }
            }
            case 3: {
                AppContext appContext = (AppContext) this.first;
                ParcelData parcelData = (ParcelData) this.second;
                UploadStatusCallback uploadStatusCallback = (UploadStatusCallback) this.third;
                AnalyticsCore analyticsCore = (AnalyticsCore) appContext.core;
                RemoteClient remoteClient = appContext.remoteClient;
                // Without a remote client the status update is dropped and only logged.
                if (remoteClient == null) {
                    Logger3 logger = analyticsCore.logger;
                    AnalyticsCore.checkLogger(logger);
                    logger.errorLog.info("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    // notifyIdFetched runs only when the update call returns normally; a
                    // RemoteException is logged with the row id instead.
                    remoteClient.updateBatchStatus(parcelData, uploadStatusCallback);
                    appContext.notifyIdFetched();
                    return;
                } catch (RemoteException e) {
                    Logger3 logger = analyticsCore.logger;
                    AnalyticsCore.checkLogger(logger);
                    logger.errorLog.errorWithArg(uploadStatusCallback.rowId, e, "[sgtm] Failed to update batch upload status, rowId, exception");
                    return;
                }
            }
            case 4: {
                AdRequestWrapper adRequestWrapper = (AdRequestWrapper) this.first;
                Logger3 logger = (Logger3) this.second;
                JobParameters jobParameters = (JobParameters) this.third;
                // Logs, then tells the job service that the job for these parameters is done.
                logger.jobLogger.info("AppMeasurementJobService processed last upload request.");
                ((JobServiceWrapper) ((Service) adRequestWrapper.service)).finishJob(jobParameters);
                return;
            }
            case 5: {
                FieldWriter fieldWriter = (FieldWriter) this.first;
                Format format = (Format) this.second;
                Event event = (Event) this.third;
                String key = CommonConstants.KEY;
                TaskExecutor executor = ((ServiceHolder) fieldWriter.holder).app.executor;
                // A new task is created from the host executor and submitted under code 1009 with
                // a FormBuilder built from the format and event.
                Task3 task = executor.createTask();
                executor.submit(task, 1009, new FormBuilder(task, format, event));
                return;
            }
            case 6: {
                ConsentLoader consentLoader = (ConsentLoader) this.first;
                MultiTask multiTask = (MultiTask) this.second;
                ConsentStatus consentStatus = (ConsentStatus) this.third;
                // The multi-task runnable is posted to the handler first, on every path, before
                // the status check decides whether a form is loaded.
                PostRunnable runnable = new PostRunnable(multiTask, (byte) 6);
                ((Handler) consentLoader.target).post(runnable);
                // A status of 2 ends here; any other status goes on to build and cache a form.
                if (consentStatus.status != 2) {
                    ConsentFormCache consentFormCache = (ConsentFormCache) consentLoader.cache;
                    ConsentFormResources consentFormResources = (ConsentFormResources) consentFormCache.resources.get();
                    // If no resources are cached, loading stops with an error log and nothing more
                    // is posted.
                    if (consentFormResources == null) {
                        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
                        return;
                    }
                    ConsentLoader componentLoader = (ConsentLoader) ((ConsentComponent) consentFormCache.componentProvider.getValue()).loader;
                    ResourceHolder baseHolder = (ResourceHolder) componentLoader.target;
                    // The provider graph for this load is built from the component loader's parts;
                    // the two holders wrap the loader's base holder and the cached resources.
                    MemoizedProvider memoizedProvider = MemoizedProvider.of(new ResourceHolder(baseHolder, (byte) 1));
                    ResourceHolder resourceHolder = new ResourceHolder(consentFormResources, (byte) 7);
                    FormBuilder formBuilder = new FormBuilder((byte) 6, false);
                    ResourceHolder targetHolder = (ResourceHolder) componentLoader.target;
                    MemoizedProvider sourceProvider = (MemoizedProvider) componentLoader.source;
                    ConsentOptions consentOptions = (ConsentOptions) componentLoader.options;
                    MemoizedProvider dependencyProvider = (MemoizedProvider) componentLoader.dependency;
                    CompositeAd compositeAd = new CompositeAd(targetHolder, memoizedProvider, sourceProvider, consentOptions, formBuilder, dependencyProvider, (byte) 10);
                    ConsentHandler consentHandler = new ConsentHandler(memoizedProvider, compositeAd, (byte) 19, false);
                    MemoizedProvider factoryProvider = (MemoizedProvider) componentLoader.factory;
                    MemoizedProvider formProvider = MemoizedProvider.of(new CompositeAd(targetHolder, factoryProvider, memoizedProvider, dependencyProvider, resourceHolder, consentHandler, (byte) 9));
                    // The builder's provider may be set only once; if it already has one,
                    // failAlreadySet is called and no form is shown.
                    if (((MemoizedProvider) formBuilder.provider) != null) {
                        DelegateChecks.failAlreadySet();
                        return;
                    }
                    formBuilder.provider = formProvider;
                    ConsentForm consentForm = (ConsentForm) formBuilder.getValue();
                    // The form is marked ready before the show runnable is posted to the main
                    // thread.
                    consentForm.ready = true;
                    MainThread.handler.post(new ShowFormRunnable(consentFormCache, consentForm, (byte) 15));
                    return;
                }
                return;
            }
            case 7: {
                MessageCallback messageCallback = (MessageCallback) this.first;
                String message = (String) this.second;
                HashMap hashMap = (HashMap) this.third;
                FormListener formListener = (FormManager) messageCallback.listener;
                // A missing listener drops the message silently.
                if (formListener != null) {
                    formListener.handleMessage(hashMap, message);
                    return;
                }
                return;
            }
            default: {
                Analytics analytics = (Analytics) this.first;
                String action = (String) this.second;
                Pair[] pairs = (Pair[]) this.third;
                analytics.getClass();
                // Copying keeps per-event values out of the shared analytics.parameters; the map
                // cannot hold nulls, and the emptiness checks below filter them out, since
                // TextUtils.isEmpty treats null as empty.
                ConcurrentHashMap parameters = new ConcurrentHashMap(analytics.parameters);
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                    parameters.put("action", action);
                }
                // Pairs are applied in order, so a later name overwrites an earlier one or the
                // action, and pairs with an empty name or value are skipped. Example: action
                // "open" with pairs ("action","") and ("screen","map") sends action=open and
                // screen=map, since the empty value is ignored.
                for (int i = 0; i < pairs.length; i++) {
                    Pair entry = pairs[i];
                    String name = (String) entry.first;
                    String value = (String) entry.second;
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        parameters.put(name, value);
                    }
                }
                // The copy is dispatched, leaving the shared parameters as they were.
                analytics.dispatch(parameters, false);
                return;
            }
        }
    }
}
