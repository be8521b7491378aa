package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailListActivity;
import com.ixbezo.compasspro.weather.HourlyActivity;

import java.util.List;

/**
 * One listener serves many views: kind picks the action, and target must have the type that action
 * casts to, or the click throws ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final byte kind;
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
            case 2:
                ((Presenter) target).getTarget().perform();
                return;
            case 3:
                MagneticReading magneticReading = ((MagneticActivity) target).pendingSamples;
                // elapsedRealtime is monotonic, so the reset timestamp is unaffected by wall-clock
                // changes.
                magneticReading.timestamp = SystemClock.elapsedRealtime();
                magneticReading.value = 0.0d;
                magneticReading.count = 0;
                magneticReading.extra = null;
                return;
            case 4:
                ((PlaceEditSheet) target).dismiss();
                return;
            case 5:
                PlacePickerSheet placePickerSheet = (PlacePickerSheet) target;
                // The result is posted before dismissing, under key "direction_target" with id
                // "pick_on_map".
                placePickerSheet.getParentFragmentManager().setFragmentResult("direction_target", Bundles.bundleOf(new Pair2("id", "pick_on_map")));
                placePickerSheet.dismiss();
                return;
            case 6:
                SavedPlacesActivity savedPlacesActivity = (SavedPlacesActivity) target;
                int[] filterLabelIds = SavedPlacesActivity.filterLabelIds;
                LocationPermission locationPermission = savedPlacesActivity.placeController;
                // Checks run in order: permission first, then a location fix, then the saved-place
                // limit.
                if (!locationPermission.isGranted()) {
                    locationPermission.request();
                    return;
                }
                LocationHolder locationHolder = savedPlacesActivity.placeAdapter;
                Location location = locationHolder != null ? locationHolder.location : null;
                if (location == null) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(savedPlacesActivity, R.string.places_waiting_fix, 0).show();
                    return;
                }
                List list = (List) ((PlacesRepository) savedPlacesActivity.viewModel.getValue()).savedPlaces.flow.getValue();
                // A missing list counts as zero places.
                int placeCount = list != null ? list.size() : 0;
                SharedPreferences purchasePreferences = AppPrefs.prefs;
                purchasePreferences.getClass();
                // Without a purchase, adding stops at 10: with 10 saved places the tap only logs
                // "place_limit".
                if (!purchasePreferences.getBoolean("isPurcheshOrNot", false) && placeCount >= 10) {
                    Analytics.logEvent(savedPlacesActivity, "place_limit");
                    return;
                }
                FragmentManager fragmentManager = savedPlacesActivity.getSupportFragmentManager();
                Pair2[] pairs = new Pair2[2];
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                pairs[0] = new Pair2("lat", Double.valueOf(latitude));
                pairs[1] = new Pair2("lng", Double.valueOf(longitude));
                Bundle bundle = Bundles.bundleOf(pairs);
                // The tag lookup keeps repeated taps from stacking a second sheet.
                if (fragmentManager.findFragmentByTag("PlaceEditSheet") == null) {
                    PlaceEditSheet placeEditSheet = new PlaceEditSheet();
                    placeEditSheet.setArguments(bundle);
                    placeEditSheet.show(fragmentManager, "PlaceEditSheet");
                }
                return;
            case 10:
                ToolsFragment toolsFragment = (ToolsFragment) target;
                if (((TrailState) ((StateHolder) toolsFragment.directionLazy.getValue()).stateFlow.getValue()).state == RecordingState.IDLE) {
                    // Idle opens the trail list; any other recording state reopens the trail
                    // screen.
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
            // Kinds 12 and above all refresh the weather, passing true.
            default:
                ((WeatherFragment) target).refresh(true);
                return;
        }
    }
}
