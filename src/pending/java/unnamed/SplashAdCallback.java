package unnamed;

/**
 * Updates SplashManager state from full-screen ad events and runs the dismiss or failure action.
 */
public final class SplashAdCallback extends AdCallbackBase {
    public final SplashManager manager;
    public final ActionCallback onDismissed;
    public final ActionCallback onFailed;

    public SplashAdCallback(SplashManager manager, ActionCallback action, ActionCallback action2) {
        super((byte) 8);
        this.manager = manager;
        this.onDismissed = action;
        this.onFailed = action2;
    }

    @Override
    public final void onAdDismissed() {
        // Log arguments are still evaluated, nothing is written
        Object[] messages = {"InterSplashManager", "Splash: onAdDismissedFullScreenContent"};
        for (int i = 0; i < 2; i++) {
            Object message = messages[i];
            if (message != null) {
                message.toString();
            }
        }
        SplashManager manager = this.manager;
        // The manager is reset before onDismissed runs, so the action sees no ad showing.
        manager.showing = false;
        manager.currentAd = null;
        this.onDismissed.invoke();
    }

    @Override
    public final void onAdFailedToShow(AdFailure adError) {
        Object[] messages = {"InterSplashManager", TextUtil.concat("Splash: onAdFailedToShowFullScreenContent: ", (String) adError.message)};
        for (int i = 0; i < 2; i++) {
            Object message = messages[i];
            if (message != null) {
                message.toString();
            }
        }
        SplashManager manager = this.manager;
        // On failure, only the ad is cleared and the state set to SHOW_FAIL; showing is left as it
        // was.
        manager.currentAd = null;
        manager.state = SplashState.SHOW_FAIL;
        this.onFailed.invoke();
    }

    @Override
    public final void onAdShown() {
        SplashManager manager = this.manager;
        // showing is set before the state becomes SHOW_SUCCESS.
        manager.showing = true;
        Object[] messages = {"InterSplashManager", "Splash: onAdShowedFullScreenContent"};
        if (messages.length != 0) {
            for (Object message : messages) {
                if (message != null) {
                    message.toString();
                }
            }
        }
        manager.state = SplashState.SHOW_SUCCESS;
    }
}
