package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MapControlClickListener implements View.OnClickListener {

    public final MapFragment fragment;

    /** Selects which map control this listener handles. */
    public final byte action;

    public MapControlClickListener(MapFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CameraPosition position;

        switch (action) {

            case 0:
                fragment.locationPermissionDismissed = true;
                fragment.updateLocationEmptyState();

                break;

            case 1:
                if (fragment.googleMap != null) {
                    position = fragment.googleMap.getCameraPosition();

                    AdUtil.checkNotNullWithMessage(position, "previous must not be null.");

                    // Same target and zoom, with tilt and bearing reset to zero.
                    final CameraPosition northUp = new CameraPosition(
                            position.target,
                            position.zoom,
                            0f,
                            0f
                    );

                    try {
                        final RemoteDelegate factory = ByteCodec.cameraUpdateFactory;
                        AdUtil.checkNotNullWithMessage(factory, "CameraUpdateFactory is not initialized");

                        // Ask the camera update factory (transaction 7) for an update to the new position.
                        final Parcel request = factory.obtainParcel();
                        ParcelWriter.writeParcelable(request, northUp);
                        final Parcel reply = factory.transactForReply(request, 7);
                        final WrappedObject binder = WrappedObjects.asInterface(reply.readStrongBinder());
                        reply.recycle();
                        AdUtil.checkNotNull(binder);

                        // Hand the update to the map (transaction 5).
                        final RemoteDelegate map = (MapDelegate) fragment.googleMap.first;
                        final Parcel update = map.obtainParcel();
                        ParcelWriter.writeInterface(update, binder);
                        map.transact(update, 5);
                    } catch (final RemoteException e) {
                        RemoteErrors.rethrow(e);
                    }
                }

                break;

            case 2:
                if (fragment.googleMap != null) {
                    try {
                        final RemoteDelegate factory = ByteCodec.cameraUpdateFactory;
                        AdUtil.checkNotNullWithMessage(factory, "CameraUpdateFactory is not initialized");

                        final Parcel reply = factory.transactForReply(factory.obtainParcel(), 1);
                        final WrappedObject binder = WrappedObjects.asInterface(reply.readStrongBinder());
                        reply.recycle();
                        AdUtil.checkNotNull(binder);

                        final RemoteDelegate map = (MapDelegate) fragment.googleMap.first;
                        final Parcel update = map.obtainParcel();
                        ParcelWriter.writeInterface(update, binder);
                        map.transact(update, 5);
                    } catch (final RemoteException e) {
                        RemoteErrors.rethrow(e);
                    }
                }

                break;

            case 3:
                if (fragment.googleMap != null) {
                    try {
                        final RemoteDelegate factory = ByteCodec.cameraUpdateFactory;
                        AdUtil.checkNotNullWithMessage(factory, "CameraUpdateFactory is not initialized");

                        final Parcel reply = factory.transactForReply(factory.obtainParcel(), 2);
                        final WrappedObject binder = WrappedObjects.asInterface(reply.readStrongBinder());
                        reply.recycle();
                        AdUtil.checkNotNull(binder);

                        final RemoteDelegate map = (MapDelegate) fragment.googleMap.first;
                        final Parcel update = map.obtainParcel();
                        ParcelWriter.writeInterface(update, binder);
                        map.transact(update, 5);
                    } catch (final RemoteException e) {
                        RemoteErrors.rethrow(e);
                    }
                }

                break;

            case 4:
                final FragmentManager fragmentManager = fragment.o();

                final boolean includeFavorites = fragmentManager.findFragmentByTag("MapStyleSheet") == null;

                if (includeFavorites) {
                    final MapStyleSheet mapStyleSheet = new MapStyleSheet();

                    mapStyleSheet.i0(fragmentManager, "MapStyleSheet");
                }

                break;

            case 5:
                AppPrefs.prefs.getClass();

                final boolean isGridEnabled = AppPrefs.prefs.getBoolean("MAP_GRID", true);

                AppPrefs.prefs.getClass();

                final SharedPreferences.Editor gridEditor = AppPrefs.prefs.edit();
                gridEditor.putBoolean("MAP_GRID", !isGridEnabled);
                gridEditor.apply();

                fragment.applyPreferences();

                break;

            case 6:
                final BaseActivity host = fragment.n();
                final MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;

                if (!fragment.hasLocationPermission()) {
                    if (activity != null) {
                        activity.requestPermissionLocation();
                    }

                    break;
                }

                if (activity != null) {
                    final LocationRequestBuilder builder = new LocationRequestBuilder(100, 10000L);
                    builder.setMinIntervalMillis(5000L);
                    builder.setMinDistance(0f);

                    final LocationRequest request = builder.build();

                    final int apiId = LocationApis.id;

                    final ApiClient client = new LocationSettingsClient(activity, activity,
                            LocationSettingsClient.SETTINGS_API, ApiOptions.NONE, ClientSettings.DEFAULT);

                    final ArrayList requests = new ArrayList<>();
                    requests.add(request);

                    final LocationSettingsQuery query = new LocationSettingsQuery(requests, false, false);

                    final RemoteCallBuilder callBuilder = RemoteCallBuilder.create();
                    callBuilder.operation = new SettingsCheckOperation(query, (byte) 8);
                    callBuilder.methodKey = 2426;

                    final PendingTask task = client.execute(0, callBuilder.build());

                    final CallbackAdapter callback = new CallbackAdapter(new TaskCallback((byte) 7), (byte) 16);

                    // Each listener is queued on the task and registered with the activity's lifecycle.
                    final CallbackExecutor executor = TaskExecutorHolder.executor;
                    final ListenerEntry callbackEntry = new ListenerEntry(executor, callback);
                    final ListenerQueue listeners = task.listeners;
                    listeners.add(callbackEntry);
                    ActivityListenerRegistry.forActivity(activity).register(callbackEntry);
                    task.notifyIfComplete();

                    final SettingsResultListener resultListener = new SettingsResultListener(activity);
                    final ListenerEntry resultEntry = new ListenerEntry(executor, resultListener);
                    listeners.add(resultEntry);
                    ActivityListenerRegistry.forActivity(activity).register(resultEntry);
                    task.notifyIfComplete();
                }

                fragment.moveCameraToLocation();

                break;

            case 7:
                position = fragment.googleMap != null ? fragment.googleMap.getCameraPosition() : null;

                final LatLng center = position != null ? position.target : null;

                if (center != null) {
                    final double latitude = center.latitude;
                    final double longitude = center.longitude;

                    final String title = fragment.mapTitle;
                    final List<String> formatLabels =
                            ArrayLists.listOf(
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

                    if (formatLabels.size() == 7) {
                        final List<String> shareLines = new ArrayList<>();

                        if (title != null && !StringTrimmer.isBlank(title)) {
                            shareLines.add(title);
                            shareLines.add("");
                        }

                        for (int i = 0; i < 7; i++) {
                            final CoordinateFormat v = MiscUtils.formatCoordinates(latitude, longitude, i);

                            String label = formatLabels.get(i);
                            String value = v.firstValue;

                            if (v.secondValue != null) {
                                value = StringFormatter.concat(v.firstValue, "   ", v.secondValue);
                            }

                            shareLines.add(label);
                            shareLines.add(value);
                            shareLines.add("");
                        }

                        final String url = String.format(Locale.US, "https://maps.google.com/?q=%.6f,%.6f", latitude, longitude);
                        shareLines.add(url);

                        final String shareText = CollectionUtils.joinToString(shareLines, "\n", null, null, null, 62);

                        final Intent intent = new Intent("android.intent.action.SEND")
                                .setType("text/plain")
                                .putExtra("android.intent.extra.TEXT", shareText);

                        final Intent chooser = Intent.createChooser(intent, fragment.getString(R.string.map_share_title));
                        fragment.startActivity(chooser);
                    } else {
                        Failures.fail("Failed requirement.");
                    }
                }

                break;

            case 8:
                AppPrefs.prefs.getClass();

                final int nextCoordinateFormat = AppPrefs.prefs.getInt("CORDTYPE", 0);

                // Cycle through the seven coordinate formats.
                final int j = 0 <= nextCoordinateFormat && nextCoordinateFormat < 6 ? nextCoordinateFormat + 1 : 0;

                AppPrefs.prefs.getClass();

                final SharedPreferences.Editor formatEditor = AppPrefs.prefs.edit();
                formatEditor.putInt("CORDTYPE", j);
                formatEditor.apply();

                fragment.updateAddressDisplay();

                break;

            default:
                final boolean canCollapseAddress = !fragment.pendingRefresh;
                fragment.pendingRefresh = canCollapseAddress;

                final MapBinding b = (MapBinding) fragment.getBinding();

                final TextView textView = b.addressText;
                final int maxLines = fragment.pendingRefresh ? 3 : 1;
                textView.setMaxLines(maxLines);

                final MapBinding f = (MapBinding) fragment.getBinding();

                final ImageView imageView = f.expandIcon;
                final float rotation = fragment.pendingRefresh ? 180f : 0f;
                imageView.setRotation(rotation);

                break;
        }
    }
}
