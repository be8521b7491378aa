/*
 * Implements a map screen that measures either the length of a path or the area of a polygon, with
 * vertices taken from the map centre under a crosshair. The shared `points` list, together with
 * `mode` and `unit`, drives everything drawn and shown. `redrawOverlays` rebuilds the fixed vertex
 * markers and lines and then calls `redrawShapeAndTotal`. That method draws the live dotted edge
 * to the camera target and the floating total label, then calls `updateTotals` to fill the text
 * readout. Every map drawing step returns early until `onMapReady` has set `map`. `points`, `mode`
 * and `unit` are saved to the instance bundle and restored in `setupViews` before the map is
 * requested.
 */
package com.ixbezo.compasspro.tools.measure;

import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.enums.EnumEntries;
import kotlin.ranges.IntRange;
import unnamed.ActivityMeasureBinding;
import unnamed.AdUtil;
import unnamed.AdsLayoutBinding;
import unnamed.AppPrefs;
import unnamed.BaseToolActivity;
import unnamed.Bearing;
import unnamed.ClickHandler;
import unnamed.DispatchTask;
import unnamed.DistanceFormatter;
import unnamed.GeoPoint;
import unnamed.LocationHolder;
import unnamed.LocationPermission;
import unnamed.LocationTracker;
import unnamed.MapOverlayFactory;
import unnamed.MarkerIcons;
import unnamed.MeasureCameraListener;
import unnamed.MeasureClickListener;
import unnamed.MeasureMode;
import unnamed.MeasureState;
import unnamed.MiscUtils;
import unnamed.SuspendTask;
import unnamed.ViewModelFactory;

/**
 * Screen activity that owns the measurement state and every map overlay; as the
 * `OnMapReadyCallback` it receives the map asynchronously from the map fragment.
 */
public final class MeasureActivity extends BaseToolActivity implements OnMapReadyCallback {

