package com.ixbezo.compasspro.tools.measure;

import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityMeasureBinding;
import unnamed.AdUtil;
import unnamed.AdsLayoutBinding;
import unnamed.AppPrefs;
import unnamed.ArrayLists;
import unnamed.BaseToolActivity;
import unnamed.Bearing;
import unnamed.BinderBase;
import unnamed.ByteCodec;
import unnamed.ClickHandler;
import unnamed.CollectionUtils;
import unnamed.CollectionView;
import unnamed.Collections2;
import unnamed.DelegateProxy;
import unnamed.DispatchTask;
import unnamed.DistanceFormatter;
import unnamed.EntriesIterator;
import unnamed.Formats;
import unnamed.Fragment;
import unnamed.GeoPoint;
import unnamed.IBinder2;
import unnamed.IntProgression;
import unnamed.IntRangeIterator;
import unnamed.IterableSizes;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LifecycleState;
import unnamed.LocationHolder;
import unnamed.LocationPermission;
import unnamed.LocationTracker;
import unnamed.MapCallbacks;
import unnamed.MapDelegateProxy;
import unnamed.MapStyles;
import unnamed.MarkerDelegate;
import unnamed.MarkerDelegateProxy;
import unnamed.MarkerHandle;
import unnamed.MarkerIcons;
import unnamed.MarkerSpec;
import unnamed.MeasureCameraListener;
import unnamed.MeasureClickListener;
import unnamed.MeasureMode;
import unnamed.MeasureState;
import unnamed.MiscUtils;
import unnamed.Mp4VttDecoder;
import unnamed.MultiHolder;
import unnamed.Pair2;
import unnamed.ParcelWriter;
import unnamed.PatternPart;
import unnamed.PolygonDelegate;
import unnamed.PolygonHandle;
import unnamed.PolygonSpec;
import unnamed.PolylineHandle;
import unnamed.PolylineOptions;
import unnamed.Preconditions2;
import unnamed.RemoteErrors;
import unnamed.StrokePattern;
import unnamed.SuspendTask;
import unnamed.ViewBinding;
import unnamed.ViewFinder;
import unnamed.ViewModelFactory;

/**
 * Map screen that measures either a path length or an enclosed area. Committed vertices live in
 * points, in the order they were added. The camera target, shown under the crosshair, acts as a
 * pending next vertex in the live previews. Every map object is kept as a handle so it can be
 * removed before the next redraw.
 */
public final class MeasureActivity extends BaseToolActivity implements MapCallbacks {

    public MultiHolder map;
    public final LazyHolder locationTracker = Formats.lazy(LazyMode.SYNCHRONIZED,
            new ViewModelFactory(this, (byte) 11));
    public final LocationPermission activityHelper =
            new LocationPermission(this, new DispatchTask(this, (byte) 10));

    public boolean centeredOnLocation;
    /**
     * Holds GeoPoint entries only, committed ones only; the crosshair point is never stored here.
     * Saved and restored as the parallel "lat"/"lng" arrays.
     */
    public final ArrayList points = new ArrayList();
    public MeasureMode mode = MeasureMode.DISTANCE;
    /**
     * The initial unit follows the IS_METRIC preference: hectares when metric, acres otherwise. A
     * unit key saved in the instance state overrides it.
     */
    public MeasureState unit = AppPrefs.prefs.getBoolean("IS_METRIC", true) ? MeasureState.HECTARES : MeasureState.ACRES;

    public PolylineHandle distanceLine;
    public PolygonHandle areaPolygon;
    public final ArrayList pointMarkers = new ArrayList();
    public final ArrayList segmentMarkers = new ArrayList();
    public MarkerHandle totalMarker;
    /**
     * Text of the label currently on totalMarker. It lets a camera move that leaves the total
     * unchanged skip rebuilding the icon.
     */
    public String totalMarkerText;
    public PolylineHandle shapeOverlay;

