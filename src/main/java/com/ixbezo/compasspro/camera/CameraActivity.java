/*
 * Runs a camera preview screen that overlays live GPS coordinates, course, accuracy, altitude,
 * street address, compass heading and a ticking clock. onViewBound caches the bound views, creates
 * the camera, compass, orientation and location helpers, and wires every button to onClickView.
 * onResume starts the clock, compass and location updates, then opens the camera through
 * CameraHolder only when camera and both location permissions are granted. Each location fix flows
 * through onLocationChanged into updateLocationText, which fills the overlay texts and starts a
 * background geocoding task whose result lands in showAddress. onPause turns the torch off before
 * releasing the camera, and onStop removes location updates.
 */
package com.ixbezo.compasspro.camera;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowMetrics;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.utils.CustomTypefaceSpan;
import com.ixbezo.compasspro.widgets.CompassView;
import com.ixbezo.compasspro.widgets.RotateImageViewN;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import base.UnitSettings;
import base.VersionCheck;

import databinding.CameraBinding;

import helpers.CameraHelper;
import helpers.CompassController;
import helpers.CoordinateFormatter;
import helpers.FontLoader;

/**
 * Fields here are shared between the lifecycle callbacks, the click handler, the location callback
 * and AddressLookupTask; the task only touches geocoder off the main thread and posts its text
 * back through onPostExecute.
 */
public class CameraActivity extends BaseActivity<CameraBinding> implements SeekBar.OnSeekBarChangeListener {
    public CameraHelper cameraHelper;
    public boolean shouldAutoFocus = true;

    /**
     * Torch state as last applied to the camera: set only after setParameters succeeds and cleared
     * by turnFlashOff, which onPause and camera switching both call.
     */
    public boolean flashOn;

    public ImageView flashIcon;
    public ImageView overlayImage;
    public RotateImageViewN thumbnailView;
    public ImageView compassImage;
    public ImageView settingsIcon;
    public RotateImageViewN cameraSwitchView;
    public View permissionOverlay;
    public View leftPanel;
    public View bottomBar;
    public View rightPanel;


    /**
     * Filled once in onViewBound from the package manager's flash feature; the flash button shows
     * a toast instead of toggling when false.
     */
    public boolean hasFlash;

    /**
     * Window size in pixels from updateScreenSize, read in onViewBound to size the bottom bar and
     * place the side panels.
     */
    public int screenWidth;
    public int screenHeight;

    public CompassController compassController;
    public RelativeLayout infoLayout;

    public CompassView compassView;

    public TextView accuracyText;
    public TextView accuracyLabel;
    public TextView accuracyTitle;

    public TextView altitudeText;
    public TextView altitudeLabel;
    public TextView altitudeTitle;

    public TextView addressText;
    public TextView addressLabel;
    public TextView addressTitle;

    public TextView headingText;
    public TextView headingLabel;
    public TextView headingTitle;

    public TextView timeText;
    public TextView timeLabel;
    public TextView timeTitle;

    public TextView dateText;

    public TextView locationText;

    public TextView courseText;
    public TextView courseLabel;
    public TextView courseTitle;

    public TextView coordinatesText;
    public TextView coordinatesLabel;
    public TextView coordinatesTitle;

    public View shutterFlash;


    public OrientationEventListener orientationListener;

    public FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public Location lastLocation;
    public Geocoder geocoder;
    public LocationSettingsRequest settingsRequest;

    public CameraViewModel viewModel;

    /**
     * Created during construction, so it posts to the main thread's looper.
     */
    public Handler overlayHandler = new Handler();

