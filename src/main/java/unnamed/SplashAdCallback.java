/*
 * Splash-ad callback that writes showing, ad and state on a shared AdState before handing control
 * back through one of two actions. A show sets showing and then SHOW_SUCCESS, with no action run.
 * A dismissal clears showing and the ad before onDismissed runs. A failed show clears the ad and
 * records SHOW_FAIL before onFailed runs, so each action sees the updated AdState.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

/**
 * Updates AdState state from full-screen ad events and runs the dismiss or failure action.
 */
public final class SplashAdCallback extends FullScreenContentCallback {
    public final AdState manager;
    public final Function0 onDismissed;
    public final Function0 onFailed;

    /**
     * action runs on dismissal and action2 on a failed show; neither is null-checked, so both must
     * be non-null before those events arrive.
     */
    public SplashAdCallback(AdState manager, Function0 action, Function0 action2) {
        this.manager = manager;
        this.onDismissed = action;
        this.onFailed = action2;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Log arguments are still evaluated, nothing is written
        Object[] messages = {"InterSplashManager", "Splash: onAdDismissedFullScreenContent"};
        for (int i = 0; i < 2; i++) {
            Object message = messages[i];
            if (message != null) {
                message.toString();
            }
        }
        AdState manager = this.manager;
        // Both fields are cleared before onDismissed, so code it triggers finds no ad held.
        manager.showing = false;
        manager.ad = null;
        this.onDismissed.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Object[] messages = {"InterSplashManager", "Splash: onAdFailedToShowFullScreenContent: " + adError.getMessage()};
        for (int i = 0; i < 2; i++) {
            Object message = messages[i];
            if (message != null) {
                message.toString();
            }
        }
        AdState manager = this.manager;
        manager.ad = null;
        // Only ad and state change on this path; the action runs after both are written.
        manager.state = AdLoadState.SHOW_FAIL;
        this.onFailed.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdState manager = this.manager;
        manager.showing = true;
        Object[] messages = {"InterSplashManager", "Splash: onAdShowedFullScreenContent"};
        if (messages.length != 0) {
            for (Object message : messages) {
                if (message != null) {
                    message.toString();
                }
            }
        }
        manager.state = AdLoadState.SHOW_SUCCESS;
    }
}
