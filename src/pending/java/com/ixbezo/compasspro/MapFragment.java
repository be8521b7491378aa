/*
 * Shows a map whose camera center drives the rest of the screen. When the camera stops, the center
 * is formatted in seven coordinate notations, geocoded to an address on a background task, and
 * used to size a scale distance. Network and GPS fixes update a shared current location and
 * recenter the map only on the first fix. onResume starts the compass helper, a one-second clock
 * and the location listeners, and onPause stops them again. googleMap stays null until onMapReady
 * arrives asynchronously, so map actions either check it or catch the failure.
 */
package com.ixbezo.compasspro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.safedk.android.utils.Logger;
import com.ixbezo.compasspro.core.BaseFragment;
import com.ixbezo.compasspro.core.Settings;
import com.ixbezo.compasspro.widgets.GridView;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import coordinates.CoordinateFormatter;
import util.CompassHelper;
import util.DisplayHelper;
import util.UnitConverter;

/**
 * Implements the map camera listener interfaces, but onMapReady registers only the idle listener.
 * onCameraIdle is the callback that refreshes the address, coordinates and scale.
 */
public class MapFragment  extends BaseFragment implements OnMapReadyCallback,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnCameraIdleListener {

    public final int requestCode = 666;

    @BindView(R.id.azimuthTextView) TextView azimuthTextView;
    @BindView(R.id.compassImageView) ImageView compassImgView;
    @BindView(R.id.lblAddress) TextView lblAddress;
    @BindView(R.id.layAddress) RelativeLayout layAddress;
    @BindView(R.id.txtDistance) TextView txtDistance;
    /**
     * Seven coordinate labels, filled in this order by updateCoordinates and read back in the same
     * order by buildShareText, so adding or removing a notation needs a change in both places.
     */
    @BindView(R.id.txtCoord1) TextView txtCoord1;
    @BindView(R.id.txtCoord2) TextView txtCoord2;
    @BindView(R.id.txtCoord3) TextView txtCoord3;
    @BindView(R.id.txtCoord4) TextView txtCoord4;
    @BindView(R.id.txtCoord5) TextView txtCoord5;
    @BindView(R.id.txtCoord6) TextView txtCoord6;
    @BindView(R.id.txtCoord7) TextView txtCoord7;

