package unnamed;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.ixbezo.compasspro.MainActivity;

/** The app's hold on Google Play's in-app update: one per process, rebound to each new main screen. */
public final class InAppUpdateHolder {
    public static InAppUpdateHolder instance;
    public boolean isImmediate;
    public int updateType;
    public boolean isEnabled;
    public MainActivity activity;
    public final Context context;
    public final short requestCode;
    private AppUpdateManager updateManager;

    public InAppUpdateHolder(MainActivity activity, short requestCode) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.requestCode = requestCode;
    }

    public AppUpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = AppUpdateManagerFactory.create(context);
        }
        return updateManager;
    }

    /** A flexible update has been downloaded: it is installed, which restarts the app. */
    public void onUpdateDownloaded() {
        getUpdateManager().completeUpdate();
    }

    /** The update is done with; the next main screen starts afresh. */
    public void clearUpdateState() {
        instance = null;
    }
}
