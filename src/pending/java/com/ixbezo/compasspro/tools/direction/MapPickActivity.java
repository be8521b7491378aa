package com.ixbezo.compasspro.tools.direction;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.R;

import unnamed.AppPrefs;
import unnamed.ArrayUtils;
import unnamed.BaseToolActivity;
import unnamed.ButtonClickListener;
import unnamed.ByteCodec;
import unnamed.ByteHandler;
import unnamed.CollectionUtils;
import unnamed.MiscUtils;
import unnamed.Formats;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LocationHolder;
import unnamed.LocationPermission;
import unnamed.LocationTracker;
import unnamed.MapCallbacks;
import unnamed.MapInteractionListener;
import unnamed.MapOverlayFactory;
import unnamed.MapPickBinding;
import unnamed.MultiHolder;
import unnamed.NumberParser;
import unnamed.Pair2;
import unnamed.PermissionCallback;
import unnamed.Preconditions2;
import unnamed.ViewFinder;
import unnamed.ta3;

/**
 * Полноэкранная карта для выбора точки: координаты центра экрана (под перекрестием)
 * показываются в txtCoords.
 */
public final class MapPickActivity extends BaseToolActivity implements MapCallbacks {

	@NonNull public final LazyHolder locationState = Formats.lazy(LazyMode.SYNCHRONIZED, new ByteHandler(this, (byte) 10));
	@NonNull public final LocationPermission locationPermission = new LocationPermission(this, new PermissionCallback((byte) 7));

	@Nullable
	public MultiHolder googleMap;

	@Override
	public ta3 inflateBinding(@NonNull LayoutInflater inflater) {
		// Views are checked in order and missingId always holds the ID being checked, so a failure
		// names the first view absent. imgCrosshair, map and txtHint only need to exist; they are
		// not kept in the binding.
		View view = inflater.inflate(R.layout.activity_map_pick, null, false);
		int missingId = R.id.btnBack;
		FrameLayout btnBack = (FrameLayout) ViewFinder.findChildViewById(view, R.id.btnBack);
		if (btnBack != null) {
			missingId = R.id.btnUse;
			TextView btnUse = (TextView) ViewFinder.findChildViewById(view, R.id.btnUse);
			if (btnUse != null) {
				missingId = R.id.imgCrosshair;
				if ((ImageView) ViewFinder.findChildViewById(view, R.id.imgCrosshair) != null) {
					missingId = R.id.map;
					if ((FragmentContainerView) ViewFinder.findChildViewById(view, R.id.map) != null) {
						missingId = R.id.txtCoords;
						TextView txtCoords = (TextView) ViewFinder.findChildViewById(view, R.id.txtCoords);
						if (txtCoords != null) {
							missingId = R.id.txtHint;
							if ((TextView) ViewFinder.findChildViewById(view, R.id.txtHint) != null) {
								return new MapPickBinding((ConstraintLayout) view, btnBack, btnUse, txtCoords);
							}
						}
					}
				}
			}
		}
		// This is reached only when a required view is missing; the message carries that view's
		// resource name.
		Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
		return null;
	}

	@Override
	public void setupViews(@Nullable Bundle savedInstanceState) {
		var binding = (MapPickBinding) getBinding();
		BaseToolActivity.applyInsets(binding.root);

		binding.btnBack.setOnClickListener(new ButtonClickListener(this, (byte) 0));
		binding.btnUse.setOnClickListener(new ButtonClickListener(this, (byte) 1));

		var mapFragment = getSupportFragmentManager().findFragmentById(R.id.map);
		// Only a SupportMapFragment triggers getMapAsync, and that is what calls onMapReady on
		// this activity.
		if (mapFragment instanceof SupportMapFragment fragment) {
			fragment.getMapAsync(this);
		}
	}

	@Override
	public void onMapReady(MultiHolder googleMap) {
		this.googleMap = googleMap;
		googleMap.getUiSettings().setZoomControlsEnabled();
		googleMap.getUiSettings().setMapToolbarEnabled();
		googleMap.getUiSettings().setCompassEnabled();
		googleMap.getUiSettings().setRotateGesturesEnabled();

		// The location layer is enabled only if permission is already granted when the map becomes
		// ready.
		if (locationPermission.isGranted()) {
			googleMap.enableLocation();
		}

		var type = AppPrefs.prefs.getInt("MAP_TYPE", 1);
		// Защита от неизвестных значений типа карты.
		if (1 > type || type >= 5) {
			type = 1;
		}
		googleMap.setMapType(type);

		// The overlay is created only for type 1; other types pass null.
		googleMap.addMarker(type == 1 ? MapOverlayFactory.create(this) : null);

		googleMap.setOnMarkerDragListener(new MapInteractionListener(this));
		googleMap.setOnMapLongClickListener(new MapInteractionListener(this));

		// A saved custom point is used only when both the lat and lng strings exist and parse.
		// Otherwise the tracker's current location is used.
		Pair2 custom = null;
		String customLat = AppPrefs.prefs.getString("DIRECTION_CUSTOM_LAT", null);
		if (customLat != null) {
			Double lat = NumberParser.toDoubleOrNull(customLat);
			if (lat != null) {
				String customLng = AppPrefs.prefs.getString("DIRECTION_CUSTOM_LNG", null);
				if (customLng != null) {
					Double lng = NumberParser.toDoubleOrNull(customLng);
					if (lng != null) {
						custom = new Pair2(lat, lng);
					}
				}
			}
		}

		LatLng target = null;
		if (custom != null) {
			target = new LatLng(((Number) custom.first).doubleValue(), ((Number) custom.second).doubleValue());
		} else {
			// With no location yet the camera is not moved.
			var loc = (LocationHolder) ((LocationTracker) locationState.getValue()).locationState.getValue();
			if (loc != null) {
				Location location = loc.location;
				target = new LatLng(location.getLatitude(), location.getLongitude());
			}
		}
		if (target != null) {
			googleMap.animateCamera(ByteCodec.newLatLngZoom(target, 16f));
		}
		// This runs whether or not the camera was moved, so txtCoords reflects the camera position
		// at this call.
		updateCoordinates();
	}

	/**
	 * Обновляет текст с координатами из текущей позиции камеры — это координаты
	 * центра экрана, которые пользователь видит под перекрестием.
	 */
	public void updateCoordinates() {
		// If the map, camera position or target is null, the method returns and the previous text
		// stays.
		var map = googleMap;
		if (map == null) return;
		var pos = map.getCameraPosition();
		if (pos == null) return;
		var target = pos.target;
		if (target == null) return;
		String[] coords = new String[2];
		// The coordinate format follows the CORDTYPE preference, default 0. The text becomes
		// "latitude, longitude".
		var parts = MiscUtils.formatCoordinates(
				target.latitude,
				target.longitude,
				AppPrefs.prefs.getInt("CORDTYPE", 0)
		);
		TextView txtCoords = ((MapPickBinding) getBinding()).txtCoords;
		coords[0] = parts.firstValue;
		coords[1] = parts.secondValue;
		txtCoords.setText(CollectionUtils.joinToString(ArrayUtils.toList(coords), ", ", null, null, null, 62));
	}
}
