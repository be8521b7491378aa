/*
 * Callback for an app-open ad countdown whose behavior is picked by mode: the listener-first
 * constructor sets mode 0 for progress ticks, and the owner-first one sets mode 1 for errors. On
 * each tick it pushes a LOADING progress event to the splash flow and ends the splash early once
 * ads have failed. It then tries to show a loaded or forced ad, and ends the splash when progress
 * reaches 99. Both modes read and change state on the shared AppOpenAdManager, and both can end by
 * cancelling its pending job and finishing the listener.
 */
package unnamed;

import com.camera.location.geotagphoto.ui.splash.ViewStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountdownCallback implements Function1<Object, Object>
{
    public final byte mode;
    public final SplashCountdownEnd listener;
    public final AppOpenAdManager owner;

    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            default: {
                // Any mode other than 0 arrives here, so the argument must be a Throwable or the
                // cast fails.
                final Throwable error = (Throwable)o;
                this.owner.cancelPendingJob();
                this.listener.finish();
                final Object[] array = new Object[2];
                array[0] = "AppOpenManager";
                array[1] = "Countdown error: " + error.getMessage();
                for (int i = 0; i < 2; ++i) {
                    final Object o2 = array[i];
                    if (o2 != null) {
                        o2.toString();
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final AdState adState = this.owner.adState;
                // The Long tick is narrowed to int, e.g. 57L becomes progress 57.
                final int progress = (int)((Long)o).longValue();
                // The listener's owner must be a SplashFlowHandler, or this cast throws
                // ClassCastException.
                final SplashFlowHandler splashFlowHandler = (SplashFlowHandler)this.listener.owner;
                splashFlowHandler.eventSubject.emit(new SplashProgress(ViewStatus.LOADING, null, progress, 6));
                // E.g. progress 4 with adFailed set and state NONE ends the splash, and execution
                // then still falls through to the show check below.
                if (progress >= 4 && this.owner.adFailed && (adState.state == AdLoadState.LOAD_FAIL || adState.state == AdLoadState.NONE)) {
                    final Object[] array2 = { "AppOpenManager", "All ads failed to load" };
                    for (int j = 0; j < 2; ++j) {
                        final Object o3 = array2[j];
                        if (o3 != null) {
                            o3.toString();
                        }
                    }
                    this.owner.cancelPendingJob();
                    this.listener.finish();
                }
                // A loaded ad is shown only while adFailed is set; forceShow always tries to show
                boolean showAd = false;
                if (adState.state == AdLoadState.LOAD_SUCCESS && adState.ad != null) {
                    showAd = this.owner.adFailed;
                }
                if (showAd || this.owner.forceShow) {
                    // A successful show returns at once, so the progress 99 check below is
                    // skipped.
                    if (!AppOpenAdManager.appInBackground && this.owner.checkAndShowAd(false)) {
                        this.owner.cancelPendingJob();
                        return Unit.INSTANCE;
                    }
                }
                if (progress >= 99) {
                    final Object[] array3 = { "AppOpenManager", "Countdown finished" };
                    for (int k = 0; k < 2; ++k) {
                        final Object o4 = array3[k];
                        if (o4 != null) {
                            o4.toString();
                        }
                    }
                    this.owner.cancelPendingJob();
                    this.listener.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
    
    public CountdownCallback(final SplashCountdownEnd listener, final AppOpenAdManager owner) {
        this.mode = 0;
        this.listener = listener;
        this.owner = owner;
    }
    
    /**
     * Takes the same arguments as the other constructor in swapped order, and that order alone
     * selects mode 1.
     */
    public CountdownCallback(final AppOpenAdManager owner, final SplashCountdownEnd listener) {
        this.mode = 1;
        this.owner = owner;
        this.listener = listener;
    }
}