    /**
     * Stays empty until setUpViews inflates the unit row, so updateUnitSelection has to tolerate a
     * shorter list.
     */
    public List unitViews = Collections2.EMPTY;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_measure, null, false);
        int id;
        // Any missing view breaks out of this block with id still holding the ID that failed, so
        // the error below names the exact resource.
        missing:
        {
            id = R.id.btnAdd;
            TextView btnAdd = (TextView) ViewFinder.findChildViewById(view, id);
            if (btnAdd == null) break missing;
            id = R.id.btnBack;
            FrameLayout btnBack = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (btnBack == null) break missing;
            id = R.id.btnClear;
            FrameLayout btnClear = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (btnClear == null) break missing;
            id = R.id.btnLayers;
            FrameLayout btnLayers = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (btnLayers == null) break missing;
            id = R.id.btnLocate;
            FrameLayout btnLocate = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (btnLocate == null) break missing;
            id = R.id.btnUndo;
            FrameLayout btnUndo = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (btnUndo == null) break missing;
            id = R.id.imgCrosshair;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) break missing;
            id = R.id.layAds;
            View adsView = ViewFinder.findChildViewById(view, id);
            if (adsView == null) break missing;
            AdsLayoutBinding layAds = AdsLayoutBinding.bind(adsView);
            id = R.id.layControls;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missing;
            id = R.id.layPerimeter;
            LinearLayout layPerimeter = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (layPerimeter == null) break missing;
            id = R.id.layTop;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missing;
            id = R.id.layUnits;
            LinearLayout layUnits = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (layUnits == null) break missing;
            id = R.id.map;
            if ((FragmentContainerView) ViewFinder.findChildViewById(view, id) == null) break missing;
            id = R.id.panel;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missing;
            id = R.id.tabArea;
            TextView tabArea = (TextView) ViewFinder.findChildViewById(view, id);
            if (tabArea == null) break missing;
            id = R.id.tabDistance;
            TextView tabDistance = (TextView) ViewFinder.findChildViewById(view, id);
            if (tabDistance == null) break missing;
            id = R.id.txtPerimeter;
            TextView txtPerimeter = (TextView) ViewFinder.findChildViewById(view, id);
            if (txtPerimeter == null) break missing;
            id = R.id.txtSub;
            TextView txtSub = (TextView) ViewFinder.findChildViewById(view, id);
            if (txtSub == null) break missing;
            id = R.id.txtTotal;
            TextView txtTotal = (TextView) ViewFinder.findChildViewById(view, id);
            if (txtTotal == null) break missing;
            id = R.id.txtTotalLabel;
            TextView txtTotalLabel = (TextView) ViewFinder.findChildViewById(view, id);
            if (txtTotalLabel == null) break missing;
            return new ActivityMeasureBinding((LinearLayout) view, btnAdd, btnBack, btnClear, btnLayers,
                    btnLocate, btnUndo, layAds, layPerimeter, layUnits, tabArea, tabDistance,
                    txtPerimeter, txtSub, txtTotal, txtTotalLabel);
        }
        Preconditions2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void setupViews(Bundle bundle) {
        ActivityMeasureBinding binding = (ActivityMeasureBinding) getBinding();
        BaseToolActivity.applyInsets(binding.root);
        setupAds((RelativeLayout) binding.layAds.root);

        // Restore measurement state across rotation.
        CollectionView units = MeasureState.entries;
        // Restoring happens only when both coordinate arrays exist. Without them, mode and unit
        // also keep their defaults.
        if (bundle != null) {
            double[] lats = bundle.getDoubleArray("lat");
            double[] lngs = bundle.getDoubleArray("lng");
            if (lats != null && lngs != null) {
                points.clear();
                // Walks 0..lats.length-1; for an empty array this range is empty. It assumes lngs
                // is at least as long as lats, which holds because both are written from the same
                // list in onSaveInstanceState.
                Iterator iterator = new IntProgression(0, lats.length - 1, 1).iterator();
                while (((IntRangeIterator) iterator).hasMore) {
                    int i = ((IntRangeIterator) iterator).nextInt();
                    points.add(new GeoPoint(lats[i], lngs[i]));
                }
                // An out-of-range saved ordinal falls back to distance mode.
                int savedMode = bundle.getInt("mode");
                mode = savedMode >= 0 && savedMode < MeasureMode.entries.getSize()
                        ? (MeasureMode) MeasureMode.entries.get(savedMode) : MeasureMode.DISTANCE;
                String u = bundle.getString("unit");
                Iterator iterator1 = units.iterator();
                MeasureState restored = null;
                while (true) {
                    EntriesIterator entriesIterator = (EntriesIterator) iterator1;
                    if (!entriesIterator.hasNext()) break;
                    Object next = entriesIterator.next();
                    if (((MeasureState) next).key.equals(u)) {
                        restored = (MeasureState) next;
                        break;
                    }
                }
                // An unknown or missing key leaves the preference-based default in place.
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
        // Unit labels are added in MeasureState.entries order. updateUnitSelection depends on that
        // index-for-index match.
        ArrayList views = new ArrayList(IterableSizes.sizeOrDefault(units));
        Iterator iterator = units.iterator();
        while (true) {
            EntriesIterator entriesIterator = (EntriesIterator) iterator;
            if (!entriesIterator.hasNext()) break;
            MeasureState entry = (MeasureState) entriesIterator.next();
            View view = getLayoutInflater().inflate(R.layout.item_measure_unit, unitRow, false);
            TextView unitView = (TextView) view;
            unitView.setText(entry.label);
            unitView.setOnClickListener(new ClickHandler(this, entry, (byte) 1));
            unitRow.addView(unitView);
            views.add(unitView);
        }
        unitViews = views;
        updateUnitSelection();

        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.map);
        // Any other fragment type is treated as absent. map then stays null, and every overlay
        // method returns early.
        if (!(fragmentById instanceof SupportMapFragment)) fragmentById = null;
        SupportMapFragment mapFragment = (SupportMapFragment) fragmentById;
        if (mapFragment != null) mapFragment.getMapAsync(this);

        SuspendTask suspendTask = new SuspendTask((byte) 7, null, this);
        MiscUtils.repeatOnLifecycle(this, LifecycleState.STARTED, suspendTask);

        updateModeTabs();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ArrayList pos = points;
        ArrayList lats = new ArrayList(IterableSizes.sizeOrDefault(pos));
        for (Object point : pos) {
            lats.add(Double.valueOf(((GeoPoint) point).lat));
        }
        bundle.putDoubleArray("lat", CollectionUtils.toDoubleArray(lats));
        ArrayList lngs = new ArrayList(IterableSizes.sizeOrDefault(pos));
        for (Object point : pos) {
            lngs.add(Double.valueOf(((GeoPoint) point).lng));
        }
        bundle.putDoubleArray("lng", CollectionUtils.toDoubleArray(lngs));
        // Mode is stored by ordinal and unit by key. Reordering MeasureMode entries would change
        // what a saved state restores to; renaming a unit key would drop the saved unit.
        bundle.putInt("mode", mode.ordinal());
        bundle.putString("unit", unit.key);
    }

    public final void updateModeTabs() {
        ActivityMeasureBinding binding = (ActivityMeasureBinding) getBinding();
        int on = getColor(R.color.compass_on_accent);
        int off = getColor(R.color.compass_text_secondary);
        Pair2[] pairs = new Pair2[]{
                new Pair2(binding.tabDistance, MeasureMode.DISTANCE),
                new Pair2(binding.tabArea, MeasureMode.AREA),
        };
        Iterator iterator = ArrayLists.listOf(pairs).iterator();
        while (iterator.hasNext()) {
            Pair2 pair = (Pair2) iterator.next();
            TextView tab = (TextView) pair.first;
            boolean selected = mode == (MeasureMode) pair.second;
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
        // Only committed points go in here, without the crosshair. With no points, an empty list
        // is passed, so the readout shows zero rather than a lone crosshair.
        updateTotals(points.isEmpty() ? Collections2.EMPTY : points);
    }

    public final void updateUnitSelection() {
        int index = 0;
        EntriesIterator iterator = new EntriesIterator(MeasureState.entries);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int i = index + 1;
            // Guards the running index against int overflow before it is used.
            if (index < 0) ArrayLists.throwIndexOverflow();
            MeasureState entry = (MeasureState) next;
            // getOrNull returns null past the end of unitViews, which covers the empty list used
            // before the row exists.
            TextView textView = (TextView) CollectionUtils.getOrNull(index, unitViews);
            if (textView != null) {
                textView.setSelected(entry == unit);
            }
            index = i;
        }
    }

    @Override
    public final void onMapReady(MultiHolder googleMap) {
        map = googleMap;
        googleMap.getUiSettings().disableCompass();
        googleMap.getUiSettings().disableMyLocationButton();
        googleMap.getUiSettings().disableMapToolbar();
        googleMap.getUiSettings().disableZoomControls();
        googleMap.getUiSettings().disableIndoorLevelPicker();
        // My-location is switched on only when permission is already granted. The Maps SDK rejects
        // enabling it without permission.
        if (activityHelper.isGranted()) googleMap.enableMyLocation();
        applyMapType();

        googleMap.setOnCameraMoveListener(new MeasureCameraListener(this));
        googleMap.setOnCameraIdleListener(new MeasureCameraListener(this));

        // Center on the measurement (last point), else the user's current location.
        LocationHolder userLocation = (LocationHolder) ((LocationTracker) locationTracker.getValue()).locationState.getValue();
        // Committed points take priority: the camera goes to the last one. The user's location is
        // used only when nothing has been measured yet. With neither, the camera is left as it is.
        // Both cases zoom to 17.
        if (userLocation != null && points.isEmpty()) {
            // Set only on this path.
            centeredOnLocation = true;
            Location loc = userLocation.location;
            googleMap.moveCamera(ByteCodec.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 17f));
        } else if (!points.isEmpty()) {
            googleMap.moveCamera(ByteCodec.newLatLngZoom(new LatLng(((GeoPoint) CollectionUtils.last(points)).lat, ((GeoPoint) CollectionUtils.last(points)).lng), 17f));
        }

        // This has to run after map is assigned, because redrawOverlays returns immediately while
        // map is null.
        redrawOverlays();
    }

    public final void applyMapType() {
        MultiHolder map = this.map;
        if (map == null) return;
        int savedType = AppPrefs.prefs.getInt("MAP_TYPE", 1);
        // Valid saved types are 1 to 4; anything else falls back to 1.
        if (!(1 <= savedType && savedType < 5)) savedType = 1;
        map.setMapType(savedType);
        // The themed style is applied only for type 1. Every other type clears it with null.
        map.setMapStyle(savedType == 1 ? MapStyles.themedStyle(this) : null);
    }

    // ------------------------------------------------------------------ map overlays

    public final void redrawShapeAndTotal() {
        MultiHolder gMap = this.map;
        if (gMap == null) return;
        LatLng target = gMap.getCameraPosition().target;
        GeoPoint crosshair = new GeoPoint(target.latitude, target.longitude);
        // This is the effective path: committed points plus the crosshair as a trailing vertex.
        // With no committed points it stays empty, so the crosshair alone draws nothing.
        List eff = points.isEmpty() ? Collections2.EMPTY : CollectionUtils.plusElement(points, crosshair);

        int accent = getColor(R.color.compass_accent);
        // & binds before |, so this keeps the accent's RGB and sets alpha to 0xAA (170 of 255).
        // For example, 0xFF2196F3 becomes 0xAA2196F3.
        int dotted = accent & 0xFFFFFF | 0xAA000000;
        List dots = ArrayLists.listOf(new StrokePattern[]{new PatternPart((byte) 0), new PatternPart((byte) 1)});

        PolylineHandle shape = this.shapeOverlay;
        if (shape != null) shape.remove();
        this.shapeOverlay = null;
        List shapeVertices;
        // Fewer than two effective vertices means no preview line. In distance mode the preview is
        // only the segment from the last committed point to the crosshair; the solid line through
        // committed points is drawn in redrawOverlays.
        if (eff.size() < 2) {
            shapeVertices = null;
        } else if (mode == MeasureMode.AREA) {
            // Close the outline back to the first vertex once it is a polygon.
            Iterable iterable = eff.size() >= 3 ? CollectionUtils.plusElement(eff, CollectionUtils.first(eff)) : eff;
            ArrayList destination = new ArrayList(IterableSizes.sizeOrDefault(iterable));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                GeoPoint geoPoint = (GeoPoint) iterator.next();
                destination.add(new LatLng(geoPoint.lat, geoPoint.lng));
            }
            shapeVertices = destination;
        } else {
            shapeVertices = ArrayLists.listOf(new LatLng[]{
                    new LatLng(((GeoPoint) CollectionUtils.last(points)).lat, ((GeoPoint) CollectionUtils.last(points)).lng),
                    target,
            });
        }
        if (shapeVertices != null) {
            PolylineOptions opts = new PolylineOptions();
            opts.addAll(shapeVertices);
            opts.color = dotted;
            opts.width = 8f;
            opts.pattern = dots;
            opts.zIndex = 1.0f;
            this.shapeOverlay = gMap.addPolyline(opts);
        }

        // In area mode the polygon includes the crosshair, so it is rebuilt on every redraw. First
        // the old polygon's delegate receives transaction 1 and the reference is cleared. In
        // distance mode this block is skipped and areaPolygon is left to redrawOverlays.
        if (mode == MeasureMode.AREA) {
            PolygonHandle area = this.areaPolygon;
            if (area != null) {
                try {
                    BinderBase delegate = (DelegateProxy) area.delegate;
                    delegate.transactAndReadException(delegate.obtainData(), 1);
                } catch (RemoteException e) {
                    // After a RemoteException nothing later in this method runs, including the
                    // total marker and readout updates.
                    RemoteErrors.rethrow(e);
                    return;
                }
            }
            this.areaPolygon = null;
            if (eff.size() >= 3) {
                PolygonSpec opts = new PolygonSpec();
                ArrayList destination = new ArrayList(IterableSizes.sizeOrDefault(eff));
                Iterator iterator = eff.iterator();
                while (iterator.hasNext()) {
                    GeoPoint geoPoint = (GeoPoint) iterator.next();
                    destination.add(new LatLng(geoPoint.lat, geoPoint.lng));
                }
                opts.points.addAll(destination);
                // Fill uses the accent RGB at alpha 0x33 (51 of 255, about 20%), under a fully
                // opaque accent stroke.
                opts.fillColor = 0x33000000 | (accent & 0xFFFFFF);
                opts.strokeColor = accent;
                opts.strokeWidth = 8f;
                opts.zIndex = 0.5f;
                PolygonHandle created;
                try {
                    BinderBase mapDelegate = (MapDelegateProxy) gMap.delegate;
                    Parcel data = mapDelegate.obtainData();
                    ParcelWriter.writeParcelable(data, opts);
                    Parcel reply = mapDelegate.transactAndReply(data, 10);
                    IBinder binder = reply.readStrongBinder();
                    PolygonDelegate polygonDelegate;
                    if (binder == null) {
                        polygonDelegate = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                        polygonDelegate = local instanceof PolygonDelegate ? (PolygonDelegate) local
                                : new DelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate",
                                (byte) 3);
                    }
                    reply.recycle();
                    created = new PolygonHandle(polygonDelegate);
                } catch (RemoteException e) {
                    RemoteErrors.rethrow(e);
                    return;
                }
                this.areaPolygon = created;
            }
        }

        // One total label is reused across camera moves. It is created once, moved each time, and
        // given a new icon only when its text changes.
        MultiHolder m = this.map;
        if (m != null) {
            boolean metric = AppPrefs.prefs.getBoolean("IS_METRIC", true);
            Pair2 pair;
            if (eff.size() < 2) {
                pair = new Pair2(null, null);
            } else if (mode == MeasureMode.DISTANCE) {
                GeoPoint last = (GeoPoint) CollectionUtils.last(points);
                // The label sits at the plain average of latitude and longitude of the pending
                // segment's ends.
                LatLng mid = new LatLng((last.lat + crosshair.lat) / 2.0, (last.lng + crosshair.lng) / 2.0);
                String label = DistanceFormatter.format(AdUtil.computePathLength(ArrayLists.listOf(new GeoPoint[]{last, crosshair})), metric);
                pair = new Pair2(mid, label);
            } else if (eff.size() < 3) {
                pair = new Pair2(null, null);
            } else {
                // The area label goes at the mean of all effective vertices, including the
                // crosshair.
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
                pair = new Pair2(center, format);
            }
            LatLng centerPos = (LatLng) pair.first;
            String text = (String) pair.second;
            if (centerPos == null || text == null) {
                MarkerHandle total = this.totalMarker;
                if (total != null) total.remove();
                this.totalMarker = null;
                this.totalMarkerText = null;
            } else {
                MarkerHandle total = this.totalMarker;
                if (total == null) {
                    MarkerSpec marker = new MarkerSpec();
                    marker.position = centerPos;
                    marker.icon = MarkerIcons.label(this, text);
                    marker.anchorU = 0.5f;
                    marker.anchorV = 0.5f;
                    marker.zIndex = 2.0f;
                    this.totalMarker = m.addMarker(marker);
                    this.totalMarkerText = text;
                } else {
                    total.setPosition(centerPos);
                    // Rebuilding the label bitmap is skipped when the formatted total is
                    // unchanged, which is the usual case during small camera moves.
                    if (!text.equals(this.totalMarkerText)) {
                        Mp4VttDecoder icon = MarkerIcons.label(this, text);
                        MarkerDelegate markerDelegate = total.delegate;
                        try {
                            IBinder2 wrapper = (IBinder2) icon.wrapper;
                            BinderBase proxy = (MarkerDelegateProxy) markerDelegate;
                            Parcel data = proxy.obtainData();
                            ParcelWriter.writeBinder(data, wrapper);
                            proxy.transactAndReadException(data, 18);
                        } catch (RemoteException e) {
                            RemoteErrors.rethrow(e);
                            return;
                        }
                        this.totalMarkerText = text;
                    }
                }
            }
        }

        updateTotals(eff);
    }

    /**
     * A full rebuild after the committed points or the mode change. All handles are removed and
     * cleared first so no stale objects stay on the map. Then it chains into redrawShapeAndTotal
     * for the crosshair preview.
     */
    public final void redrawOverlays() {
        MultiHolder gMap = this.map;
        if (gMap == null) return;

        PolylineHandle line = this.distanceLine;
        if (line != null) line.remove();
        this.distanceLine = null;
        PolygonHandle polygon = this.areaPolygon;
        if (polygon != null) {
            try {
                BinderBase delegate = (DelegateProxy) polygon.delegate;
                delegate.transactAndReadException(delegate.obtainData(), 1);
            } catch (RemoteException e) {
                RemoteErrors.rethrow(e);
                return;
            }
        }
        this.areaPolygon = null;
        ArrayList pos = this.pointMarkers;
        ArrayList seg = this.segmentMarkers;
        // Vertex and segment markers are removed together, and then both lists are emptied.
        Iterator iterator = CollectionUtils.plusAll(pos, seg).iterator();
        while (iterator.hasNext()) ((MarkerHandle) iterator.next()).remove();
        pos.clear();
        seg.clear();

        int accent = getColor(R.color.compass_accent);
        ArrayList destination = new ArrayList(IterableSizes.sizeOrDefault(points));
        Iterator iterator1 = points.iterator();
        ArrayList r = destination;
        while (iterator1.hasNext()) {
            GeoPoint geoPoint = (GeoPoint) iterator1.next();
            r.add(new LatLng(geoPoint.lat, geoPoint.lng));
        }

        // The solid path through committed points is drawn only in distance mode. Area mode draws
        // its outline as the polygon instead.
        if (mode == MeasureMode.DISTANCE && r.size() >= 2) {
            PolylineOptions polyline = new PolylineOptions();
            polyline.addAll(r);
            polyline.color = accent;
            polyline.width = 8f;
            polyline.zIndex = 1.0f;
            this.distanceLine = gMap.addPolyline(polyline);
        }

        int index = 0;
        ArrayList r2 = points;
        List list = r2;
        Iterator iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            int i = index + 1;
            if (index < 0) ArrayLists.throwIndexOverflow();
            GeoPoint geoPoint = (GeoPoint) iterator2.next();
            MarkerSpec marker = new MarkerSpec();
            marker.position = new LatLng(geoPoint.lat, geoPoint.lng);
            // Vertex labels are 1-based: the first point shows 1.
            marker.icon = MarkerIcons.numbered(this, i, -9125317);
            marker.anchorU = 0.5f;
            marker.anchorV = 0.5f;
            marker.zIndex = 3.0f;
            pos.add(gMap.addMarker(marker));
            index = i;
        }

        // Only distance mode gets per-segment labels, placed at the coordinate midpoint of each
        // consecutive pair.
        if (mode == MeasureMode.DISTANCE) {
            boolean metric = AppPrefs.prefs.getBoolean("IS_METRIC", true);
            Iterator iterator3 = CollectionUtils.zipWithNext(list).iterator();
            while (true) {
                Iterator iterator4 = (Iterator) iterator3;
                if (!iterator4.hasNext()) break;
                Pair2 pair = (Pair2) iterator4.next();
                GeoPoint geoPoint2 = (GeoPoint) pair.first;
                GeoPoint geoPoint3 = (GeoPoint) pair.second;
                LatLng mid = new LatLng((geoPoint2.lat + geoPoint3.lat) / 2.0, (geoPoint2.lng + geoPoint3.lng) / 2.0);
                // This list has exactly two points, so the loop below computes a single distance
                // and first() reads it.
                Iterable segments = CollectionUtils.zipWithNext(ArrayLists.listOf(new GeoPoint[]{geoPoint2, geoPoint3}));
                ArrayList distances = new ArrayList(IterableSizes.sizeOrDefault(segments));
                for (Object segment : segments) {
                    // Great-circle (haversine) distance in metres.
                    GeoPoint from = (GeoPoint) ((Pair2) segment).first;
                    GeoPoint to = (GeoPoint) ((Pair2) segment).second;
                    double lat1 = Math.toRadians(from.lat);
                    double lat2 = Math.toRadians(to.lat);
                    double deltaLng = Math.toRadians(to.lng - from.lng);
                    double h = Math.pow(Math.sin(deltaLng / 2.0), 2.0) * (Math.cos(lat2) * Math.cos(lat1))
                            + Math.pow(Math.sin((lat2 - lat1) / 2.0), 2.0);
                    // The factor is twice the mean Earth radius, 2 × 6,371,008.8 m. For example,
                    // two equator points 1° of longitude apart give about 111,195 m.
                    distances.add(Double.valueOf(Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 1.27420176E07));
                }
                double metres = ((Number) CollectionUtils.first(distances)).doubleValue();
                MarkerSpec marker = new MarkerSpec();
                marker.position = mid;
                marker.icon = MarkerIcons.label(this, DistanceFormatter.format(metres, metric));
                marker.anchorU = 0.5f;
                marker.anchorV = 0.5f;
                marker.zIndex = 2.0f;
                seg.add(gMap.addMarker(marker));
            }
        }

        // Must come last so the preview and totals use the freshly rebuilt overlays.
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
        String pointsLabel = count == 1 ? getString(R.string.measure_points_one) : getString(R.string.measure_points_many, new Object[]{Integer.valueOf(count)});

        if (mode == MeasureMode.DISTANCE) {
            double length = AdUtil.computePathLength(path);
            value.setText(DistanceFormatter.format(length, metric));
            // The sub line shows the other unit system. Metric users see miles, imperial users see
            // metric; for example, 1609.344 m gives "1.00 mi". Locale.US keeps the decimal point
            // independent of the device locale.
            sub.setText(count == 0 ? getString(R.string.measure_hint_distance) : getString(R.string.measure_sub_area, pointsLabel, metric ? String.format(Locale.US, "%.2f mi", Double.valueOf(length / 1609.344)) : DistanceFormatter.format(length, true)));
        } else {
            double area = AdUtil.computePolygonArea(path);
            value.setText(Bearing.formatArea(area, unit));
            TextView perim = binding.txtPerimeter;
            double perimLength;
            // Fewer than three vertices is not a polygon, so the perimeter reads as zero.
            if (path.size() < 3) {
                perimLength = 0.0;
            } else {
                // Path length plus the haversine closing edge from the last vertex back to the first.
                GeoPoint last = (GeoPoint) CollectionUtils.last(path);
                GeoPoint first = (GeoPoint) CollectionUtils.first(path);
                double lat1 = Math.toRadians(last.lat);
                double lat2 = Math.toRadians(first.lat);
                double deltaLng = Math.toRadians(first.lng - last.lng);
                double h = Math.pow(Math.sin(deltaLng / 2.0), 2.0) * (Math.cos(lat2) * Math.cos(lat1))
                        + Math.pow(Math.sin((lat2 - lat1) / 2.0), 2.0);
                // Same haversine factor as the segment labels, twice the mean Earth radius, so
                // both give the same edge lengths.
                double closing = Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 1.27420176E07;
                perimLength = AdUtil.computePathLength(path) + closing;
            }
            perim.setText(DistanceFormatter.format(perimLength, metric));
            if (path.size() < 3) {
                sub.setText(getString(R.string.measure_hint_area));
            } else {
                // The secondary figure uses square metres, or hectares when square metres is
                // already the main unit.
                MeasureState other = unit == MeasureState.SQUARE_METERS ? MeasureState.HECTARES : MeasureState.SQUARE_METERS;
                sub.setText(getString(R.string.measure_sub_area, pointsLabel, Bearing.formatArea(area, other)));
            }
        }

        // Only committed points count; the crosshair never makes undo or clear look active. This
        // changes appearance only, and the click listeners stay attached.
        boolean canUndo = !r.isEmpty();
        float active = canUndo ? 1.0f : 0.4f;
        binding.btnUndo.setAlpha(active);
        binding.btnClear.setAlpha(active);
    }
}
