/*
 * Sends each click to one of several screen actions, picked by the kind byte given at
 * construction, with the target object cast to the type that kind expects. One listener class
 * covers a preference write, sheet dismissals, activity finishes and launches, opening a place
 * editor and resetting a magnetic reading. The kind and target passed in must therefore match, or
 * the cast in the chosen branch fails.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailListActivity;

import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.weather.HourlyActivity;
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; kind 2 and any value outside 0 to 11 reach the default branch
     * and throw.
     */
    public final byte kind;
    /**
     * Receiver of the action; its runtime type must be the one cast in the branch for kind.
     */
    public final Object target;

    public ClickActionListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        Object target = this.target;
        int i = 1;
        switch (kind) {
            case 0:
                CoordTypeItem coordTypeItem = (CoordTypeItem) target;
                // The clicked view's tag must be a boxed Integer; getClass makes a null tag fail
                // here with a NullPointerException.
                Object tag = view.getTag();
                tag.getClass();
                int value = ((Integer) tag).intValue();
                SharedPreferences preferences = AppPrefs.prefs;
                preferences.getClass();
                SharedPreferences.Editor editor = preferences.edit();
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so a read made by select below sees the new value.
                editor.putInt("CORDTYPE", value);
                editor.apply();
                coordTypeItem.listener.select();
                return;
            case 1:
                HourlyActivity hourlyActivity = (HourlyActivity) target;
                int zeroIndex = HourlyActivity.ZERO_INDEX;
                hourlyActivity.finish();
                return;
            case 4:
                ((PlaceEditSheet) target).dismiss();
                return;
            case 5:
                PlacePickerSheet placePickerSheet = (PlacePickerSheet) target;
                // Posts the "pick_on_map" id under the "direction_target" result key to the parent
                // fragment manager before dismissing, so whoever listens for that key learns the
                // map option was chosen.
                placePickerSheet.getParentFragmentManager().setFragmentResult("direction_target", BundleKt.bundleOf(new Pair("id", "pick_on_map")));
                placePickerSheet.dismiss();
                return;
            case 6:
                SavedPlacesActivity savedPlacesActivity = (SavedPlacesActivity) target;
                int[] filterLabelIds = SavedPlacesActivity.filterLabelIds;
                LocationPermission locationPermission = savedPlacesActivity.placeController;
                // Without location permission the click only requests it, and a further click is
                // needed once it is granted.
                if (!locationPermission.isGranted()) {
                    locationPermission.request();
                    return;
                }
                LocationHolder locationHolder = savedPlacesActivity.placeAdapter;
                Location location = locationHolder != null ? locationHolder.location : null;
                // With permission but no fix yet, only a toast is shown and no sheet opens.
                if (location == null) {
                    Toast.makeText(savedPlacesActivity, R.string.places_waiting_fix, 0).show();
                    return;
                }
                List list = (List) ((PlacesRepository) savedPlacesActivity.viewModel.getValue()).getSavedPlaces().getValue();
                int placeCount = list != null ? list.size() : 0;
                SharedPreferences purchasePreferences = AppPrefs.prefs;
                purchasePreferences.getClass();
                // Users without the purchase flag may hold at most 10 saved places: with 10 saved,
                // placeCount is 10, an analytics event is logged and no sheet opens; with 9 the
                // sheet opens. A null list counts as 0.
                if (!purchasePreferences.getBoolean("isPurcheshOrNot", false) && placeCount >= 10) {
                    FirebaseAnalytics.getInstance(savedPlacesActivity).logEvent("place_limit", null);
                    return;
                }
                FragmentManager fragmentManager = savedPlacesActivity.getSupportFragmentManager();
                Pair[] pairs = new Pair[2];
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                pairs[0] = new Pair("lat", Double.valueOf(latitude));
                pairs[1] = new Pair("lng", Double.valueOf(longitude));
                Bundle bundle = BundleKt.bundleOf(pairs);
                // Checking the tag first stops a quick double click from stacking two edit sheets;
                // the sheet receives the current fix as "lat" and "lng" doubles.
                if (fragmentManager.findFragmentByTag("PlaceEditSheet") == null) {
                    PlaceEditSheet placeEditSheet = new PlaceEditSheet();
                    placeEditSheet.setArguments(bundle);
                    placeEditSheet.show(fragmentManager, "PlaceEditSheet");
                }
                return;
            case 3:
                MagneticReading magneticReading = ((MagneticActivity) target).pendingSamples;
                // Restarts the averaging window: the start time moves to now on the elapsed-time
                // clock, which ignores wall-clock changes, and sum, count and average are cleared.
                magneticReading.startTime = SystemClock.elapsedRealtime();
                magneticReading.sum = 0.0d;
                magneticReading.count = 0;
                magneticReading.average = null;
                return;
            case 7:
                ((BaseToolActivity) target).finish();
                return;
            case 8:
                Function0 actionCallback = (Function0) target;
                int emptyState = ToolEmptyView.NONE;
                // The target is a no-argument callback; its return value is ignored.
                actionCallback.invoke();
                return;
            case 9:
                ((ToolInfoSheet) target).dismiss();
                return;
            case 10:
                ToolsFragment toolsFragment = (ToolsFragment) target;
                // i starts at 1; an IDLE recorder sets it to 0 and opens the trail list, while any
                // other status opens the trail screen directly.
                if (((TrailRecorder) toolsFragment.trailLazy.getValue()).state.getValue().status == RecordingState.IDLE) {
                    i = 0;
                }
                toolsFragment.openTool(new Intent(toolsFragment.requireContext(), i != 0 ? TrailActivity.class : TrailListActivity.class));
                return;
            case 11:
                TrailListActivity trailListActivity = (TrailListActivity) target;
                int initialCount = TrailListActivity.INITIAL_COUNT;
                Intent intent = new Intent(trailListActivity, (Class<?>) TrailActivity.class);
                trailListActivity.startActivity(intent);
                return;
            default:
                throw new UnsupportedOperationException("ClickActionListener kind " + kind + " is not in the build (see README)");
        }
    }
}
