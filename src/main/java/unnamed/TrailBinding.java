/*
 * Holds the trail screen's views. Several constructor parameters are stored under field names that
 * differ from the parameter names, so readers and callers must use the field names, while the
 * constructor call must follow the parameter order. getRoot returns the LinearLayout root. layAds
 * is itself a binding object rather than a view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_trail. */
public final class TrailBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout btnBack;
    public final FrameLayout btnLayers;
    public final FrameLayout btnMarker;
    public final TextView btnPause;
    public final TextView btnStart;
    public final TextView btnStop;
    /**
     * The only field typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    public final View recordingIndicator;
    public final LinearLayout recordingLayout;
    public final AdsLayoutBinding layAds;
    public final LinearLayout idleLayout;
    public final LinearLayout recordingStatsLayout;
    public final TextView distanceText;
    public final TextView txtElapsed;
    public final TextView elevationText;
    public final TextView gpsAccuracyText;
    public final TextView statusText;
    public final TextView speedText;

    /**
     * After root, the eighteen arguments run alphabetically by parameter name, not by field name.
     * Keep this in mind when matching a call site to the fields.
     */
    public TrailBinding(LinearLayout root, FrameLayout btnBack, FrameLayout btnLayers, FrameLayout btnMarker, TextView btnPause,
                        TextView btnStart, TextView btnStop, View dotRec, LinearLayout layActive, AdsLayoutBinding layAds,
                        LinearLayout layReady, LinearLayout pillRec, TextView txtDistance, TextView txtElapsed, TextView txtGain,
                        TextView txtGps, TextView txtRec, TextView txtSpeed) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnLayers = btnLayers;
        this.btnMarker = btnMarker;
        this.btnPause = btnPause;
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        // Renamed on storing: dotRec becomes recordingIndicator, layActive becomes
        // recordingLayout, layReady becomes idleLayout and pillRec becomes recordingStatsLayout.
        this.recordingIndicator = dotRec;
        this.recordingLayout = layActive;
        this.layAds = layAds;
        this.idleLayout = layReady;
        this.recordingStatsLayout = pillRec;
        // Also renamed: txtDistance becomes distanceText, txtGain becomes elevationText, txtGps
        // becomes gpsAccuracyText, txtRec becomes statusText and txtSpeed becomes speedText.
        // txtElapsed keeps its name.
        this.distanceText = txtDistance;
        this.txtElapsed = txtElapsed;
        this.elevationText = txtGain;
        this.gpsAccuracyText = txtGps;
        this.statusText = txtRec;
        this.speedText = txtSpeed;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
