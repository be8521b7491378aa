/*
 * Runs the trail recorder screen: a Google map shows the recorded track as a polyline with a start
 * marker, numbered checkpoint markers and an elapsed-time readout, and the Start button path
 * begins a new recording session. updateTrack and updateCheckpoints always cache the lists they
 * receive and draw them only once the map exists; onMapReady replays the cached lists, so data
 * that arrives before the map is ready is still drawn. startRecording moves the recorder from IDLE
 * to RECORDING. It requests location updates, sets the new state and starts the recording service,
 * in that order. The map, the cached lists and the overlay handles are shared by all drawing
 * methods and are touched only from the main thread.
 */
package com.ixbezo.compasspro.tools.trail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.ActionContinuation;
import unnamed.AdsLayoutBinding;
import unnamed.AndroidCompatUtils;
import unnamed.AppPrefs;
import unnamed.BaseToolActivity;
import unnamed.DispatchTask;
import unnamed.LocationHolder;
import unnamed.LocationPermission;
import unnamed.LocationTracker;
import unnamed.MapOverlayFactory;
import unnamed.MarkerIcons;
import unnamed.MiscUtils;
import unnamed.RecordingState;
import unnamed.TrailBinding;
import unnamed.TrailCallbacks;
import unnamed.TrailClickListener;
import unnamed.TrailLazyInit;
import unnamed.TrailNameCoroutine;
import unnamed.TrailPointEntity;
import unnamed.TrailRecorder;
import unnamed.TrailState;
import unnamed.TrailStats;
import unnamed.TrailWaypointEntity;

public final class TrailActivity extends BaseToolActivity implements OnMapReadyCallback {

    public static final int STABLE;

    /**
     * Null until onMapReady runs; every drawing method checks it and does nothing while it is
     * null.
     */
    public GoogleMap map;
    /**
     * Created on first getValue() through TrailLazyInit with selector 0. SYNCHRONIZED mode builds
     * it at most once, even if several threads ask for it.
     */
    public final Lazy recorder;
    public final Lazy sensorsState;
    /**
     * Read as a LocationTracker. checkPermissionsAndStart starts it, and onMapReady reads its last
     * known location.
     */
    public final Lazy locationSource;
    /**
     * onMapReady asks it whether location access is granted before it enables the my-location
     * layer.
     */
    public final LocationPermission mapLifecycle;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED. The permission result is handled by TrailCallbacks.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Created by updateTrack on the first non-empty track and removed and set back to null when
     * the track becomes empty.
     */
    public Marker startMarker;
    public Polyline polyline;
    /**
     * Holds the checkpoint markers now on the map, so updateCheckpoints can remove them all before
     * it rebuilds the set.
     */
    public final ArrayList markers;
    /**
     * Set in onMapReady when a last known location lets the camera be centred at once.
     */
    public boolean cameraInitialized;
    /**
     * Both lists start empty and are replaced, never mutated. This keeps the replay in onMapReady
     * valid before any data has arrived.
     */
    public List points;
    public List checkpoints;
    public Integer pendingCount;
    /**
     * While true and the recorder is RECORDING, updateTrack pans the camera to the newest point.
     * startRecording sets it back to true.
     */
    public boolean followCamera;

    static {
        STABLE = 0;
    }

