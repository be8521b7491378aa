/*
 * Shows a full-screen map for picking a point: the crosshair marks the screen center, and
 * txtCoords shows the coordinates of the camera target. inflateBinding checks the required views
 * and builds the binding. setupViews wires the back and use buttons and requests the map
 * asynchronously. onMapReady configures the map, applies the saved map type, moves the camera to a
 * saved custom point or else to the tracker's location, registers MapInteractionListener for
 * camera move and idle, and fills the text once. updateCoordinates does nothing until googleMap is
 * set.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;
import unnamed.AppPrefs;
import unnamed.BaseToolActivity;
import unnamed.ButtonClickListener;
import unnamed.MiscUtils;
import unnamed.LocationPermission;
import unnamed.LocationTracker;
import unnamed.MapInteractionListener;
import unnamed.MapOverlayFactory;
import unnamed.MapPickBinding;

/**
 * Полноэкранная карта для выбора точки: координаты центра экрана (под перекрестием)
 * показываются в txtCoords.
 */
public final class MapPickActivity extends BaseToolActivity implements OnMapReadyCallback {

	/**
	 * The tracker is resolved from Koin on the first getValue and then reused. SYNCHRONIZED mode
	 * resolves it under a lock.
	 */
	@NonNull public final Lazy locationState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(LocationTracker.class));
	/**
	 * The permission helper is built with a callback that does nothing.
	 */
	@NonNull public final LocationPermission locationPermission = new LocationPermission(this, () -> Unit.INSTANCE);

	/**
	 * googleMap stays null until onMapReady.
	 */
	@Nullable
	public GoogleMap googleMap;

	@Override
	public ViewBinding inflateBinding(@NonNull LayoutInflater inflater) {
		// The view is inflated with no parent, so its root becomes the binding's root.
		View view = inflater.inflate(R.layout.activity_map_pick, null, false);
		// missingId follows the id being checked, so the exception names the first view that is
		// absent. imgCrosshair, map and txtHint are checked but not kept in the binding.
		int missingId = R.id.btnBack;
		FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btnBack);
		if (btnBack != null) {
			missingId = R.id.btnUse;
			TextView btnUse = (TextView) ViewBindings.findChildViewById(view, R.id.btnUse);
			if (btnUse != null) {
				missingId = R.id.imgCrosshair;
				if ((ImageView) ViewBindings.findChildViewById(view, R.id.imgCrosshair) != null) {
					missingId = R.id.map;
					if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.map) != null) {
						missingId = R.id.txtCoords;
						TextView txtCoords = (TextView) ViewBindings.findChildViewById(view, R.id.txtCoords);
						if (txtCoords != null) {
							missingId = R.id.txtHint;
							if ((TextView) ViewBindings.findChildViewById(view, R.id.txtHint) != null) {
								return new MapPickBinding((ConstraintLayout) view, btnBack, btnUse, txtCoords);
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public void setupViews(@Nullable Bundle savedInstanceState) {
		var binding = (MapPickBinding) getBinding();
		BaseToolActivity.applyInsets(binding.root);

		// Both buttons share one listener class, told apart by the byte code: 0 for btnBack, 1 for
		// btnUse.
		binding.btnBack.setOnClickListener(new ButtonClickListener(this, (byte) 0));
		binding.btnUse.setOnClickListener(new ButtonClickListener(this, (byte) 1));

		var mapFragment = getSupportFragmentManager().findFragmentById(R.id.map);
		// If the container doesn't hold a SupportMapFragment, onMapReady never runs and txtCoords
		// is never filled.
		if (mapFragment instanceof SupportMapFragment fragment) {
			fragment.getMapAsync(this);
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		googleMap.getUiSettings().setZoomControlsEnabled(false);
		googleMap.getUiSettings().setMapToolbarEnabled(false);
		googleMap.getUiSettings().setCompassEnabled(false);
		// With rotate gestures off, the user can't turn the map.
		googleMap.getUiSettings().setRotateGesturesEnabled(false);

		// setMyLocationEnabled throws a SecurityException without location permission, so the
		// layer is turned on only when it is granted.
		if (locationPermission.isGranted()) {
			googleMap.setMyLocationEnabled(true);
		}

		var type = AppPrefs.prefs.getInt("MAP_TYPE", 1);
		// Защита от неизвестных значений типа карты.
		if (1 > type || type >= 5) {
			type = 1;
		}
		googleMap.setMapType(type);

		// The custom style is applied only to the normal type. Passing null clears any style for
		// the others.
		googleMap.setMapStyle(type == 1 ? MapOverlayFactory.create(this) : null);

		googleMap.setOnCameraMoveListener(new MapInteractionListener(this));
		googleMap.setOnCameraIdleListener(new MapInteractionListener(this));

		// A custom point needs both strings present and parseable. For example, "55.75" and
		// "37.62" give the pair (55.75, 37.62). If either string is missing or malformed, the
		// tracker's location is used instead.
		Pair custom = null;
		String customLat = AppPrefs.prefs.getString("DIRECTION_CUSTOM_LAT", null);
		if (customLat != null) {
			Double lat = StringsKt.toDoubleOrNull(customLat);
			if (lat != null) {
				String customLng = AppPrefs.prefs.getString("DIRECTION_CUSTOM_LNG", null);
				if (customLng != null) {
					Double lng = StringsKt.toDoubleOrNull(customLng);
					if (lng != null) {
						custom = new Pair(lat, lng);
					}
				}
			}
		}

		LatLng target = null;
		if (custom != null) {
			target = new LatLng(((Number) custom.getFirst()).doubleValue(), ((Number) custom.getSecond()).doubleValue());
		} else {
			// If the tracker has no location either, the camera stays where the map put it.
			var loc = ((LocationTracker) locationState.getValue()).locationState.getValue();
			if (loc != null) {
				Location location = loc.location;
				target = new LatLng(location.getLatitude(), location.getLongitude());
			}
		}
		if (target != null) {
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 16f));
		}
		// animateCamera is asynchronous, so this first update shows the camera target from before
		// the animation.
		updateCoordinates();
	}

	/**
	 * Обновляет текст с координатами из текущей позиции камеры — это координаты
	 * центра экрана, которые пользователь видит под перекрестием.
	 */
	public void updateCoordinates() {
		var map = googleMap;
		if (map == null) return;
		var pos = map.getCameraPosition();
		if (pos == null) return;
		var target = pos.target;
		if (target == null) return;
		String[] coords = new String[2];
		// The CORDTYPE preference, default 0, selects the coordinate format.
		var parts = MiscUtils.formatCoordinates(
				target.latitude,
				target.longitude,
				AppPrefs.prefs.getInt("CORDTYPE", 0)
		);
		TextView txtCoords = ((MapPickBinding) getBinding()).txtCoords;
		coords[0] = parts.firstValue;
		coords[1] = parts.secondValue;
		// filterNotNull drops any null part, so a single part appears alone without the ", "
		// separator.
		txtCoords.setText(String.join(", ", ArraysKt.filterNotNull(coords)));
	}
}
