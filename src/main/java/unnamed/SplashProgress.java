package unnamed;

import com.camera.location.geotagphoto.ui.splash.DirectionType;
import com.camera.location.geotagphoto.ui.splash.ViewStatus;

/** One state of the splash: its status, why it ended (when it has) and the countdown's progress. */
public final class SplashProgress {
    public final ViewStatus status;
    public final DirectionType direction;
    public final int progress;

    /** defaults: the mask of the arguments left at their defaults by the caller. */
    public SplashProgress(ViewStatus status, DirectionType direction, int progress, int defaults) {
        this.status = status;
        this.direction = direction;
        this.progress = progress;
    }
}
