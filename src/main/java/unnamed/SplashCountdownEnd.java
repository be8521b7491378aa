package unnamed;

import com.camera.location.geotagphoto.ui.splash.DirectionType;

/** Kind 17: the end of the splash countdown, run when it ends, or when the app comes back while an ad was pending. */
public final class SplashCountdownEnd {
    public final Object owner;
    public final byte kind;

    public SplashCountdownEnd(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void finish() {
        SplashFlowHandler handler = (SplashFlowHandler) owner;
        handler.timerFinished = true;
        handler.emitIfNotShown(DirectionType.FINISHED_PROGRESS);
    }
}