    public TrailActivity() {
        this.recorder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TrailLazyInit(this, (byte) 0));
        this.sensorsState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TrailLazyInit(this, (byte) 1));
        this.locationSource = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TrailLazyInit(this, (byte) 2));
        this.mapLifecycle = new LocationPermission(this, new DispatchTask(this, (byte) 23));
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        this.permissionLauncher = registerForActivityResult(contract, new TrailCallbacks(this));
        this.markers = new ArrayList();
        // Collections.EMPTY_LIST is immutable, so these fields must be replaced by a new list
        // rather than added to.
        this.points = Collections.EMPTY_LIST;
        this.checkpoints = Collections.EMPTY_LIST;
        this.followCamera = true;
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        TrailBinding binding = (TrailBinding) getBinding();
        LinearLayout root = binding.root;
        // Pads the root for system bar insets.
        BaseToolActivity.applyInsets(root);
        setupAds((RelativeLayout) binding.layAds.root);
        // Each button gets the same listener class; the byte selector picks the action.
        binding.btnBack.setOnClickListener(new TrailClickListener(this, (byte) 0));
        binding.btnLayers.setOnClickListener(new TrailClickListener(this, (byte) 1));
        binding.btnStart.setOnClickListener(new TrailClickListener(this, (byte) 2));
        binding.btnPause.setOnClickListener(new TrailClickListener(this, (byte) 3));
        binding.btnStop.setOnClickListener(new TrailClickListener(this, (byte) 4));
        binding.btnMarker.setOnClickListener(new TrailClickListener(this, (byte) 5));
        // If the container holds no SupportMapFragment, getMapAsync is never called. The map then
        // stays null and no overlays are drawn.
        Fragment mapHost = getSupportFragmentManager().findFragmentById(R.id.map);
        SupportMapFragment supportMapFragment = mapHost instanceof SupportMapFragment ? (SupportMapFragment) mapHost : null;
        if (supportMapFragment != null) {
            // onMapReady is called later, once the map is ready, and not during this call.
            supportMapFragment.getMapAsync(this);
        }

        // The continuation is run through MiscUtils.launchOnLifecycle, tied to the STARTED state.
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, new ActionContinuation((byte) 16, null, this));
    }

    public final TrailRecorder getRecorder() {
        return (TrailRecorder) recorder.getValue();
    }

    /**
     * Formats the recorder's elapsed time as hours, minutes and seconds after rounding to the
     * nearest second. For example, 3,725,600 ms becomes 3725.6 s, which rounds to 3726. That gives
     * h=1, m=126/60=2 and s=6, shown as "01:02:06".
     */
    public final void updateElapsedText() {
        TextView txtElapsed = ((TrailBinding) getBinding()).txtElapsed;
        long ms = getRecorder().elapsedMillis();
        // A negative elapsed time is clamped to zero, so the display never shows negative values.
        if (ms < 0L) ms = 0L;

        // Rounds rather than truncates, so 999 ms already shows as 00:00:01.
        long totalSeconds = Math.round(ms / 1000.0);
        long h = totalSeconds / 3600L;
        long m = totalSeconds % 3600L / 60L;
        long s = totalSeconds % 60L;
        Object[] parts = new Object[]{h, m, s};
        // %02d sets only a minimum width, so 100 hours shows as "100:00:00". Locale.US keeps the
        // digits ASCII in every device locale.
        txtElapsed.setText(String.format(Locale.US, "%02d:%02d:%02d", Arrays.copyOf(parts, 3)));
    }

    /**
     * Applies the map type saved under MAP_TYPE, default 1, and does nothing until the map exists.
     */
    public final void applyMapType() {
        GoogleMap googleMap = this.map;
        if (googleMap == null) {
            return;
        }
        SharedPreferences prefs = AppPrefs.prefs;
        int type = prefs.getInt("MAP_TYPE", 1);
        // Only the four standard map types are accepted
        if (1 > type || type >= 5) {
            // Values 1 to 4 are GoogleMap's normal, satellite, terrain and hybrid types. Anything
            // else, such as 0 (none) or 5, falls back to 1.
            type = 1;
        }
        googleMap.setMapType(type);
        // The custom style is used only with the normal type. For the other types, passing null
        // clears any style left from before.
        googleMap.setMapStyle(type == 1 ? MapOverlayFactory.create(this) : null);
    }

    /**
     * Turns on the my-location layer and location tracking, then starts recording. On Android 13
     * and later it first requires the notification permission. setMyLocationEnabled throws
     * SecurityException without location permission, so location access must already be granted
     * when this is called.
     */
    public final void checkPermissionsAndStart() {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }

        ((LocationTracker) this.locationSource.getValue()).start();
        if (Build.VERSION.SDK_INT >= 33) {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, so any other value
            // means the permission is missing.
            boolean denied = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0;
            if (denied) {
                // Recording does not start here; the method returns and the launcher result goes
                // to TrailCallbacks. Below API 33 this permission is not requested at runtime, so
                // the check is skipped.
                this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            }
        }

        this.startRecording();
    }

    /**
     * Starts a new session, but only from IDLE. In any other status it shows a toast and changes
     * nothing.
     */
    public final void startRecording() {
        this.followCamera = true;
        TrailRecorder recorder = this.getRecorder();
        MutableStateFlow state = recorder.state;
        TrailState current = (TrailState) state.getValue();
        if (current.status != RecordingState.IDLE) {
            Toast.makeText(this, R.string.trail_location_needed_body, 0).show();
        } else {
            String sessionId = UUID.randomUUID().toString();
            long startTime = System.currentTimeMillis();
            // The point counter and last point are reset before updates are requested, so the
            // first fix of this session is not compared with the previous session's points.
            recorder.pointCount = 0;
            recorder.lastPoint = null;

            try {
                FusedLocationProviderClient client = recorder.locationClient;
                // Priority 100 is high accuracy, with a 2000 ms desired interval. Updates may come
                // as often as every 1000 ms, but only after at least 2 m of movement.
                LocationRequest.Builder builder = new LocationRequest.Builder(100, 2000L);
                builder.setMinUpdateIntervalMillis(1000L);
                builder.setMinUpdateDistanceMeters(2.0F);
                // Location callbacks are delivered on the main looper.
                client.requestLocationUpdates(builder.build(), recorder.locationCallback, Looper.getMainLooper());
            } catch (SecurityException e) {
                Toast.makeText(this, R.string.trail_location_needed_body, 0).show();
                return;
            }

            // The state changes only after the request succeeds. The start uses elapsedRealtime,
            // which keeps counting in deep sleep and is not affected by wall-clock changes, so
            // elapsed time stays consistent.
            state.setValue(new TrailState(RecordingState.RECORDING, sessionId, 0L, SystemClock.elapsedRealtime(), new TrailStats(), 0.0));
            // The wall-clock start time is passed separately from the elapsedRealtime base stored
            // in the state.
            MiscUtils.startCoroutineInScopeDefault(recorder.scope, recorder.dispatcher, null, new TrailNameCoroutine(recorder.repository, sessionId, startTime), 2);
            int serviceStable = TrailRecordingService.RESERVED;
            Context context = recorder.context;
            Intent serviceIntent = new Intent(context, TrailRecordingService.class);
            // From API 26, starting a background service is restricted, so the foreground variant
            // is used. The service must then call startForeground within the system's time limit.
            if (Build.VERSION.SDK_INT >= 26) {
                AndroidCompatUtils.startForegroundService(context, serviceIntent);
            } else {
                context.startService(serviceIntent);
            }

        }
    }

    /**
     * Caches the list and redraws the track when the map exists. An empty list removes the
     * polyline and start marker; a non-empty list creates them once and then updates them in
     * place.
     */
    public final void updateTrack(List points) {
        this.points = points;
        GoogleMap map = this.map;
        if (map != null) {
            if (points.isEmpty()) {
                Polyline currentPolyline = this.polyline;
                if (currentPolyline != null) {
                    currentPolyline.remove();
                }

                // Setting the fields back to null makes the next non-empty track create fresh
                // overlays instead of updating removed ones.
                this.polyline = null;
                Marker currentStart = this.startMarker;
                if (currentStart != null) {
                    currentStart.remove();
                }

                this.startMarker = null;
            } else {
                ArrayList latLngs = new ArrayList(points.size());
                Iterator iterator = points.iterator();

                while (iterator.hasNext()) {
                    TrailPointEntity pt = (TrailPointEntity) iterator.next();
                    LatLng latLng = new LatLng(pt.latitude, pt.longitude);
                    latLngs.add(latLng);
                }

                Polyline currentPolyline = this.polyline;
                if (currentPolyline == null) {
                    PolylineOptions opts = new PolylineOptions();
                    opts.addAll(latLngs);
                    opts.color(getColor(R.color.compass_accent));
                    opts.width(12.0F);
                    // Z-order is track 1, start marker 2 and checkpoints 3, so checkpoints are
                    // drawn above the start label and both are drawn above the line.
                    opts.zIndex(1.0F);
                    this.polyline = map.addPolyline(opts);
                } else {
                    currentPolyline.setPoints(latLngs);
                }

                Marker currentStart = this.startMarker;
                if (currentStart == null) {
                    MarkerOptions spec = new MarkerOptions();
                    LatLng first = (LatLng) CollectionsKt.firstOrNull(latLngs);
                    // The list is non-empty in this branch, so the first point always exists here.
                    if (first == null) {
                        throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                    }

                    spec.position(first);
                    String label = this.getString(R.string.trail_start_label);
                    spec.icon(MarkerIcons.label(this, label));
                    // An anchor y of 1.2 puts the anchor point 20% of the icon's height below its
                    // bottom edge, so the label floats just above the first point.
                    spec.anchor(0.5F, 1.2F);
                    spec.zIndex(2.0F);
                    this.startMarker = map.addMarker(spec);
                } else {
                    // The first point can change, for example when a new session replaces the
                    // list, so the marker is moved on every update.
                    currentStart.setPosition((LatLng) CollectionsKt.firstOrNull(latLngs));
                }

                // The camera follows only during active recording and while following is on.
                // newLatLng keeps the current zoom level.
                if (this.followCamera && this.getRecorder().state.getValue().status == RecordingState.RECORDING) {
                    LatLng last = (LatLng) CollectionsKt.last(latLngs);
                    Objects.requireNonNull(last, "latLng must not be null");
                    map.animateCamera(CameraUpdateFactory.newLatLng(last));
                }
            }
        }
    }

    /**
     * Rebuilds every checkpoint marker from scratch instead of comparing with the old set, so the
     * numbering always matches the list order.
     */
    public final void updateCheckpoints(List cp) {
        this.checkpoints = cp;
        GoogleMap map = this.map;
        if (map != null) {
            Iterator markerIterator = this.markers.iterator();

            while (markerIterator.hasNext()) {
                Marker marker = (Marker) markerIterator.next();
                marker.remove();
            }

            this.markers.clear();
            int index = 0;

            for (Iterator iterator = cp.iterator(); iterator.hasNext(); ++index) {
                Object item = iterator.next();
                // Guards against the index wrapping past Integer.MAX_VALUE on an enormous list.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                TrailWaypointEntity c = (TrailWaypointEntity) item;
                MarkerOptions spec = new MarkerOptions();
                spec.position(new LatLng(c.latitude, c.longitude));
                // Labels start at 1, so the third waypoint in the list shows "3".
                spec.icon(MarkerIcons.numbered(this, index + 1, -13312));
                spec.anchor(0.5F, 0.5F);
                spec.zIndex(3.0F);
                Marker added = map.addMarker(spec);
                // addMarker can return null; only markers that were added are kept for later
                // removal.
                if (added != null) {
                    this.markers.add(added);
                }
            }

        }
    }

    /**
     * Hides the built-in map controls and enables the my-location layer only when location is
     * granted. It then listens for camera moves, applies the saved map type, centres on the last
     * known location and draws the cached data.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (this.mapLifecycle.isGranted()) {
            googleMap.setMyLocationEnabled(true);
        }

        TrailCallbacks callbacks = new TrailCallbacks(this);
        googleMap.setOnCameraMoveStartedListener(callbacks);

        this.applyMapType();
        LocationHolder last = ((LocationTracker) this.locationSource.getValue()).locationState.getValue();
        if (last != null) {
            Location loc = last.location;
            this.cameraInitialized = true;
            // With a known fix the camera opens at zoom 17 on it; with no fix it keeps the map's
            // default position.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 17.0F));
        }

        // Draws the data cached before the map was ready. This has to come after this.map is set,
        // or both calls would return early.
        this.updateTrack(this.points);
        this.updateCheckpoints(this.checkpoints);
    }

    /**
     * Inflates activity_trail with no parent and checks each required child view in turn. id
     * always holds the view currently being looked up, so a failure names the first missing view.
     * layTop, map and panel are checked for presence but are not stored in the binding.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_trail, null, false);
        int id = R.id.btnBack;
        FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            id = R.id.btnLayers;
            FrameLayout btnLayers = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btnLayers);
            if (btnLayers != null) {
                id = R.id.btnMarker;
                FrameLayout btnMarker = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btnMarker);
                if (btnMarker != null) {
                    id = R.id.btnPause;
                    TextView btnPause = (TextView) ViewBindings.findChildViewById(view, R.id.btnPause);
                    if (btnPause != null) {
                        id = R.id.btnStart;
                        TextView btnStart = (TextView) ViewBindings.findChildViewById(view, R.id.btnStart);
                        if (btnStart != null) {
                            id = R.id.btnStop;
                            TextView btnStop = (TextView) ViewBindings.findChildViewById(view, R.id.btnStop);
                            if (btnStop != null) {
                                id = R.id.dotRec;
                                View dotRec = ViewBindings.findChildViewById(view, R.id.dotRec);
                                if (dotRec != null) {
                                    id = R.id.layActive;
                                    LinearLayout layActive = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layActive);
                                    if (layActive != null) {
                                        id = R.id.layAds;
                                        View layAdsView = ViewBindings.findChildViewById(view, R.id.layAds);
                                        if (layAdsView != null) {
                                            // The ads container has its own nested binding.
                                            AdsLayoutBinding layAds = AdsLayoutBinding.bind(layAdsView);
                                            id = R.id.layReady;
                                            LinearLayout layReady = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layReady);
                                            if (layReady != null) {
                                                id = R.id.layTop;
                                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layTop) != null) {
                                                    id = R.id.map;
                                                    if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.map) != null) {
                                                        id = R.id.panel;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.panel) != null) {
                                                            id = R.id.pillRec;
                                                            LinearLayout pillRec = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pillRec);
                                                            if (pillRec != null) {
                                                                id = R.id.txtDistance;
                                                                TextView txtDistance = (TextView) ViewBindings.findChildViewById(view, R.id.txtDistance);
                                                                if (txtDistance != null) {
                                                                    id = R.id.txtElapsed;
                                                                    TextView txtElapsed = (TextView) ViewBindings.findChildViewById(view, R.id.txtElapsed);
                                                                    if (txtElapsed != null) {
                                                                        id = R.id.txtGain;
                                                                        TextView txtGain = (TextView) ViewBindings.findChildViewById(view, R.id.txtGain);
                                                                        if (txtGain != null) {
                                                                            id = R.id.txtGps;
                                                                            TextView txtGps = (TextView) ViewBindings.findChildViewById(view, R.id.txtGps);
                                                                            if (txtGps != null) {
                                                                                id = R.id.txtRec;
                                                                                TextView txtRec = (TextView) ViewBindings.findChildViewById(view, R.id.txtRec);
                                                                                if (txtRec != null) {
                                                                                    id = R.id.txtSpeed;
                                                                                    TextView txtSpeed = (TextView) ViewBindings.findChildViewById(view, R.id.txtSpeed);
                                                                                    if (txtSpeed != null) {
                                                                                        return new TrailBinding((LinearLayout) view, btnBack,
                                                                                                btnLayers, btnMarker, btnPause, btnStart, btnStop,
                                                                                                dotRec, layActive, layAds, layReady, pillRec,
                                                                                                txtDistance, txtElapsed, txtGain, txtGps, txtRec,
                                                                                                txtSpeed);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view is absent. getResourceName turns the saved id into
        // a readable resource name for the error message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
