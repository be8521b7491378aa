/*
 * One click listener serves many map controls, and the action byte chosen at construction picks
 * its branch. The branches dismiss the location prompt, reset the camera to north-up, zoom, open
 * the style sheet, toggle the grid, locate the user, share the map centre in seven coordinate
 * formats, cycle the displayed format, or expand the address text. Each branch reads or changes
 * fields of the shared MapFragment or keys in AppPrefs.prefs, then asks the fragment to refresh
 * the affected view.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class MapControlClickListener implements View.OnClickListener {

    /**
     * Every branch works through this fragment's map, bindings and flags; the listener keeps no
     * other state.
     */
    public final MapFragment fragment;

    /** Selects which map control this listener handles. */
    public final byte action;

    public MapControlClickListener(MapFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Action codes 0 to 8 each select one control; any other value falls to the default branch,
     * which toggles the address panel.
     */
    @Override
    public final void onClick(View view) {
        // Shared by cases 1 and 7, which both read the current camera.
        CameraPosition position;

        switch (action) {

            case 0:
                // The flag is set before updateLocationEmptyState is called, so that call already
                // sees it.
                fragment.locationPermissionDismissed = true;
                fragment.updateLocationEmptyState();

                break;

            case 1:
                // Until googleMap is set, clicks on this and the zoom controls do nothing.
                if (fragment.googleMap != null) {
                    position = fragment.googleMap.getCameraPosition();

                    // Same target and zoom, with tilt and bearing reset to zero.
                    final CameraPosition northUp = new CameraPosition(
                            position.target,
                            position.zoom,
                            0f,
                            0f
                    );

                    // moveCamera jumps at once, with no animation.
                    fragment.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(northUp));
                }

                break;

            case 2:
                if (fragment.googleMap != null) {
                    // zoomIn and zoomOut change the zoom level by one step around the current
                    // target.
                    fragment.googleMap.moveCamera(CameraUpdateFactory.zoomIn());
                }

                break;

            case 3:
                if (fragment.googleMap != null) {
                    fragment.googleMap.moveCamera(CameraUpdateFactory.zoomOut());
                }

                break;

            case 4:
                final FragmentManager fragmentManager = fragment.getChildFragmentManager();

                // True only when no fragment tagged MapStyleSheet is attached, so a click while
                // the sheet is showing does not add a second one.
                final boolean includeFavorites = fragmentManager.findFragmentByTag("MapStyleSheet") == null;

                if (includeFavorites) {
                    final MapStyleSheet mapStyleSheet = new MapStyleSheet();

                    mapStyleSheet.show(fragmentManager, "MapStyleSheet");
                }

                break;

            case 5:
                // getClass() on a null prefs throws NullPointerException here, before any read or
                // write.
                AppPrefs.prefs.getClass();

                // An unset key counts as enabled, so the first click writes false.
                final boolean isGridEnabled = AppPrefs.prefs.getBoolean("MAP_GRID", true);

                AppPrefs.prefs.getClass();

                final SharedPreferences.Editor gridEditor = AppPrefs.prefs.edit();
                gridEditor.putBoolean("MAP_GRID", !isGridEnabled);
                // apply updates the in-memory preferences at once, so applyPreferences below
                // already reads the new value.
                gridEditor.apply();

                fragment.applyPreferences();

                break;

            case 6:
                final FragmentActivity host = fragment.getActivity();
                // With no host or a host of another type, activity is null, and the permission
                // request and settings check are skipped.
                final MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;

                // Without permission, the branch only asks for it and stops, so the camera is not
                // moved.
                if (!fragment.hasLocationPermission()) {
                    if (activity != null) {
                        activity.requestPermissionLocation();
                    }

                    break;
                }

                if (activity != null) {
                    // Priority 100 is the library's high-accuracy level; updates come every 10 s,
                    // no faster than every 5 s, with no distance threshold.
                    final LocationRequest.Builder builder = new LocationRequest.Builder(100, 10000L);
                    builder.setMinUpdateIntervalMillis(5000L);
                    builder.setMinUpdateDistanceMeters(0f);

                    final LocationRequest request = builder.build();

                    // A setting that is off is resolved by the user; the result comes back to
                    // MainActivity.onActivityResult with request code 1.
                    LocationServices.getSettingsClient(activity)
                            .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                            .addOnFailureListener(activity, e -> {
                                // Only resolvable failures open the system dialog; every other
                                // failure is dropped.
                                if (e instanceof ResolvableApiException) {
                                    try {
                                        ((ResolvableApiException) e).startResolutionForResult(activity, 1);
                                    } catch (IntentSender.SendIntentException ignored) {
                                    }
                                }
                            });
                }

                // The settings check runs asynchronously, so the camera moves here without waiting
                // for its outcome.
                fragment.moveCameraToLocation();

                break;

            case 7:
                // With no map or no camera target, nothing is shared.
                position = fragment.googleMap != null ? fragment.googleMap.getCameraPosition() : null;

                final LatLng center = position != null ? position.target : null;

                if (center != null) {
                    final double latitude = center.latitude;
                    final double longitude = center.longitude;

                    final String title = fragment.mapTitle;
                    // Label order must match the format index i passed to formatCoordinates below,
                    // from 0 to 6.
                    final List<String> formatLabels =
                            Arrays.asList(
                                    new String[] {
                                            fragment.getString(R.string.settings_fmt_dec_degs),
                                            fragment.getString(R.string.settings_fmt_dec_degs_micro),
                                            fragment.getString(R.string.settings_fmt_dec_mins),
                                            fragment.getString(R.string.settings_fmt_deg_min_secs),
                                            fragment.getString(R.string.settings_fmt_dec_min_secs),
                                            fragment.getString(R.string.settings_fmt_utm),
                                            fragment.getString(R.string.settings_fmt_mgrs)
                                    }
                            );

                    // Requires exactly seven labels, one per format index; any other count throws
                    // IllegalArgumentException.
                    if (formatLabels.size() == 7) {
                        final List<String> shareLines = new ArrayList<>();

                        // A title is added, followed by a blank line, only when it is non-null and
                        // not blank.
                        if (title != null && !StringsKt.isBlank(title)) {
                            shareLines.add(title);
                            shareLines.add("");
                        }

                        // Each format adds three lines: its label, its value, and a blank
                        // separator.
                        for (int i = 0; i < 7; i++) {
                            final CoordinateFormat v = MiscUtils.formatCoordinates(latitude, longitude, i);

                            String label = formatLabels.get(i);
                            String value = v.firstValue;

                            // Some formats return a second value, which is appended after three
                            // spaces.
                            if (v.secondValue != null) {
                                value = v.firstValue + "   " + v.secondValue;
                            }

                            shareLines.add(label);
                            shareLines.add(value);
                            shareLines.add("");
                        }

                        // Locale.US keeps a dot as the decimal separator, with six decimals:
                        // latitude 48.8584 and longitude 2.2945 give q=48.858400,2.294500.
                        final String url = String.format(Locale.US, "https://maps.google.com/?q=%.6f,%.6f", latitude, longitude);
                        shareLines.add(url);

                        // Without a title, the text has 7 × 3 format lines plus the link line, 22
                        // lines joined by newlines.
                        final String shareText = String.join("\n", shareLines);

                        final Intent intent = new Intent("android.intent.action.SEND")
                                .setType("text/plain")
                                .putExtra("android.intent.extra.TEXT", shareText);

                        // Wrapping in a chooser shows the app picker on every share.
                        final Intent chooser = Intent.createChooser(intent, fragment.getString(R.string.map_share_title));
                        fragment.startActivity(chooser);
                    } else {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }

                break;

            case 8:
                AppPrefs.prefs.getClass();

                // Stored values 0 to 5 advance by one, while 6, a negative value or an
                // out-of-range value such as 9 all wrap to 0.
                final int nextCoordinateFormat = AppPrefs.prefs.getInt("CORDTYPE", 0);

                // Cycle through the seven coordinate formats.
                final int j = 0 <= nextCoordinateFormat && nextCoordinateFormat < 6 ? nextCoordinateFormat + 1 : 0;

                AppPrefs.prefs.getClass();

                final SharedPreferences.Editor formatEditor = AppPrefs.prefs.edit();
                formatEditor.putInt("CORDTYPE", j);
                formatEditor.apply();

                // Called after apply, so the display is redrawn with the new format.
                fragment.updateAddressDisplay();

                break;

            default:
                // pendingRefresh is flipped here, then read twice: true gives three address lines
                // and a 180° icon, false gives one line and no rotation.
                final boolean canCollapseAddress = !fragment.pendingRefresh;
                fragment.pendingRefresh = canCollapseAddress;

                final MapBinding b = fragment.getBinding();

                final TextView textView = b.addressText;
                final int maxLines = fragment.pendingRefresh ? 3 : 1;
                textView.setMaxLines(maxLines);

                final MapBinding f = fragment.getBinding();

                final ImageView imageView = f.expandIcon;
                final float rotation = fragment.pendingRefresh ? 180f : 0f;
                imageView.setRotation(rotation);

                break;
        }
    }
}