    /**
     * Hides the overlay image when run; the null check covers a run before onViewBound has
     * assigned the view.
     */
    public Runnable hideOverlayTask = new Runnable() {
        @Override
        public void run() {
            ImageView view = CameraActivity.this.overlayImage;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Owns the open Camera and the index of the camera in use; resumed records whether the
     * activity is in the foreground so delayed retries can stand down.
     */
    public class CameraHolder {

        public Camera camera;
        public int cameraId = 0;
        public boolean resumed = false;

        private CameraHolder() {
        }

        /**
         * Returns null when CameraHelper throws; while resumed it schedules restartCamera after
         * 3000 ms and checks resumed again when the delay fires, so a paused activity never
         * reopens the camera.
         */
        public Camera openCamera(int id){
            try {
                return cameraHelper.openCamera(id);
            } catch (Exception e) {
                e.printStackTrace();
                // Retry later while the activity is still in the foreground
                if (resumed) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (resumed) {
                                restartCamera();
                            }
                        }
                    }, 3000);
                }
            }
            return null;
        }

        /**
         * resumed is cleared before release so any retry already scheduled by openCamera sees
         * false and does nothing.
         */
        public void pauseCamera() {
            resumed = false;
            releaseCamera();
        }

        public void resumeCamera(){
            resumed = true;
            startPreview(cameraId);
        }

        public void restartCamera() {
            releaseCamera();
            startPreview(cameraId);
        }

        /**
         * The preview callback is cleared before release, and nulling the field makes repeated
         * calls harmless and lets the flash methods and captureWithFocus see that no camera is
         * open.
         */
        public void releaseCamera() {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }

        /**
         * Opens the camera and prefers continuous-picture focus when supported; a failure while
         * setting parameters is logged and setup still goes on. Display orientation uses the
         * cameraId field, which matches targetCameraId because every caller here passes cameraId.
         */
        public final void startPreview(final int targetCameraId) {
            camera = openCamera(targetCameraId);
            if (camera != null) {

                try {
                    Camera.Parameters params = camera.getParameters();
                    if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                    }
                    camera.setParameters(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cameraHelper.setDisplayOrientation(CameraActivity.this, cameraId);
                CameraHelper.CameraInfo info = new CameraHelper.CameraInfo();
                cameraHelper.getCameraInfo(cameraId, info);
            }
        }

        /**
         * Cycles to the next camera index modulo the camera count, e.g. with 2 cameras and id 1,
         * (1 + 1) % 2 = 0; the switch button is hidden in onViewBound unless both a back and a
         * front camera exist.
         */
        public void switchCamera() {
            releaseCamera();
            cameraId = (cameraId + 1) % cameraHelper.getCameraCount();
            startPreview(cameraId);
        }
    }

    public CameraHolder cameraHolder;

    /**
     * Static forwarders so anonymous callbacks can reach instance methods through an explicit
     * activity reference.
     */
    public static void showPhotoThumbnail(CameraActivity activity, boolean animate, Photo photo) {
        activity.showThumbnail(animate, photo);
    }

    public static void dispatchBack(CameraActivity activity) {
        activity.handleBack();
    }

    /**
     * Builds a high-accuracy request with an interval of 10 000 ms and a fastest interval of 60
     * 000 ms; it must run before buildLocationSettings and startLocationUpdates, which both read
     * locationRequest.
     */
    private void setupLocationRequest() {
        locationRequest = LocationRequest.create();

        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(60 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Back first dismisses a visible permission overlay and only closes the screen when no overlay
     * is showing.
     */
    private void handleBack()
    {
        if( permissionOverlay.getVisibility() == View.VISIBLE )
        {
            permissionOverlay.setVisibility(View.GONE);
        }
        else
        {
            finish();
        }
    }

    /**
     * Order matters here: updateScreenSize runs before the panels are sized from screenWidth and
     * screenHeight, and setupLocationRequest runs before buildLocationSettings uses its request.
     */
    @Override
    public void onViewBound(Bundle savedInstanceState) {

        overlayImage = binding.imgOverlay;
        thumbnailView = binding.imgGallery;
        compassImage = binding.imgCompass;
        settingsIcon = binding.imgSettings;

        flashIcon = binding.btnFlash;

        cameraSwitchView = binding.btnSwitchCamera;

        permissionOverlay = binding.permissionDialog;
        leftPanel = binding.leftPanel;
        bottomBar = binding.bottomBar;
        rightPanel = binding.rightPanel;

        infoLayout =  binding.infoLayout;

        accuracyText = binding.txtAccuracy;
        accuracyLabel = binding.txtAccuracy2;
        accuracyTitle = binding.txtAccuracy3;

        altitudeText =  binding.txtAltitude;
        altitudeLabel = binding.txtAltitude2;
        altitudeTitle = binding.txtAltitude3;

        addressText = binding.txtAddress;
        addressLabel = binding.txtAddress2;
        addressTitle = binding.txtAddress3;

        headingText = binding.txtHeading;
        headingLabel = binding.txtHeading2;
        headingTitle = binding.txtHeading3;

        timeText = binding.txtTime;
        timeLabel = binding.txtTime2;
        timeTitle = binding.txtTime3;

        dateText = binding.txtDate;
        locationText = binding.txtLocation;

        courseText = binding.txtCourse;
        courseLabel = binding.txtCourse2;
        courseTitle = binding.txtCourse3;

        coordinatesText =  binding.txtCoordinates;
        coordinatesLabel = binding.txtCoordinates2;
        coordinatesTitle = binding.txtCoordinates3;

        shutterFlash =  binding.cameraFlash;

        compassView =  binding.compassView;

        binding.btnBack.setOnClickListener(this :: onClickView);
        binding.btnCapture.setOnClickListener(this :: onClickView);
        binding.btnFlash.setOnClickListener(this :: onClickView);
        binding.btnRefresh.setOnClickListener(this :: onClickView);
        binding.btnSwitchCamera.setOnClickListener(this :: onClickView);
        binding.imgGallery.setOnClickListener(this :: onClickView);

        // An enabled callback routes system back presses through handleBack instead of the default
        // finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                dispatchBack(CameraActivity.this);
            }
        });

        updateScreenSize();

        viewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        // Photos are loaded before observing; a null latest photo hides the thumbnail as
        // INVISIBLE, keeping its layout space, while a non-null one is shown without the shutter
        // flash.
        viewModel.loadPhotos();
        viewModel.latestPhoto.observe(this, new Observer<Photo>() {
            @Override
            public void onChanged(Photo photo) {
                if (photo == null && CameraActivity.this.thumbnailView != null) {
                    CameraActivity.this.thumbnailView.setVisibility(View.INVISIBLE);
                }
                if (photo != null && CameraActivity.this.thumbnailView != null) {
                    CameraActivity.this.thumbnailView.setVisibility(View.VISIBLE);
                    showPhotoThumbnail(CameraActivity.this, false, photo);
                }
            }
        });

        cameraHelper = new CameraHelper(this);
        cameraHolder = new CameraHolder();

        // Switching only makes sense with both a back and a front camera, so the button is hidden
        // otherwise.
        if (!cameraHelper.hasBackCamera() ||
                !cameraHelper.hasFrontCamera()) {
            cameraSwitchView.setVisibility(View.INVISIBLE);
        }
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            // Snaps the device orientation to 0, 90 or 270 degrees
            @Override
            public void onOrientationChanged(int orientation) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, which leaves the last
                // deviceOrientation untouched.
                if (orientation == -1) {
                    return;
                }
                // Worked cases: 100 gives 90, 180 gives 0, 300 gives 270, and anything below 45 or
                // from 315 up, such as 10 or 330, falls through to 0.
                if (orientation < 315 && orientation >= 45) {
                    if (orientation < 135) {
                        deviceOrientation = 90;
                        return;
                    } else if (orientation < 225) {
                        deviceOrientation = 0;
                        return;
                    } else {
                        deviceOrientation = 270;
                        return;
                    }
                }
                deviceOrientation = 0;
            }
        };

        hasFlash = getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        compassView.setDegrees(0);
        compassView.setLineColor(Color.WHITE);
        compassView.setTextColor(Color.WHITE);
        compassView.setShowMarker(false);
        compassView.setRangeDegrees(270);

        // The controller drives the compass view and heading text; it is started in onResume and
        // stopped in onPause.
        compassController = new CompassController(this);
        compassController.setCompassView(compassView);
        compassController.setHeadingText(headingText, true);

        // Location
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Each batch of results is reduced to its most recent fix before being passed on.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onLocationChanged(locationResult.getLastLocation());
            }
        };

        // Uses the device's default locale for address names; queried off the main thread by
        // AddressLookupTask.
        geocoder = new Geocoder(this, Locale.getDefault());

        setupLocationRequest();
        buildLocationSettings();


        // The bottom bar takes the screen height as its width, and both side panels are placed
        // with their x position at the screen's right edge.
        bottomBar.getLayoutParams().width = screenHeight;
        rightPanel.setX(screenWidth);
        leftPanel.setX(screenWidth);

        applyTypefaces();
    }


    /**
     * Wraps the current locationRequest, so it has to follow setupLocationRequest.
     */
    public void buildLocationSettings() {

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    /**
     * Bound to the capture button: after the storage check it focuses if needed, then snapshots
     * the overlay texts through updateInfoLabels.
     */
    public void captureWithFocus() {
        // A false result means a permission request with code 100 is now in flight, so nothing
        // else happens on this tap.
        if (!checkStoragePermission())
            return;

        // Reopens the camera if it was released or failed to open earlier; if it is still null
        // nothing is updated.
        if (cameraHolder.camera == null) {
            cameraHolder.camera = cameraHolder.openCamera(cameraHolder.cameraId);
        }
        if (cameraHolder.camera != null) {
            try {
                String focusMode = cameraHolder.camera.getParameters().getFocusMode();;

                // Continuous-picture focus needs no focus cycle, so the labels are copied right
                // away.
                if (focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {

                    updateInfoLabels();
                    return;
                }
                List <String>focusModes = cameraHolder.camera.getParameters().getSupportedFocusModes();;

                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {


                    try {

                        // The callback ignores whether focus succeeded and copies the labels
                        // either way.
                        cameraHolder.camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean b, Camera camera) {

                                updateInfoLabels();
                            }
                        });

                    } catch (Exception e) {
                        // If autoFocus throws, the labels are still copied so the tap is not lost.
                        e.printStackTrace();
                        updateInfoLabels();
                    }
                } else {

                    updateInfoLabels();
                }
            } catch (Exception e) {
                // Any failure reading parameters still ends in a label copy.
                e.printStackTrace();
                updateInfoLabels();

            }
        }
    }

    /**
     * Hides the permission overlay and opens the system app-details settings page for this
     * package, built from a package: URI, where permissions can be granted.
     */
    public void btnTurnOn_Click(View view) {
        permissionOverlay.setVisibility(View.GONE);

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * US locale keeps the digits and separators of the date text the same on every device.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy", Locale.US);

    /**
     * Request code 100 comes from checkStoragePermission; only the code and the result count are
     * checked, so a different code or an empty result array shows the permission overlay.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100 && grantResults.length > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            },1000);

        } else {
            permissionOverlay.setVisibility(View.VISIBLE);
        }
    }

    public void onPermissionsReady() {
    }

    /**
     * Scoped storage needs no write permission; otherwise 0 is PERMISSION_GRANTED, and a missing
     * grant starts a request with code 100 and returns false.
     */
    public final boolean checkStoragePermission() {
        if (VersionCheck.hasScopedStorage()) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        return false;
    }

    /**
     * Loads the photo file into the gallery thumbnail with Glide; when animated, the white shutter
     * view fades to full opacity over 200 ms and snaps back to transparent when the animation
     * ends.
     */
    public final void showThumbnail(boolean animated, Photo photo) {
        Glide.with(this).load(photo.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.thumbnailView);
        if (animated) {
            this.shutterFlash.animate().alpha(1.0f).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    CameraActivity.this.shutterFlash.setAlpha(0.0f);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            }).start();
        }
    }

    /**
     * API 30 and up read the current window bounds; older versions fall back to the display
     * metrics of the resources.
     */
    public void updateScreenSize()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            screenWidth = windowMetrics.getBounds().width();
            screenHeight = windowMetrics.getBounds().height();
        }
        else
        {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
    }

    /**
     * True when no address lookup is running; lookupAddress clears it and showAddress sets it
     * again, so at most one lookup is in flight.
     */
    public boolean addressLookupIdle = true;

    /**
     * Reverse-geocodes on a background thread and returns an empty string when offline, when the
     * geocoder throws IOException or when it finds nothing.
     */
    public class AddressLookupTask extends AsyncTask<Double, Void, String> {

        @Override
        public String doInBackground(Double... coords) {
            return lookupAddressText(coords);
        }

        public String lookupAddressText(Double[] coords) {
            if (!isNetworkAvailable()) {
                return "";
            }

            String output = "";
            try {

                // coords[0] is latitude and coords[1] longitude, and at most one result is asked
                // for.
                List<Address> addressList = geocoder.getFromLocation(coords[0], coords[1], 1);

                int count = addressList == null ? 0 : addressList.size();
                if (count != 0)
                {
                    Address firstAddress = addressList.get(0);

                    String addressExtra = firstAddress.getAddressLine(0);

                    String adminArea = firstAddress.getAdminArea();
                    String locality = firstAddress.getLocality();
                    String country = firstAddress.getCountryName();
                    String postalCode = firstAddress.getPostalCode();

                    // The full first address line wins unless it is empty or equals "Unnamed
                    // Road"; then the parts are joined instead.
                    if (addressExtra != null && addressExtra.length() > 0 && !addressExtra.contentEquals("Unnamed Road")) {
                        output = output + addressExtra;
                    } else {
                        // Example: admin area "A", locality "B", no country or postal code gives
                        // "A, B, ", trimmed below to "A, B".
                        if (adminArea != null && adminArea.length() > 0) {
                            output = output + adminArea + ", ";
                        }
                        if (locality != null && locality.length() > 0) {
                            output = output + locality + ", ";
                        }
                        if (country != null && country.length() > 0) {
                            output = output + country + ", ";
                        }
                        if (postalCode != null && postalCode.length() > 0) {
                            output = output + postalCode + ", ";
                        }
                        // Drop the trailing ", "
                        if (output.length() > 0) {
                            output = output.substring(0, output.length() - 2);
                        }                   }
                }


            } catch (IOException e) {
                e.printStackTrace();
            }

            return output;
        }

        @Override
        public void onPostExecute(String apiText) {
            showAddress(apiText);
        }

        /**
         * Runs on the main thread; it re-arms the lookup guard first so the next fix can query
         * again even when this one found nothing.
         */
        public void showAddress(String apiText) {
            super.onPostExecute(apiText);
            addressLookupIdle = true;

            if (addressText != null) {
                // An empty result keeps any address already on screen and hides the view only when
                // it has never shown text.
                if (!apiText.isEmpty()) {
                    addressText.setText(apiText.toUpperCase());
                    addressText.setVisibility(View.VISIBLE);
                } else {
                    if(addressText.getText().length() == 0) {
                        addressText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Requires lastLocation to be non-null; its only caller, updateLocationText, checks that
     * first. Fixes that arrive while a lookup runs are not queued.
     */
    public final void lookupAddress() {
        if (addressLookupIdle) {
            addressLookupIdle = false;
            new AddressLookupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Double[]{lastLocation.getLatitude(), lastLocation.getLongitude()});
        }
    }

    /**
     * Counts a connecting network as available, so a lookup may still fail and return an empty
     * string.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Stores the fix for lookupAddress and refreshes every location text from it.
     */
    public void onLocationChanged(Location location) {
        lastLocation = location;
        updateLocationText();
    }

    /**
     * Called from onStop, pairing with startLocationUpdates in onResume.
     */
    public void stopLocationUpdates() {
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        catch (SecurityException unlikely)
        {
            Log.e("CameraActivity", "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    public void startLocationUpdates() {
        try {
            // Looper.myLooper() is the main looper here, so fixes are delivered on the main thread
            // where the views are updated.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
        catch (SecurityException unlikely) {
            Log.e("CameraActivity", "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    /**
     * Only request code 1 is handled: RESULT_OK starts location updates, while cancel and other
     * results just return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Log.i("CameraActivity", "User agreed to make required location settings changes.");
                    startLocationUpdates();
                    return;
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i("CameraActivity", "User chose not to make required location settings changes.");
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Single click handler for all buttons bound in onViewBound, dispatching on the view id.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                return;
            case R.id.btnFlash:
                if (!hasFlash)
                {
                    Toast.makeText(CameraActivity.this, "Sorry, your device doesn't support flash light!", Toast.LENGTH_SHORT).show();;
                    return;
                }
                if( flashOn )
                {
                    turnFlashOff();
                }
                else
                {
                    turnFlashOn();
                }
                return;
            case R.id.btnRefresh:
                CameraHolder cameraHolder = this.cameraHolder;
                cameraHolder.restartCamera();
                return;
            case R.id.btnSwitchCamera:
            // The torch is turned off while the old camera is still open, keeping flashOn in step
            // with the camera being released.
            if( flashOn )
            {
                turnFlashOff();
            }
            this.cameraHolder.switchCamera();
            return;
            case R.id.btnCapture:
                captureWithFocus();
                return;
            // Starts the gallery and then PhotoViewActivity at position 0 with the full photo
            // list, so the photo viewer is launched after the gallery.
            case R.id.imgGallery:
                startActivity(new Intent(this, GalleryActivity.class));
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putExtra("com.tac.compass.digital.POSITION_EXTRA", 0);
                intent.putParcelableArrayListExtra("com.tac.compass.digital.PHOTO_EXTRA", (ArrayList) viewModel.photos.getValue());
                startActivity(intent);
                return;
            default:
        }
    }

    /**
     * Clock, compass and location start before the permission check, while the camera opens only
     * after it passes; a missing camera or location permission closes the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        startClock();
        compassController.start();
        startLocationUpdates();
        if (overlayImage != null) {
            overlayImage.setVisibility(View.GONE);
        }
        boolean cameraPermission;
        boolean locationPermission;
        cameraPermission = false;
        locationPermission = false;
        // -1 is PERMISSION_DENIED, so any other value counts as granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != -1) {
            cameraPermission = true;
        }

        // Location needs both coarse and fine permissions.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != -1 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != -1)
            locationPermission = true;

        if (!cameraPermission || !locationPermission)
            finish();
        else {
            onPermissionsReady();
            this.cameraHolder.resumeCamera();
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }
    }

    /**
     * The torch is turned off before pauseCamera, because turnFlashOff returns early once the
     * camera is null and flashOn would then stay set.
     */
    @Override
    public void onPause() {
        super.onPause();

        stopClock();
        turnFlashOff();
        compassController.stop();
        orientationListener.disable();

        try
        {
            // A failure while releasing is logged so the rest of pausing is not interrupted.
            cameraHolder.pauseCamera();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Location updates run until onStop, so they keep arriving while the activity is paused but
     * still visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Regular Arial goes only to the coordinate texts; all other overlay, label and title texts
     * use Arial bold.
     */
    public final void applyTypefaces() {
        coordinatesText.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial)));
        courseText.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        addressText.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));

        timeText.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        accuracyText.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        altitudeText.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));

        coordinatesLabel.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial)));
        courseLabel.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        addressLabel.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        timeLabel.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        accuracyLabel.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        altitudeLabel.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));

        coordinatesTitle.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial)));
        courseTitle.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        addressTitle.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        timeTitle.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        accuracyTitle.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
        altitudeTitle.setTypeface(FontLoader.getTypeface(this, getString(R.string.font_arial_bold)));
    }

    /**
     * Replaced with a new Handler on each startClock; stopClock relies on it being set, which
     * holds since onPause follows onResume.
     */
    public android.os.Handler clockHandler;

    /**
     * Last snapped orientation from the orientation listener, 0, 90 or 270, and copied into
     * lastOrientation when labels are snapshotted.
     */
    public int deviceOrientation = 0;

    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * Updates the time text and reposts itself every 1000 ms until stopClock removes it.
     */
    public final Runnable clockTask = new Runnable() {
        @Override
        public void run() {
            updateTimeText();
            clockHandler.postDelayed(this, 1000);
        }
    };

    public final void startClock() {
        clockHandler = new android.os.Handler();
        clockHandler.post(clockTask);
    }

    public final void stopClock() {
        clockHandler.removeCallbacks(clockTask);
    }

    /**
     * Shows the time as HH:mm:ss and the date as MM.dd.yyyy, separated by three spaces.
     */
    public void updateTimeText() {
        Date now = new Date();
        timeText.setText(String.format("%s   %s", this.timeFormat.format(now), this.dateFormat.format(now)));
    }

    // Copies the live overlay texts into the second and third label sets
    public void updateInfoLabels() {

        // The copy happens at capture time, so the label and title sets hold a snapshot of the
        // live texts rather than following them.
        coordinatesLabel.setText(coordinatesText.getText());
        timeLabel.setText(timeText.getText());
        addressLabel.setText(addressText.getText());
        // Only the label set mirrors the address visibility; the title set copies text alone.
        addressLabel.setVisibility(addressText.getVisibility());
        courseLabel.setText(courseText.getText());
        headingLabel.setText(headingText.getText());
        altitudeLabel.setText(altitudeText.getText());
        accuracyLabel.setText(accuracyText.getText());

        coordinatesTitle.setText(coordinatesText.getText());
        timeTitle.setText(timeText.getText());
        addressTitle.setText(addressText.getText());
        courseTitle.setText(courseText.getText());
        headingTitle.setText(headingText.getText());
        altitudeTitle.setText(altitudeText.getText());
        accuracyTitle.setText(accuracyText.getText());

        System.currentTimeMillis();

        // Records the orientation at the moment of the snapshot.
        lastOrientation = deviceOrientation;
    }

    public int lastOrientation = 0;

    /**
     * The flash button's selected state mirrors flashOn.
     */
    public final void updateFlashIcon() {
        flashIcon.setSelected(flashOn);
    }

    /**
     * Does nothing when already off or with no open camera; flashOn changes only after
     * setParameters succeeds, so a failure leaves the state unchanged.
     */
    public final void turnFlashOff() {
        if (!flashOn || cameraHolder.camera == null ) {
            return;
        }
        try {
            Camera.Parameters params = cameraHolder.camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

            cameraHolder.camera.setParameters(params);

            flashOn = false;
            updateFlashIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses torch mode, which keeps the light on continuously; the same guards as turnFlashOff keep
     * flashOn consistent with the camera.
     */
    public final void turnFlashOn() {
        try {
            if (flashOn || cameraHolder.camera == null) {
                return;
            }
            Camera.Parameters params = cameraHolder.camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

            cameraHolder.camera.setParameters(params);
            flashOn = true;

            updateFlashIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignores calls before the first fix; otherwise fills coordinates, course, accuracy and
     * altitude and starts an address lookup.
     */
    public final void updateLocationText() {
        if (lastLocation != null) {
            coordinatesText.setText(String.format(Locale.US, "%s%s%s", new Object[]{CoordinateFormatter.INSTANCE.formatLatitude(lastLocation.getLatitude()), " ", CoordinateFormatter.INSTANCE.formatLongitude(lastLocation.getLongitude())}));
            // The bearing is rounded to whole degrees and padded, e.g. 87.6 becomes " 88° ".
            courseText.setText(formatCourseTitle(String.format(Locale.US, " %.0f° ", new Object[]{Float.valueOf(lastLocation.getBearing())})));
            lookupAddress();

            double accuracy = (double) lastLocation.getAccuracy();
            double altitude = lastLocation.getAltitude();

            // Metric shows accuracy with one decimal and altitude with none, e.g. 4.56 m gives
            // "4.6 M"; otherwise both values pass through metersToFeet first.
            if (UnitSettings.INSTANCE.isMetric()) {
                accuracyText.setText(String.format(Locale.US, "%.1f M", new Object[]{Double.valueOf(accuracy)}));
                altitudeText.setText(String.format(Locale.US, "%.0f %s", new Object[]{Double.valueOf(altitude), "M"}));
                return;
            }
            accuracyText.setText(String.format(Locale.US, "%.1f FT", new Object[]{Double.valueOf(CoordinateFormatter.INSTANCE.metersToFeet(accuracy))}));
            altitudeText.setText(String.format(Locale.US, "%.0f %s", new Object[]{Double.valueOf(CoordinateFormatter.INSTANCE.metersToFeet(altitude)), "FT"}));
        }
    }

    /**
     * Wraps the degree text as "COURSE" + text + "GPS" and styles the first 6 and last 3
     * characters; for " 88° " the result has length 14, so the spans cover 0 to 6 and 11 to 14.
     */
    public final SpannableString formatCourseTitle(String degreeToN) {
        String all = "COURSE" + degreeToN + "GPS";
        SpannableString spannableString = new SpannableString(all);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", FontLoader.getTypeface(this, getString(R.string.font_arial))), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new RelativeSizeSpan(0.9f), spannableString.length() - 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", FontLoader.getTypeface(this, getString(R.string.font_arial))), spannableString.length() - 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Supplies the inflated layout binding to BaseActivity, whose binding field onViewBound reads.
     */
    @Override
    public CameraBinding inflateBinding(LayoutInflater inflater) {
        return CameraBinding.inflate(inflater);
    }
}
