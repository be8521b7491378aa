/*
 * Opens a camera by id and shows its preview on the activity's preview surface. The camera and the
 * surface can arrive in either order. The constructor registers as the surface's callback, and
 * both openCamera and surfaceCreated call startPreview, which acts only once both fields are set.
 * hasBackCamera and hasFrontCamera scan the info of each camera for a facing.
 * setDisplayOrientation rotates the preview of the open camera to match the current screen
 * rotation.
 */
package helpers;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixbezo.compasspro.R;

/**
 * The device's cameras (android.hardware.Camera): the one opened last shows its preview on the
 * screen's R.id.cameraPreview surface, turned to the display.
 */
public class CameraHelper implements SurfaceHolder.Callback {
    private SurfaceHolder surface;
    private Camera camera;

    /** Facing and sensor orientation of a camera. */
    public static class CameraInfo extends Camera.CameraInfo {
    }

    /**
     * The activity's content view must already hold a SurfaceView with id cameraPreview; otherwise
     * the lookup or the cast fails.
     */
    public CameraHelper(Activity activity) {
        ((SurfaceView) activity.findViewById(R.id.cameraPreview)).getHolder().addCallback(this);
    }

    public Camera openCamera(int id) {
        camera = Camera.open(id);
        startPreview();
        return camera;
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public void getCameraInfo(int id, CameraInfo info) {
        Camera.getCameraInfo(id, info);
    }

    public boolean hasBackCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public boolean hasFrontCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private boolean hasCamera(int facing) {
        CameraInfo info = new CameraInfo();
        // A single CameraInfo is reused, and each getCameraInfo call overwrites it. The scan stops
        // at the first camera with the wanted facing.
        for (int id = 0; id < getCameraCount(); id++) {
            getCameraInfo(id, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }

    /** Turns the open camera's preview upright for the display's rotation (mirrored for a front camera). */
    public void setDisplayOrientation(Activity activity, int cameraId) {
        CameraInfo info = new CameraInfo();
        getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        // Example: a back camera with sensor orientation 90 at ROTATION_0 gives (90 − 0 + 360) %
        // 360 = 90. A front camera with orientation 270 at ROTATION_90 gives (360 − 360 % 360) %
        // 360 = 0.
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        // Needs a camera already opened through openCamera, since camera is null before that.
        camera.setDisplayOrientation(result);
    }

    /** Once both the camera and the surface are there. */
    private void startPreview() {
        if (camera == null || surface == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surface);
            camera.startPreview();
        } catch (Exception e) {
            // The camera held was released
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surface = surfaceHolder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Once surface is cleared, a later openCamera waits for the next surfaceCreated before it
        // starts a preview.
        surface = null;
    }
}
