/*
 * Holds typed references to the camera layout's views, each looked up once by id when the layout
 * is inflated, so the screen reads and writes them through these fields instead of searching
 * again. Instances come only from inflate, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.widgets.CompassView;
import com.ixbezo.compasspro.widgets.RotateImageViewN;

/** View binding of R.layout.camera, the camera screen with its overlay. */
public final class CameraBinding implements ViewBinding {
    /**
     * The layout's root must be a RelativeLayout, or the cast in the constructor throws.
     */
    public final RelativeLayout root;
    public final ImageView imgOverlay;
    /**
     * Typed to RotateImageViewN, so the layout must declare that class for this id and for
     * btnSwitchCamera.
     */
    public final RotateImageViewN imgGallery;
    public final ImageView imgCompass;
    public final ImageView imgSettings;
    public final ImageView btnFlash;
    public final RotateImageViewN btnSwitchCamera;
    /**
     * Held as plain View, so only View members such as visibility and click listeners are
     * reachable without a cast.
     */
    public final View permissionDialog;
    public final View leftPanel;
    public final View bottomBar;
    public final View rightPanel;
    public final RelativeLayout infoLayout;
    /**
     * Each numbered variant is a separate view with its own id, looked up like the others.
     */
    public final TextView txtAccuracy, txtAccuracy2, txtAccuracy3;
    public final TextView txtAltitude, txtAltitude2, txtAltitude3;
    public final TextView txtAddress, txtAddress2, txtAddress3;
    public final TextView txtHeading, txtHeading2, txtHeading3;
    public final TextView txtTime, txtTime2, txtTime3;
    public final TextView txtDate;
    public final TextView txtLocation;
    public final TextView txtCourse, txtCourse2, txtCourse3;
    public final TextView txtCoordinates, txtCoordinates2, txtCoordinates3;
    public final View cameraFlash;
    public final CompassView compassView;
    public final View btnBack;
    public final View btnCapture;
    public final View btnRefresh;

    private CameraBinding(View view) {
        root = (RelativeLayout) view;
        // Each assignment casts the found view to the field's type, so a layout view of another
        // type throws ClassCastException here; an id missing from the layout leaves its field
        // null.
        imgOverlay = view.findViewById(R.id.imgOverlay);
        imgGallery = view.findViewById(R.id.imgGallery);
        imgCompass = view.findViewById(R.id.imgCompass);
        imgSettings = view.findViewById(R.id.imgSettings);
        btnFlash = view.findViewById(R.id.btnFlash);
        btnSwitchCamera = view.findViewById(R.id.btnSwitchCamera);
        permissionDialog = view.findViewById(R.id.permissionDialog);
        leftPanel = view.findViewById(R.id.leftPanel);
        bottomBar = view.findViewById(R.id.bottomBar);
        rightPanel = view.findViewById(R.id.rightPanel);
        infoLayout = view.findViewById(R.id.infoLayout);
        txtAccuracy = view.findViewById(R.id.txtAccuracy);
        txtAccuracy2 = view.findViewById(R.id.txtAccuracy2);
        txtAccuracy3 = view.findViewById(R.id.txtAccuracy3);
        txtAltitude = view.findViewById(R.id.txtAltitude);
        txtAltitude2 = view.findViewById(R.id.txtAltitude2);
        txtAltitude3 = view.findViewById(R.id.txtAltitude3);
        txtAddress = view.findViewById(R.id.txtAddress);
        txtAddress2 = view.findViewById(R.id.txtAddress2);
        txtAddress3 = view.findViewById(R.id.txtAddress3);
        txtHeading = view.findViewById(R.id.txtHeading);
        txtHeading2 = view.findViewById(R.id.txtHeading2);
        txtHeading3 = view.findViewById(R.id.txtHeading3);
        txtTime = view.findViewById(R.id.txtTime);
        txtTime2 = view.findViewById(R.id.txtTime2);
        txtTime3 = view.findViewById(R.id.txtTime3);
        txtDate = view.findViewById(R.id.txtDate);
        txtLocation = view.findViewById(R.id.txtLocation);
        txtCourse = view.findViewById(R.id.txtCourse);
        txtCourse2 = view.findViewById(R.id.txtCourse2);
        txtCourse3 = view.findViewById(R.id.txtCourse3);
        txtCoordinates = view.findViewById(R.id.txtCoordinates);
        txtCoordinates2 = view.findViewById(R.id.txtCoordinates2);
        txtCoordinates3 = view.findViewById(R.id.txtCoordinates3);
        cameraFlash = view.findViewById(R.id.cameraFlash);
        compassView = view.findViewById(R.id.compassView);
        btnBack = view.findViewById(R.id.btnBack);
        btnCapture = view.findViewById(R.id.btnCapture);
        btnRefresh = view.findViewById(R.id.btnRefresh);
    }

    /**
     * No parent is given, so the returned root is detached and the caller must add it, for example
     * through setContentView.
     */
    public static CameraBinding inflate(LayoutInflater inflater) {
        return new CameraBinding(inflater.inflate(R.layout.camera, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
