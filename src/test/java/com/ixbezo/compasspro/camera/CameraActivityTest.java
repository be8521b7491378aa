/*
 * Runs CameraActivity on Robolectric's shadows for the legacy Camera, LocationManager,
 * SensorManager and Geocoder. The @Before method registers a back and a front camera and sets the
 * default locale to US, so the overlay texts can be compared as exact strings. One test feeds a
 * fix, sensor readings and a geocoded address, then checks the overlay fields and the copy made at
 * capture; another drives flash, camera switching and restart through cameraHolder; the last
 * checks that the screen finishes without the camera permission.
 */
package com.ixbezo.compasspro.camera;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixbezo.compasspro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Collections;
import java.util.Locale;

import databinding.CameraBinding;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cameras() {
        // The US locale keeps the decimal points and the upper-casing fixed for expected strings
        // such as 4.5 M and 1 MAIN STREET.
        Locale.setDefault(Locale.US);
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            // Each camera is registered with its facing constant as its id, back 0 and front 1,
            // which is why switching is expected to open id 1.
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** A fix and the sensors' heading reach the overlay; capture copies it into the label sets. */
    @Test
    public void overlayShowsTheFixAndTheHeading() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraBinding binding = activity.getBinding();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main Street");
        // The geocoder's shadow answers any reverse lookup with this one address.
        shadowOf(activity.geocoder).setFromLocation(Collections.singletonList(address));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1234567);
        // The negative longitude is expected as a positive number followed by W (11.500000W), and
        // latitude 48.1234567 as six decimals, 48.123457N.
        fix.setLongitude(-11.5);
        fix.setBearing(87.4f);
        fix.setAltitude(520);
        fix.setAccuracy(4.5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Five pairs of readings are sent; with gravity along z and this field, the heading
        // expected below is 90° E.
        for (int i = 0; i < 5; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{-30f, 0f, -20f}).build());
        }
        // The wait ends once the address text is filled; the other fields are checked as they
        // stand at that moment.
        await(() -> binding.txtAddress.getText().length() > 0);

        assertEquals("48.123457N 11.500000W", binding.txtCoordinates.getText().toString());
        assertEquals("COURSE 87° GPS", binding.txtCourse.getText().toString());
        assertEquals("90° E", binding.txtHeading.getText().toString());
        assertEquals("520 M", binding.txtAltitude.getText().toString());
        assertEquals("4.5 M", binding.txtAccuracy.getText().toString());
        assertEquals("1 MAIN STREET", binding.txtAddress.getText().toString());
        // The preview starts only once its surface exists, so surfaceCreated is called by hand on
        // each registered callback before isPreviewing is checked.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) activity.findViewById(R.id.cameraPreview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        assertTrue(shadowOf(activity.cameraHolder.camera).isPreviewing());

        binding.btnCapture.performClick();
        Camera camera = activity.cameraHolder.camera;
        // Right after the capture click the label set is still empty; only the auto-focus
        // callback, fired by the shadow with success, copies the heading and coordinates into it.
        assertEquals("", binding.txtHeading2.getText().toString());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        assertEquals("90° E", binding.txtHeading2.getText().toString());
        assertEquals("48.123457N 11.500000W", binding.txtCoordinates3.getText().toString());
    }

    /** Flash turns the torch on; switching turns it off and opens the next camera; restart reopens it. */
    @Test
    public void flashSwitchAndRestart() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraBinding binding = activity.getBinding();
        // The back camera is kept so the test can check later that switching released it.
        Camera back = activity.cameraHolder.camera;

        binding.btnFlash.performClick();
        assertTrue(binding.btnFlash.isSelected());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, back.getParameters().getFlashMode());

        // Switching must clear the flash button and release the back camera before it opens id 1.
        binding.btnSwitchCamera.performClick();
        assertFalse(binding.btnFlash.isSelected());
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        Camera front = activity.cameraHolder.camera;
        // Refresh releases the front camera and opens the same id again, leaving a new Camera in
        // the holder that is not released.
        binding.btnRefresh.performClick();
        assertTrue(shadowOf(front).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertFalse(shadowOf(activity.cameraHolder.camera).isReleased());
    }

    /** Without the camera permission the screen closes. */
    @Test
    public void closesWithoutCameraPermission() {
        // Location is granted but CAMERA is not, so setup alone must end in finish.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
