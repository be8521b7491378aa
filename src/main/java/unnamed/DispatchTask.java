/*
 * Deferred screen action run through invoke, where the kind byte picks one branch and payload is
 * cast to the activity, fragment, loader or Runnable that branch expects, so kind and payload must
 * be paired at construction. Most branches start location tracking, request permission, navigate
 * or remove pending work, and then return Unit. Kind 7 instead builds a SimpleDateFormat chosen
 * from the TIME_FORMAT preference and the system clock setting. Kinds without a branch throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.google.android.gms.maps.GoogleMap;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.weather.HourlyActivity;

import android.content.Intent;

import com.ixbezo.compasspro.start.PaywallActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ixbezo.compasspro.tools.barometer.BarometerActivity;
import kotlin.Unit;
public final class DispatchTask implements Function0 {
    public final byte kind;
    public final Object payload;

    /**
     * Payload comes first and kind second; a payload of the wrong type for its kind fails with
     * ClassCastException only when invoke runs.
     */
    public DispatchTask(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 7:
                HourlyActivity hourlyActivity = (HourlyActivity) this.payload;
                int zeroIndex = HourlyActivity.ZERO_INDEX;
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                // Example: with TIME_FORMAT unset (0) and the device on 24-hour time, use24Hour is
                // true, while a stored 2 makes it false whatever the device says.
                int timeFormat = sharedPreferences.getInt("TIME_FORMAT", 0);
                boolean is24HourFormat = DateFormat.is24HourFormat(hourlyActivity);
                // Settings 1 and 2 override the system clock format.
                boolean use24Hour = timeFormat == 1 || (timeFormat != 2 && is24HourFormat);
                return new SimpleDateFormat(use24Hour ? "" : "", Locale.getDefault());
            case 18:
                SavedPlacesActivity savedPlacesActivity = (SavedPlacesActivity) this.payload;
                // Tracking starts only after the place controller reports permission granted;
                // otherwise the task just returns Unit.
                if (savedPlacesActivity.placeController.isGranted()) {
                    ((LocationTracker) savedPlacesActivity.sharedViewModel.getValue()).start();
                }
                return Unit.INSTANCE;
            case 11:
                AdChainLoader adChainLoader = (AdChainLoader) this.payload;
                adChainLoader.cancelHandle = null;
                adChainLoader.evictExpired();
                return Unit.INSTANCE;
            case 12:
                Runnable delayedTask = (Runnable) this.payload;
                // Removes every posted instance of this Runnable from the main handler, and leaves
                // the queue unchanged if it was never posted.
                AdManager.mainHandler.removeCallbacks(delayedTask);
                return Unit.INSTANCE;
            case 9:
                MapFragment mapFragment = (MapFragment) this.payload;
                androidx.fragment.app.FragmentActivity hostActivity = mapFragment.getActivity();
                // A detached fragment (no activity) or one hosted by another activity type yields
                // null here, so no permission request is made.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    mainActivity.requestPermissionLocation();
                }
                return Unit.INSTANCE;
            case 14:
                PaywallActivity paywallActivity = (PaywallActivity) this.payload;
                List features = PaywallActivity.features;
                Intent intent = new Intent(paywallActivity, (Class<?>) MainActivity.class);
                // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a fresh
                // task with earlier activities removed, and the paywall then finishes itself.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                paywallActivity.startActivity(intent);
                paywallActivity.finish();
                return Unit.INSTANCE;
            case 1:
                BarometerActivity barometerActivity = (BarometerActivity) this.payload;
                if (barometerActivity.sensorSource.isGranted()) {
                    ((LocationTracker) barometerActivity.formatterLazy.getValue()).start();
                }
                // Altitude is updated whether or not permission was granted.
                barometerActivity.updateAltitude();
                return Unit.INSTANCE;
            case 10:
                MeasureActivity measureActivity = (MeasureActivity) this.payload;
                if (measureActivity.activityHelper.isGranted()) {
                    ((LocationTracker) measureActivity.locationTracker.getValue()).start();
                    GoogleMap map = measureActivity.map;
                    // The map may not exist yet, and the my-location layer is enabled only once it
                    // does.
                    if (map != null) {
                        map.setMyLocationEnabled(true);
                    }
                }
                return Unit.INSTANCE;
            case 23:
                TrailActivity trailActivity = (TrailActivity) this.payload;
                if (trailActivity.mapLifecycle.isGranted()) {
                    trailActivity.checkPermissionsAndStart();
                }
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("DispatchTask kind " + kind + " is not in the build (see README)");
        }
    }
}