    @BindView(R.id.localTimeTextView) TextView localTimeTextView;
    @BindView(R.id.gmtTimeTextView) TextView gmtTimeTextView;
    @BindView(R.id.dateTextView) TextView dateTextView;
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.gridView) GridView gridView;
    @BindView(R.id.dot1) View dot1;
    @BindView(R.id.dot2) View dot2;
    @BindView(R.id.btnArrow) ImageButton btnArrow;

    /**
     * Only gmtTimeFormat is pinned to a zone (UTC). The other formatters use the zone of the
     * DateTime they format, which is the device default because updateClock builds it with new
     * DateTime().
     */
    public final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd.MM.yyyy");
    public final DateTimeFormatter dayFormat = DateTimeFormat.forPattern("EEE");
    public final DateTimeFormatter gmtTimeFormat = DateTimeFormat.forPattern("HH:mm:ss").withZone(DateTimeZone.UTC);
    public final DateTimeFormatter localTimeFormat = DateTimeFormat.forPattern("HH:mm:ss");

    public GoogleMap googleMap;
    /**
     * Starts true, so the first startLocationUpdates call checks the runtime permission. After a
     * denied request it is false, and the next startLocationUpdates call only flips it back to
     * true without registering listeners.
     */
    public boolean hasPermission = true;
    public LocationManager locationManager;
    public CompassHelper compassHelper;
    public LatLng cameraTarget;
    /**
     * When true, the next requestAddress call consumes the flag and skips exactly one lookup.
     */
    public boolean skipGeocode = false;
    public Geocoder geocoder;
    /**
     * Resting X of the address panel, computed once after the first layout and reused when the
     * arrow closes the panel.
     */
    public float addressOffset=0;
    /**
     * Set by whichever listener delivers the first fix, so the map auto-centers once. Later fixes
     * only replace currentLocation.
     */
    public boolean hasLocation=false;
    /**
     * Cleared when an AddressTask starts and set again in showAddress, so at most one lookup runs
     * at a time. Camera idles that happen during a lookup are dropped, not queued.
     */
    public boolean canGeocode = true;
    public Handler handler;
    /**
     * Latest fix from either provider; whichever reported last wins. centerOnLocation reads it.
     */
    public Location currentLocation;

    @Override
    public int getLayoutId() { return R.layout.map_fragment;          }

    @Override
    public void initViews(View view) {
        try {
            // A failure here is logged and setup continues with the rest of the views.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager opens on page 0, so the first indicator starts selected.
        dot1.setSelected(true);
        MapFragment.MapPagerAdapter adapter = new MapFragment.MapPagerAdapter();
        viewPager.setAdapter(adapter);
        // The adapter returns views that already exist in the layout, and a limit of 2 keeps both
        // pages attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {   }

            @Override
            public void onPageSelected(int position) {
                // Each dot mirrors one page. Selecting position 1 sets dot1 false and dot2 true.
                dot1.setSelected(position == 0);
                dot2.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {   }
        });

        btnArrow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first because the formula reads the panel's current X.
                // Running it on every layout pass would push the panel further left each time.
                btnArrow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: X 0, panel width 300, arrow width 48 gives 0 - 300 + 48 + 10 = -242.
                // That leaves the arrow width plus 10 px of the panel on screen.
                addressOffset = layAddress.getX() - layAddress.getWidth() + btnArrow.getWidth() + 10;
                layAddress.setX(addressOffset);
            }
        });

        // The helper is only bound to its views here; it starts listening in onResume.
        compassHelper = new CompassHelper(getActivity());
        compassHelper.setCompassImageView(compassImgView);
        compassHelper.setAzimuthTextView(azimuthTextView);

        // Uses the device default locale, so address text follows the device language.
        geocoder = new Geocoder(getActivity(), Locale.getDefault());

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, so googleMap is still null when initViews returns.
        mapFragment.getMapAsync(this);
    }

    /**
     * Creates a new Handler on the calling thread each time and posts the ticker at once.
     * stopClock uses this handler, so it needs startClock to have run first.
     */
    public final void startClock() {
        handler = new Handler ();
        handler.post(clockTicker);
    }

    public final void stopClock() {
        handler.removeCallbacks(clockTicker);
    }

    /**
     * Reschedules itself one second after each updateClock call until stopClock removes it from
     * the handler queue.
     */
    public final Runnable clockTicker = new Runnable () {
        @Override
        public void run () {
            updateClock ();
            //Set next call in 1 second
            handler.postDelayed (this, 1000);
        }
    };

    /**
     * Needs locationManager to be set, which onResume does just before calling this. Either fine
     * or coarse permission is enough. Only providers enabled at call time are registered: network
     * at 1000 ms and 10 m, GPS at 1000 ms and 50 m.
     */
    public final void startLocationUpdates() {
        if(!hasPermission){
            hasPermission = true;
        }else {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, networkListener);
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 50, gpsListener);

                    // Seeds the location from the GPS provider only. This can be null, in which
                    // case centerOnLocation falls back to the map's own location.
                    currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    // Turned on here as well because the map may have become ready before
                    // permission was granted.
                    if (googleMap != null) googleMap.setMyLocationEnabled(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes both listeners, behind the same permission check used when registering them.
     */
    public final void stopGpsUpdates(){
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
        }
    }

    /**
     * Zooms to level 16. If neither currentLocation nor the map has a location, the null access
     * throws and is caught, and the camera stays where it is.
     */
    public void centerOnLocation(){
        try{
            if(currentLocation == null) {
                currentLocation = googleMap.getMyLocation();
            }
            LatLng latlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
        } catch(Exception e) { e.printStackTrace();}
    }

    /**
     * Cycles NORMAL → TERRAIN → HYBRID → SATELLITE → NORMAL. Any other type, such as NONE, is left
     * unchanged.
     */
    public void toggleMapType() {
        if(googleMap != null) {
            int type = googleMap.getMapType();
            if(type == GoogleMap.MAP_TYPE_NORMAL) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            } else if(type == GoogleMap.MAP_TYPE_HYBRID) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else if(type == GoogleMap.MAP_TYPE_SATELLITE) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if(type == GoogleMap.MAP_TYPE_TERRAIN) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        }
    }

    /**
     * Has the same body as networkListener. Both write the shared currentLocation and hasLocation
     * fields.
     */
    public LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            currentLocation = location;
            if(!hasLocation) {
                hasLocation = true;
                centerOnLocation();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) { }

        @Override
        public void onProviderEnabled(String s) { }

        @Override
        public void onProviderDisabled(String s) { }
    };

    public LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            currentLocation = location;
            if(!hasLocation) {
                hasLocation = true;
                centerOnLocation();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) { }

        @Override
        public void onProviderEnabled(String s) { }

        @Override
        public void onProviderDisabled(String s) { }
    };

    @Override
    public void onResume() {
        super.onResume();
        compassHelper.startListening();
        startClock();

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        stopClock();
        compassHelper.stopListening();
        stopGpsUpdates();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. An empty array, as from a cancelled request, counts as
        // denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
            startLocationUpdates();
        } else {
            hasPermission = false;
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Only the idle listener is registered; the move-started, move and canceled callbacks
        // below are not hooked to the map here.
        googleMap.setOnCameraIdleListener(this);

        googleMap.getUiSettings().setCompassEnabled(true);
        // Map rotation gestures are disabled.
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        // The built-in button is hidden because myLocationButton calls centerOnLocation instead.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                 || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            map.setMyLocationEnabled(true); //blue dot on map at the current location.
        }
    }

    @OnClick({R.id.btnArrow, R.id.btnZoomOut, R.id.btnZoomIn, R.id.myLocationButton,
            R.id.mapModeButton, R.id.smsButton, R.id.gridButton, R.id.shareButton})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnArrow:
                // The selection is flipped first, so isSelected below reflects the new state:
                // selected opens the panel.
                btnArrow.setSelected(!btnArrow.isSelected());
                if(btnArrow.isSelected()){
                    // Opening moves the panel right by its width, minus the arrow width, minus the
                    // 72 dp value from DisplayHelper. This is computed from the current X at click
                    // time.
                    layAddress.animate().x(layAddress.getX() + layAddress.getWidth() - btnArrow.getWidth() - DisplayHelper.getInstance().dpToPx(requireContext(), 72f)).setDuration(500);
                }else {
                    // Closing returns to the stored offset instead of undoing the open delta, so
                    // repeated toggles do not drift.
                    layAddress.animate().x(addressOffset).setDuration(500);
                }
                break;
            case R.id.btnZoomOut:
                try {
                    if (googleMap != null) googleMap.animateCamera(CameraUpdateFactory.zoomOut());
                } catch (Exception ex) { ex.printStackTrace(); }
                break;
            case R.id.btnZoomIn:
                try {
                    if (googleMap != null) googleMap.animateCamera(CameraUpdateFactory.zoomIn());
                } catch (Exception ex) { ex.printStackTrace(); }
                break;
            case R.id.myLocationButton:
                ((MainActivity)getActivity()).checkLocationPermission();
                // Centers on whatever location is already known; the permission check does not
                // wait for a new fix.
                centerOnLocation();
                break;
            case R.id.mapModeButton:
                toggleMapType();
                break;
            case R.id.smsButton:
                if(googleMap != null) {
                    // Shares the camera center, not the device location. Locale.US with %f gives
                    // six decimals and a dot, so 48.8584 becomes "48.858400"; the replace is a
                    // second guard against commas.
                    LatLng target = googleMap.getCameraPosition().target;
                    String message = String.format(Locale.US,"http://www.google.com/maps/place/%s,%s",
                            String.format(Locale.US,"%f", target.latitude).replace(",","."),
                            String.format(Locale.US,"%f", target.longitude).replace(",","."));
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    // This MIME type targets the messaging app. If no activity handles it,
                    // startActivity throws and a toast is shown.
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    smsIntent.putExtra("sms_body", message);
                    try {
                        startActivityFromFragment(this, smsIntent);
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), "SMS application not found", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.gridButton:
                gridView.toggle();
                break;
            case R.id.shareButton:
                try {
                    String text = buildShareText();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivityFromFragment(this, Intent.createChooser(shareIntent, "Share Location"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    public final String buildShareText() {
        // The header holds the current address label. If anything below throws, only this header
        // is returned.
        String header = lblAddress.getText() +"\n\n";
        String text = header;
        try {
            text += "Dec Degs\n"+ txtCoord1.getText()+"\n";
            text += "Dec Degs Micro\n"+ txtCoord2.getText()+"\n";
            text += "Dec Mins\n"+ txtCoord3.getText()+"\n";
            text += "Deg Min Secs\n"+ txtCoord4.getText()+"\n";
            text += "Dec Mins Secs\n"+ txtCoord5.getText()+"\n";
            text += "UTM\n"+ txtCoord6.getText()+"\n";
            text += "MGRS,USNG\n"+ txtCoord7.getText()+"\n\n";

            // Without a map, the text ends after the coordinate block, with no place link.
            if(googleMap == null) return text;
            LatLng target = googleMap.getCameraPosition().target;
            Locale locale = Locale.US;
            text += String.format(locale,"http://www.google.com/maps/place/%s,%s",
                    String.format(locale,"%f", target.latitude).replace(",","."),
                    String.format(locale,"%f", target.longitude).replace(",","."));
        }catch (Exception e){
            e.printStackTrace();
            return header;
        }
        return text;
    }

    @Override
    public void onCameraIdle() {
        try {
            // cameraTarget is set first because requestAddress and updateCoordinates both read it.
            cameraTarget = googleMap.getCameraPosition().target;
            requestAddress();
            updateCoordinates();
            updateScaleDistance();
        } catch (Exception e) { e.printStackTrace();}
    }

    @Override
    public void onCameraMove() {
        Log.d("MainActivity", "The camera is moving");
    }

    @Override
    public void onCameraMoveCanceled() {
        Log.d("MainActivity", "Camera movement canceled.");
    }

    @Override
    public void onCameraMoveStarted(int i) {
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            Log.d("MainActivity", "The user gestured on the map.");
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            Log.d("MainActivity", "The user tapped something on the map.");
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            Log.d("MainActivity", "The app moved the camera.");
        }
    }

    /**
     * Measures the visible width along the latitude of the view's center and shows one fifth of
     * it. Example: a 5005 m span gives 1001 m, which is over 1000, so it shows as km:
     * formatDistance(1.001) is "1.01 km".
     */
    public final void updateScaleDistance(){
        try {
            VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
            LatLngBounds latLngBounds = visibleRegion.latLngBounds;
            double left = latLngBounds.southwest.longitude;
            double right = latLngBounds.northeast.longitude;

            Location locationMid = new Location("left");
            locationMid.setLatitude(visibleRegion.latLngBounds.getCenter().latitude);
            locationMid.setLongitude(left);
            Location locationEnd = new Location("right");
            locationEnd.setLatitude(visibleRegion.latLngBounds.getCenter().latitude);
            locationEnd.setLongitude(right);

            float distanceInMeters = locationMid.distanceTo(locationEnd) / 5;

            if (!Settings.INSTANCE.isMetric()) { // imperial units
                double distanceInMiles = UnitConverter.INSTANCE.metersToMiles(distanceInMeters);
                // Miles are shown only when the truncated value is at least 1. Otherwise the value
                // is converted to feet and truncated, for example 0.4 mi becomes a whole number of
                // feet.
                if ((int) distanceInMiles > 0) {
                    txtDistance.setText(String.format("%s miles", formatDistance(distanceInMiles)));
                } else {
                    double distanceInFeet = UnitConverter.INSTANCE.metersToFeet(distanceInMeters);
                    txtDistance.setText(String.format(Locale.US, "%d feet", (int) distanceInFeet));
                }
            } else { // in metric
                if (distanceInMeters <= 1000) {
                    txtDistance.setText(String.format(Locale.US, "%d m", (int) distanceInMeters));
                } else {
                    double distanceInKm = UnitConverter.INSTANCE.metersToKilometers(distanceInMeters);
                    txtDistance.setText(String.format("%s km", formatDistance(distanceInKm)));
                }
            }
        } catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Rounds up to at most two decimals, with no grouping, using the default locale's separator.
     * So 1.001 gives "1.01" and 12345.6 gives "12345.6".
     */
    public final String formatDistance(double value){
        NumberFormat df = NumberFormat.getNumberInstance();
        df.setMaximumFractionDigits(2);
        df.setRoundingMode(RoundingMode.UP);
        df.setGroupingUsed(false);
        return df.format(value);
    }

    public final void updateCoordinates(){
        // Before the first camera idle there is no target, and the labels keep their layout text.
        if(cameraTarget != null){
            double lat = cameraTarget.latitude;
            double lng = cameraTarget.longitude;
            txtCoord1.setText(String.format("%s   %s",CoordinateFormatter.toDecimalDegrees(lat), CoordinateFormatter.toDecimalDegrees(lng)));
            // The flag is true for the latitude call and false for the longitude call. UTM and
            // MGRS below take both values together.
            txtCoord2.setText(String.format("%s   %s",CoordinateFormatter.toDecimalDegreesMicro(lat, true),CoordinateFormatter.toDecimalDegreesMicro(lng, false)));
            txtCoord3.setText(String.format("%s   %s",CoordinateFormatter.toDecimalMinutes(lat, true), CoordinateFormatter.toDecimalMinutes(lng, false)));
            txtCoord4.setText(String.format("%s  %s", CoordinateFormatter.toDegreesMinutesSeconds(lat, true), CoordinateFormatter.toDegreesMinutesSeconds(lng, false)));
            txtCoord5.setText(String.format("%s   %s", CoordinateFormatter.toDecimalMinutesSeconds(lat, true), CoordinateFormatter.toDecimalMinutesSeconds(lng, false)));
            txtCoord6.setText(CoordinateFormatter.toUtm(lat, lng));
            txtCoord7.setText(CoordinateFormatter.toMgrs(lat, lng));
        }
    }

    /**
     * Needs cameraTarget to be non-null, because it is unboxed into the task's arguments.
     */
    public final void requestAddress() {
        if(skipGeocode){
            skipGeocode = false;
        } else if(canGeocode) {
            canGeocode = false;
            new MapFragment.AddressTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraTarget.latitude, cameraTarget.longitude);
        }
    }

    /**
     * Writes a fixed log line, ignores a null intent, then starts the activity. Exceptions such as
     * no matching activity reach the caller, which is why both call sites wrap it in try.
     */
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * doInBackground runs the lookup on the shared thread pool. onPostExecute then hands the
     * string to showAddress on the main thread.
     */
    public class AddressTask extends AsyncTask<Double,Void,String> {
        @Override
        protected String doInBackground(Double... params) {
            return fetchAddress(params);
        }

        @Override
        protected void onPostExecute(String address) {
            showAddress(address);
        }

        /**
         * params[0] is latitude and params[1] is longitude, and at most one result is requested.
         * Every outcome, including errors, comes back as display text.
         */
        public String fetchAddress(Double... params){
            if(!isOnline()){
                return "No Internet Connection";
            } else {
                try {
                    List<Address> myList = geocoder.getFromLocation(params[0], params[1], 1);
                    if (myList.size() == 0) {
                        return "Sorry no results found";
                    } else {
                        Address address = myList.get(0);
                        String addr0 = address.getAddressLine(0);
                        String addr1 = address.getAdminArea();
                        String addr2 = address.getLocality();
                        String addr3 = address.getCountryName();
                        String addr4 = address.getPostalCode();

                        String strAddress="";

                        // The first address line is used unless it is empty or "Unnamed Road".
                        // Otherwise non-empty admin area, locality, country and postal code are
                        // joined. For example, "Bavaria, Munich, Germany, " is trimmed to
                        // "Bavaria, Munich, Germany".
                        if (addr0 != null && addr0.length() > 0 && !(addr0.contentEquals("Unnamed Road"))) {
                            strAddress = addr0;
                        } else {
                            if (addr1 != null && addr1.length() > 0) strAddress += addr1 + ", ";
                            if (addr2 != null && addr2.length() > 0) strAddress += addr2 + ", ";
                            if (addr3 != null && addr3.length() > 0) strAddress += addr3 + ", ";
                            if (addr4 != null && addr4.length() > 0) strAddress += addr4 + ", ";
                            if (strAddress.length() > 0)
                                strAddress = strAddress.substring(0, strAddress.length() - 2);
                            if(strAddress.length()==0) strAddress =  "Sorry no results found";
                        }
                        return strAddress;
                    }
                } catch (IOException e) {
                    // Geocoder I/O failures show the same text as an empty result.
                    e.printStackTrace();
                    return "Sorry no results found";
                }
            }
        }

        /**
         * Re-enables geocoding before touching the view. lblAddress is checked because the view
         * may be unbound by the time the task finishes.
         */
        public void showAddress(String address){
            super.onPostExecute(address);
            canGeocode = true;
            if(lblAddress != null) {
                lblAddress.setText(address);
            }
        }
    }

    public void updateClock () {
        DateTime now = new DateTime();
        // Shows the upper-cased day abbreviation directly followed by the dd.MM.yyyy date with no
        // space. The LOCAL and GMT prefixes are joined to their times the same way.
        dateTextView.setText(String.format("%s%s", now.toString(dayFormat).toUpperCase(), now.toString(dateFormat)));
        localTimeTextView.setText(String.format("LOCAL%s",now.toString(localTimeFormat)));
        gmtTimeTextView.setText(String.format("GMT%s", now.toString(gmtTimeFormat)));
    }

    /**
     * Pages are not inflated or added to the container; they are existing children of the fragment
     * view, looked up by id. destroyItem does nothing, so both pages stay in place.
     */
    public class MapPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Any position other than 0 or 1 keeps id 0.
            int resId = 0;
            switch (position) {
                case 0: resId = R.id.page1;
                    break;
                case 1: resId = R.id.page2;
                    break;
            }
            return getView().findViewById(resId);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
