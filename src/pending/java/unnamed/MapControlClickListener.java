package unnamed;

import android.content.IntentSender;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.ixbezo.compasspro.MainActivity;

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
        switch (action) {

            case 6:
                final FragmentActivity host = fragment.getActivity();
                final MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;

                if (!fragment.hasLocationPermission()) {
                    if (activity != null) {
                        activity.requestPermissionLocation();
                    }

                    break;
                }

                if (activity != null) {
                    final LocationRequest.Builder builder = new LocationRequest.Builder(100, 10000L);
                    builder.setMinUpdateIntervalMillis(5000L);
                    builder.setMinUpdateDistanceMeters(0f);

                    final LocationRequest request = builder.build();

                    // A setting that is off is resolved by the user; the result comes back to
                    // MainActivity.onActivityResult with request code 1.
                    LocationServices.getSettingsClient(activity)
                            .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                            .addOnFailureListener(activity, e -> {
                                if (e instanceof ResolvableApiException) {
                                    try {
                                        ((ResolvableApiException) e).startResolutionForResult(activity, 1);
                                    } catch (IntentSender.SendIntentException ignored) {
                                    }
                                }
                            });
                }

                fragment.moveCameraToLocation();

                break;
        }
    }
}