    /**
     * Null until `onMapReady` runs; the redraw methods and `applyMapType` check it and do nothing
     * while it is null.
     */
    public GoogleMap map;
    /**
     * Created on first `getValue()` under a synchronized lazy; `onMapReady` reads the last known
     * location from it to centre the camera.
     */
    public final Lazy locationTracker = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ViewModelFactory(this, (byte) 11));
    /**
     * Its `isGranted()` decides in `onMapReady` whether the map's own my-location layer is turned
     * on.
     */
    public final LocationPermission activityHelper =
            new LocationPermission(this, new DispatchTask(this, (byte) 10));

    /**
     * Set to true only when `onMapReady` centres the camera on the user's location because no
     * points exist yet.
     */
    public boolean centeredOnLocation;
    /**
     * Vertices as `GeoPoint`s in the order they were added; markers are numbered from 1 in this
     * order, and the lat/lng arrays are saved in the same order.
     */
    public final ArrayList points = new ArrayList();
    public MeasureMode mode = MeasureMode.DISTANCE;
    /**
     * Initial area unit depends on the stored metric flag (`HECTARES` when true, `ACRES`
     * otherwise); a unit restored from the bundle replaces it.
     */
    public MeasureState unit = AppPrefs.prefs.getBoolean("IS_METRIC", true) ? MeasureState.HECTARES : MeasureState.ACRES;

    /**
     * Solid polyline through the saved points, drawn only in distance mode and rebuilt by
     * `redrawOverlays`.
     */
    public Polyline distanceLine;
    /**
     * Filled polygon that includes the crosshair as its last vertex; only `redrawShapeAndTotal`
     * creates it, in area mode, and both redraw methods remove it.
     */
    public Polygon areaPolygon;
    /**
     * Vertex markers (numbered) and per-segment distance labels; both lists hold the live
     * `Marker`s so they can be removed before a rebuild.
     */
    public final ArrayList pointMarkers = new ArrayList();
    public final ArrayList segmentMarkers = new ArrayList();
    /**
     * Floating total label and the text it currently shows; the text is kept so the icon bitmap is
     * only rebuilt when the label changes.
     */
    public Marker totalMarker;
    public String totalMarkerText;
    /**
     * Dotted preview line from the saved points to the crosshair, replaced on each call to
     * `redrawShapeAndTotal`.
     */
    public Polyline shapeOverlay;

    /**
     * One label per `MeasureState` entry, in entry order; it stays empty until `setupViews` fills
     * it, and `updateUnitSelection` handles that case.
     */
    public List unitViews = CollectionsKt.emptyList();

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_measure, null, false);
        int id;
        // The labelled block ends on the first missing view, so control falls through to the
        // exception below, which names the resource of the id last assigned.
        missing:
        {
            id = R.id.btnAdd;
            TextView btnAdd = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnAdd == null) break missing;
            id = R.id.btnBack;
            FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (btnBack == null) break missing;
            id = R.id.btnClear;
            FrameLayout btnClear = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (btnClear == null) break missing;
            id = R.id.btnLayers;
            FrameLayout btnLayers = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (btnLayers == null) break missing;
            id = R.id.btnLocate;
            FrameLayout btnLocate = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (btnLocate == null) break missing;
            id = R.id.btnUndo;
            FrameLayout btnUndo = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (btnUndo == null) break missing;
            id = R.id.imgCrosshair;
            // These views (crosshair, controls, top bar, map container, panel) are only checked
            // for presence and are not passed to the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.layAds;
            View adsView = ViewBindings.findChildViewById(view, id);
            if (adsView == null) break missing;
            AdsLayoutBinding layAds = AdsLayoutBinding.bind(adsView);
            id = R.id.layControls;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.layPerimeter;
            LinearLayout layPerimeter = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layPerimeter == null) break missing;
            id = R.id.layTop;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.layUnits;
            LinearLayout layUnits = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layUnits == null) break missing;
            id = R.id.map;
            if ((FragmentContainerView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.panel;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.tabArea;
            TextView tabArea = (TextView) ViewBindings.findChildViewById(view, id);
            if (tabArea == null) break missing;
            id = R.id.tabDistance;
            TextView tabDistance = (TextView) ViewBindings.findChildViewById(view, id);
            if (tabDistance == null) break missing;
            id = R.id.txtPerimeter;
            TextView txtPerimeter = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtPerimeter == null) break missing;
            id = R.id.txtSub;
            TextView txtSub = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtSub == null) break missing;
            id = R.id.txtTotal;
            TextView txtTotal = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtTotal == null) break missing;
            id = R.id.txtTotalLabel;
            TextView txtTotalLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtTotalLabel == null) break missing;
            return new ActivityMeasureBinding((LinearLayout) view, btnAdd, btnBack, btnClear, btnLayers,
                    btnLocate, btnUndo, layAds, layPerimeter, layUnits, tabArea, tabDistance,
                    txtPerimeter, txtSub, txtTotal, txtTotalLabel);
        }
        // Reached only via `break missing`; for example, a layout without `txtSub` fails here with
        // that view's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void setupViews(Bundle bundle) {
        ActivityMeasureBinding binding = (ActivityMeasureBinding) getBinding();
        BaseToolActivity.applyInsets(binding.root);
        setupAds((RelativeLayout) binding.layAds.root);

        // Restore measurement state across rotation.
        EnumEntries units = MeasureState.getEntries();
        // A null bundle means a fresh start, and the field defaults apply. `mode` and `unit` are
        // restored only when both coordinate arrays are present.
        if (bundle != null) {
            double[] lats = bundle.getDoubleArray("lat");
            double[] lngs = bundle.getDoubleArray("lng");
            if (lats != null && lngs != null) {
                points.clear();
                // Rebuilds the points by index over `0..lats.length-1`, pairing each latitude with
                // the longitude at the same index as written by `onSaveInstanceState`.
                Iterator iterator = new IntRange(0, lats.length - 1).iterator();
                while (((IntIterator) iterator).hasNext()) {
                    int i = ((IntIterator) iterator).nextInt();
                    points.add(new GeoPoint(lats[i], lngs[i]));
                }
                // An out-of-range saved ordinal falls back to distance mode.
                int savedMode = bundle.getInt("mode");
                mode = savedMode >= 0 && savedMode < MeasureMode.getEntries().size()
                        ? MeasureMode.getEntries().get(savedMode) : MeasureMode.DISTANCE;
                // The unit is matched by its `key` string. If no entry matches, including when the
                // key is absent, `unit` keeps its preference-based default.
                String u = bundle.getString("unit");
                Iterator iterator1 = units.iterator();
                MeasureState restored = null;
                while (true) {
                    Iterator entriesIterator = iterator1;
                    if (!entriesIterator.hasNext()) break;
                    Object next = entriesIterator.next();
                    if (((MeasureState) next).key.equals(u)) {
                        restored = (MeasureState) next;
                        break;
                    }
                }
                if (restored != null) unit = restored;
            }
        }

        binding.btnBack.setOnClickListener(new MeasureClickListener(this, (byte) 1));        // back
        binding.tabDistance.setOnClickListener(new MeasureClickListener(this, (byte) 2));    // mode distance
        binding.tabArea.setOnClickListener(new MeasureClickListener(this, (byte) 3));        // mode area
        binding.btnAdd.setOnClickListener(new MeasureClickListener(this, (byte) 4));         // add point
        binding.btnUndo.setOnClickListener(new MeasureClickListener(this, (byte) 5));        // remove last
        binding.btnClear.setOnClickListener(new MeasureClickListener(this, (byte) 6));       // clear points
        binding.btnLayers.setOnClickListener(new MeasureClickListener(this, (byte) 7));      // layers
        binding.btnLocate.setOnClickListener(new MeasureClickListener(this, (byte) 0));      // locate

        // Unit row (area mode): one selectable label per unit, in entry order.
        ViewGroup unitRow = ((ActivityMeasureBinding) getBinding()).layUnits;
        // Pre-sizes the list to the number of units, with a default capacity of 10 if the size is
        // not known.
        ArrayList views = new ArrayList(CollectionsKt.collectionSizeOrDefault(units, 10));
        Iterator iterator = units.iterator();
        while (true) {
            Iterator entriesIterator = iterator;
            if (!entriesIterator.hasNext()) break;
            MeasureState entry = (MeasureState) entriesIterator.next();
            View view = getLayoutInflater().inflate(R.layout.item_measure_unit, unitRow, false);
            TextView unitView = (TextView) view;
            unitView.setText(entry.label);
            // Each label's handler carries its own `MeasureState` entry, so a tap can select that
            // unit directly.
            unitView.setOnClickListener(new ClickHandler(this, entry, (byte) 1));
            unitRow.addView(unitView);
            views.add(unitView);
        }
        unitViews = views;
        // Runs before the map is ready, so it only depends on `unitViews` and `unit`.
        updateUnitSelection();

        androidx.fragment.app.Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.map);
        // A missing fragment, or one that is not a `SupportMapFragment`, becomes null, and no map
        // is requested; `map` then stays null and all drawing is skipped.
        if (!(fragmentById instanceof SupportMapFragment)) fragmentById = null;
        SupportMapFragment mapFragment = (SupportMapFragment) fragmentById;
        if (mapFragment != null) mapFragment.getMapAsync(this);

        SuspendTask suspendTask = new SuspendTask((byte) 7, null, this);
        // The task is started through the lifecycle helper with the STARTED state.
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, suspendTask);

        // Shows the tabs, unit row and totals for the restored or default mode even before the map
        // arrives.
        updateModeTabs();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ArrayList pos = points;
        ArrayList lats = new ArrayList(CollectionsKt.collectionSizeOrDefault(pos, 10));
        for (Object point : pos) {
            lats.add(Double.valueOf(((GeoPoint) point).lat));
        }
        bundle.putDoubleArray("lat", CollectionsKt.toDoubleArray(lats));
        ArrayList lngs = new ArrayList(CollectionsKt.collectionSizeOrDefault(pos, 10));
        for (Object point : pos) {
            lngs.add(Double.valueOf(((GeoPoint) point).lng));
        }
        bundle.putDoubleArray("lng", CollectionsKt.toDoubleArray(lngs));
        bundle.putInt("mode", mode.ordinal());
        bundle.putString("unit", unit.key);
    }

    /**
     * Highlights the tab whose mode equals `mode` and shows the unit row and perimeter row only in
     * area mode. It then refreshes unit selection and totals from the saved points alone, without
     * the crosshair.
     */
    public final void updateModeTabs() {
        ActivityMeasureBinding binding = (ActivityMeasureBinding) getBinding();
        int on = getColor(R.color.compass_on_accent);
        int off = getColor(R.color.compass_text_secondary);
        Pair[] pairs = new Pair[]{
                new Pair(binding.tabDistance, MeasureMode.DISTANCE),
                new Pair(binding.tabArea, MeasureMode.AREA),
        };
        Iterator iterator = ArraysKt.asList(pairs).iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            TextView tab = (TextView) pair.getFirst();
            boolean selected = mode == (MeasureMode) pair.getSecond();
            // Resource 0 clears the background, so an unselected tab loses its segment drawable;
            // text colour and icon tint use the same on/off colour.
            tab.setBackgroundResource(selected ? R.drawable.bg_measure_seg_on : 0);
            int color = selected ? on : off;
            tab.setTextColor(color);
            tab.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        }
        boolean area = mode == MeasureMode.AREA;
        ((ActivityMeasureBinding) getBinding()).layUnits.setVisibility(area ? View.VISIBLE : View.GONE);
        ((ActivityMeasureBinding) getBinding()).layPerimeter.setVisibility(area ? View.VISIBLE : View.GONE);
        ((ActivityMeasureBinding) getBinding()).txtTotalLabel.setText(area ? R.string.measure_area_label : R.string.measure_total_distance);
        updateUnitSelection();
        // Uses `points` directly, so until the next `redrawShapeAndTotal` the readout leaves out
        // the crosshair vertex.
        updateTotals(points.isEmpty() ? CollectionsKt.emptyList() : points);
    }

    /**
     * Walks `MeasureState` entries with a running index and marks the label at the same index
     * selected only when its entry equals `unit`. `getOrNull` skips indexes that have no label,
     * for example while `unitViews` is still empty.
     */
    public final void updateUnitSelection() {
        int index = 0;
        Iterator iterator = MeasureState.getEntries().iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int i = index + 1;
            // Guards the running index against wrapping past `Int.MAX_VALUE`.
            if (index < 0) CollectionsKt.throwIndexOverflow();
            MeasureState entry = (MeasureState) next;
            TextView textView = (TextView) CollectionsKt.getOrNull(unitViews, index);
            if (textView != null) {
                textView.setSelected(entry == unit);
            }
            index = i;
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        // The my-location layer is enabled only when location permission is already granted.
        if (activityHelper.isGranted()) googleMap.setMyLocationEnabled(true);
        applyMapType();

        googleMap.setOnCameraMoveListener(new MeasureCameraListener(this));
        googleMap.setOnCameraIdleListener(new MeasureCameraListener(this));

        // Center on the measurement (last point), else the user's current location.
        LocationHolder userLocation = ((LocationTracker) locationTracker.getValue()).locationState.getValue();
        // With no points, the camera goes to the last known location at zoom 17. With points, it
        // goes to the last point at zoom 17. With neither, the camera is left where it is.
        if (userLocation != null && points.isEmpty()) {
            centeredOnLocation = true;
            Location loc = userLocation.location;
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 17f));
        } else if (!points.isEmpty()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(((GeoPoint) CollectionsKt.last(points)).lat, ((GeoPoint) CollectionsKt.last(points)).lng), 17f));
        }

        // Must come after `map` is assigned, because every redraw returns early while `map` is
        // null.
        redrawOverlays();
    }

    /**
     * Reads the stored map type, accepts only values 1 to 4 (anything else becomes 1), and applies
     * the custom style only for type 1. Other types pass null and clear any style.
     */
    public final void applyMapType() {
        GoogleMap map = this.map;
        if (map == null) return;
        int savedType = AppPrefs.prefs.getInt("MAP_TYPE", 1);
        if (!(1 <= savedType && savedType < 5)) savedType = 1;
        map.setMapType(savedType);
        map.setMapStyle(savedType == 1 ? MapOverlayFactory.create(this) : null);
    }

    // ------------------------------------------------------------------ map overlays

    public final void redrawShapeAndTotal() {
        GoogleMap gMap = this.map;
        if (gMap == null) return;
        LatLng target = gMap.getCameraPosition().target;
        GeoPoint crosshair = new GeoPoint(target.latitude, target.longitude);
        List eff = points.isEmpty() ? CollectionsKt.emptyList() : CollectionsKt.plus(points, crosshair);

        int accent = getColor(R.color.compass_accent);
        // Keeps the accent's RGB bits and forces alpha 0xAA, so the preview line is a translucent
        // version of the accent colour.
        int dotted = accent & 0xFFFFFF | 0xAA000000;
        List dots = CollectionsKt.listOf(new PatternItem[]{new Dot(), new Gap(20f)});

        Polyline shape = this.shapeOverlay;
        if (shape != null) shape.remove();
        this.shapeOverlay = null;
        List shapeVertices;
        // With fewer than two effective vertices (no points at all) no preview line is drawn.
        if (eff.size() < 2) {
            shapeVertices = null;
        } else if (mode == MeasureMode.AREA) {
            // Close the outline back to the first vertex once it is a polygon.
            Iterable iterable = eff.size() >= 3 ? CollectionsKt.plus(eff, CollectionsKt.first(eff)) : eff;
            ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                GeoPoint geoPoint = (GeoPoint) iterator.next();
                destination.add(new LatLng(geoPoint.lat, geoPoint.lng));
            }
            shapeVertices = destination;
        } else {
            // In distance mode the preview is only the single edge from the last saved point to
            // the camera target.
            shapeVertices = CollectionsKt.listOf(new LatLng[]{
                    new LatLng(((GeoPoint) CollectionsKt.last(points)).lat, ((GeoPoint) CollectionsKt.last(points)).lng),
                    target,
            });
        }
        if (shapeVertices != null) {
            PolylineOptions opts = new PolylineOptions();
            opts.addAll(shapeVertices);
            opts.color(dotted);
            opts.width(8f);
            opts.pattern(dots);
            opts.zIndex(1.0f);
            this.shapeOverlay = gMap.addPolyline(opts);
        }

        // In area mode the polygon includes the crosshair, so it is rebuilt on every redraw. First
        // the old polygon is removed and the reference is cleared. In
        // distance mode this block is skipped and areaPolygon is left to redrawOverlays.
        if (mode == MeasureMode.AREA) {
            Polygon area = this.areaPolygon;
            if (area != null) {
                area.remove();
            }
            this.areaPolygon = null;
            if (eff.size() >= 3) {
                PolygonOptions opts = new PolygonOptions();
                ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(eff, 10));
                Iterator iterator = eff.iterator();
                while (iterator.hasNext()) {
                    GeoPoint geoPoint = (GeoPoint) iterator.next();
                    destination.add(new LatLng(geoPoint.lat, geoPoint.lng));
                }
                opts.addAll(destination);
                // Fill keeps the accent's RGB with alpha 0x33, which is much fainter than the
                // preview line; the stroke uses the full accent colour.
                opts.fillColor(0x33000000 | (accent & 0xFFFFFF));
                opts.strokeColor(accent);
                opts.strokeWidth(8f);
                opts.zIndex(0.5f);
                this.areaPolygon = gMap.addPolygon(opts);
            }
        }

        GoogleMap m = this.map;
        if (m != null) {
            boolean metric = AppPrefs.prefs.getBoolean("IS_METRIC", true);
            Pair pair;
            // The label position and text are chosen together as a pair. Nothing is shown for
            // fewer than two effective vertices, or in area mode for fewer than three. Distance
            // mode labels the last-point-to-crosshair edge at its midpoint.
            if (eff.size() < 2) {
                pair = new Pair(null, null);
            } else if (mode == MeasureMode.DISTANCE) {
                GeoPoint last = (GeoPoint) CollectionsKt.last(points);
                // The midpoint is the plain average of latitudes and longitudes; for example, (10,
                // 20) and (12, 24) give (11, 22).
                LatLng mid = new LatLng((last.lat + crosshair.lat) / 2.0, (last.lng + crosshair.lng) / 2.0);
                String label = DistanceFormatter.format(AdUtil.computePathLength(CollectionsKt.zipWithNext(CollectionsKt.listOf(new GeoPoint[]{last, crosshair}))), metric);
                pair = new Pair(mid, label);
            } else if (eff.size() < 3) {
                pair = new Pair(null, null);
            } else {
                // The area label sits at the arithmetic mean of all effective vertices. For
                // example, (0,0), (0,2) and (2,0) give about (0.667, 0.667), which is not a true
                // geodesic centroid.
                double lat = 0.0;
                Iterator iterator1 = eff.iterator();
                while (iterator1.hasNext()) {
                    lat += ((GeoPoint) iterator1.next()).lat;
                }
                double lat2 = lat / eff.size();
                double lng = 0.0;
                Iterator iterator2 = eff.iterator();
                while (iterator2.hasNext()) {
                    lng += ((GeoPoint) iterator2.next()).lng;
                }
                LatLng center = new LatLng(lat2, lng / eff.size());
                String format = Bearing.formatArea(AdUtil.computePolygonArea(eff), unit);
                pair = new Pair(center, format);
            }
            LatLng centerPos = (LatLng) pair.getFirst();
            String text = (String) pair.getSecond();
            // When either part of the pair is null, any existing label is removed and both label
            // fields are cleared, so the next label is created fresh.
            if (centerPos == null || text == null) {
                Marker total = this.totalMarker;
                if (total != null) total.remove();
                this.totalMarker = null;
                this.totalMarkerText = null;
            } else {
                Marker total = this.totalMarker;
                // The existing marker is reused and moved; the icon is rebuilt only when the text
                // differs from the stored text, so repeated calls with an unchanged value skip
                // that work.
                if (total == null) {
                    MarkerOptions marker = new MarkerOptions();
                    marker.position(centerPos);
                    marker.icon(MarkerIcons.label(this, text));
                    marker.anchor(0.5f, 0.5f);
                    marker.zIndex(2.0f);
                    this.totalMarker = m.addMarker(marker);
                    this.totalMarkerText = text;
                } else {
                    total.setPosition(centerPos);
                    if (!text.equals(this.totalMarkerText)) {
                        total.setIcon(MarkerIcons.label(this, text));
                        this.totalMarkerText = text;
                    }
                }
            }
        }

        // Passes `eff`, so the readout counts the crosshair as a vertex, while the point-count
        // text still uses `points`.
        updateTotals(eff);
    }

    /**
     * Full rebuild of the point-based overlays: it removes the line, polygon and every marker,
     * then redraws from `points` for the current mode. It ends with `redrawShapeAndTotal`, which
     * redraws the crosshair-dependent parts and recreates the polygon in area mode.
     */
    public final void redrawOverlays() {
        GoogleMap gMap = this.map;
        if (gMap == null) return;

        Polyline line = this.distanceLine;
        if (line != null) line.remove();
        this.distanceLine = null;
        Polygon polygon = this.areaPolygon;
        if (polygon != null) polygon.remove();
        this.areaPolygon = null;
        ArrayList pos = this.pointMarkers;
        ArrayList seg = this.segmentMarkers;
        Iterator iterator = CollectionsKt.plus(pos, seg).iterator();
        while (iterator.hasNext()) ((Marker) iterator.next()).remove();
        // Both lists are cleared after their markers are removed, so they never hold markers that
        // are no longer on the map.
        pos.clear();
        seg.clear();

        int accent = getColor(R.color.compass_accent);
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator iterator1 = points.iterator();
        ArrayList r = destination;
        while (iterator1.hasNext()) {
            GeoPoint geoPoint = (GeoPoint) iterator1.next();
            r.add(new LatLng(geoPoint.lat, geoPoint.lng));
        }

        // The solid path needs at least two saved points and is drawn only in distance mode; area
        // mode relies on the polygon instead.
        if (mode == MeasureMode.DISTANCE && r.size() >= 2) {
            PolylineOptions polyline = new PolylineOptions();
            polyline.addAll(r);
            polyline.color(accent);
            polyline.width(8f);
            polyline.zIndex(1.0f);
            this.distanceLine = gMap.addPolyline(polyline);
        }

        int index = 0;
        ArrayList r2 = points;
        List list = r2;
        Iterator iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            int i = index + 1;
            if (index < 0) CollectionsKt.throwIndexOverflow();
            GeoPoint geoPoint = (GeoPoint) iterator2.next();
            MarkerOptions marker = new MarkerOptions();
            marker.position(new LatLng(geoPoint.lat, geoPoint.lng));
            // `i` is the 1-based position, so the first point shows 1 and the third shows 3.
            marker.icon(MarkerIcons.numbered(this, i, -9125317));
            marker.anchor(0.5f, 0.5f);
            marker.zIndex(3.0f);
            pos.add(gMap.addMarker(marker));
            index = i;
        }

        // Adds one distance label per consecutive pair of saved points, for example two labels for
        // three points.
        if (mode == MeasureMode.DISTANCE) {
            boolean metric = AppPrefs.prefs.getBoolean("IS_METRIC", true);
            Iterator iterator3 = CollectionsKt.zipWithNext(list).iterator();
            while (true) {
                Iterator iterator4 = iterator3;
                if (!iterator4.hasNext()) break;
                Pair pair = (Pair) iterator4.next();
                GeoPoint geoPoint2 = (GeoPoint) pair.getFirst();
                GeoPoint geoPoint3 = (GeoPoint) pair.getSecond();
                LatLng mid = new LatLng((geoPoint2.lat + geoPoint3.lat) / 2.0, (geoPoint2.lng + geoPoint3.lng) / 2.0);
                // `zipWithNext` over a two-element list yields exactly one pair, so `distances`
                // has one element and `first` below reads that segment's length.
                Iterable segments = CollectionsKt.zipWithNext(CollectionsKt.listOf(new GeoPoint[]{geoPoint2, geoPoint3}));
                ArrayList distances = new ArrayList(CollectionsKt.collectionSizeOrDefault(segments, 10));
                for (Object segment : segments) {
                    // Great-circle (haversine) distance in metres.
                    GeoPoint from = (GeoPoint) ((Pair) segment).getFirst();
                    GeoPoint to = (GeoPoint) ((Pair) segment).getSecond();
                    double lat1 = Math.toRadians(from.lat);
                    double lat2 = Math.toRadians(to.lat);
                    double deltaLng = Math.toRadians(to.lng - from.lng);
                    double h = Math.pow(Math.sin(deltaLng / 2.0), 2.0) * (Math.cos(lat2) * Math.cos(lat1))
                            + Math.pow(Math.sin((lat2 - lat1) / 2.0), 2.0);
                    distances.add(Double.valueOf(Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 1.27420176E07));
                }
                double metres = ((Number) CollectionsKt.first(distances)).doubleValue();
                MarkerOptions marker = new MarkerOptions();
                marker.position(mid);
                marker.icon(MarkerIcons.label(this, DistanceFormatter.format(metres, metric)));
                marker.anchor(0.5f, 0.5f);
                marker.zIndex(2.0f);
                seg.add(gMap.addMarker(marker));
            }
        }

        // Runs last so the preview line, area polygon and total label are drawn against the
        // freshly rebuilt markers.
        redrawShapeAndTotal();
    }

    // ------------------------------------------------------------------ readout

    public final void updateTotals(List path) {
        ActivityMeasureBinding binding = (ActivityMeasureBinding) getBinding();
        TextView sub = binding.txtSub;
        TextView value = binding.txtTotal;
        boolean metric = AppPrefs.prefs.getBoolean("IS_METRIC", true);
        ArrayList r = points;
        int count = r.size();
        // The count comes from `points`, not `path`, so the crosshair is never counted; exactly
        // one point uses the singular string.
        String pointsLabel = count == 1 ? getString(R.string.measure_points_one) : getString(R.string.measure_points_many, new Object[]{Integer.valueOf(count)});

        if (mode == MeasureMode.DISTANCE) {
            double length = AdUtil.computePathLength(CollectionsKt.zipWithNext(path));
            value.setText(DistanceFormatter.format(length, metric));
            // With no points, a hint is shown. Otherwise the secondary text is the length in miles
            // to two decimals (1609.344 m per mile, US locale) when metric is set, and the
            // metric-formatted length when it is not.
            sub.setText(count == 0 ? getString(R.string.measure_hint_distance) : getString(R.string.measure_sub_area, pointsLabel, metric ? String.format(Locale.US, "%.2f mi", Double.valueOf(length / 1609.344)) : DistanceFormatter.format(length, true)));
        } else {
            double area = AdUtil.computePolygonArea(path);
            value.setText(Bearing.formatArea(area, unit));
            TextView perim = binding.txtPerimeter;
            double perimLength;
            // Fewer than three vertices give a perimeter of 0 and the area hint text.
            if (path.size() < 3) {
                perimLength = 0.0;
            } else {
                // Path length plus the haversine closing edge from the last vertex back to the first.
                GeoPoint last = (GeoPoint) CollectionsKt.last(path);
                GeoPoint first = (GeoPoint) CollectionsKt.first(path);
                double lat1 = Math.toRadians(last.lat);
                double lat2 = Math.toRadians(first.lat);
                double deltaLng = Math.toRadians(first.lng - last.lng);
                double h = Math.pow(Math.sin(deltaLng / 2.0), 2.0) * (Math.cos(lat2) * Math.cos(lat1))
                        + Math.pow(Math.sin((lat2 - lat1) / 2.0), 2.0);
                double closing = Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 1.27420176E07;
                // n vertices give n-1 path edges plus the closing edge, so a triangle sums all
                // three sides.
                perimLength = AdUtil.computePathLength(CollectionsKt.zipWithNext(path)) + closing;
            }
            perim.setText(DistanceFormatter.format(perimLength, metric));
            if (path.size() < 3) {
                sub.setText(getString(R.string.measure_hint_area));
            } else {
                // The secondary area uses a different unit from the main one: hectares when square
                // metres are selected, and square metres for any other unit.
                MeasureState other = unit == MeasureState.SQUARE_METERS ? MeasureState.HECTARES : MeasureState.SQUARE_METERS;
                sub.setText(getString(R.string.measure_sub_area, pointsLabel, Bearing.formatArea(area, other)));
            }
        }

        boolean canUndo = !r.isEmpty();
        // Undo and clear dim to 0.4 alpha when no points exist; this only changes their
        // appearance.
        float active = canUndo ? 1.0f : 0.4f;
        binding.btnUndo.setAlpha(active);
        binding.btnClear.setAlpha(active);
    }
}
