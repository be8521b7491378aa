/*
 * One click listener serves several screens: the type byte picks a branch, and that branch casts
 * target and argument to the types it expects and updates its screen. Type 0 saves a map style, 1
 * changes a measurement unit, 2 reports a picked place result, 3 launches a coroutine for a place
 * and 4 picks an icon; any other type throws UnsupportedOperationException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixbezo.compasspro.tools.measure.MeasureActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; target and argument must match the types that branch casts
     * to, or the click throws ClassCastException.
     */
    public final byte type;
    public final Object target;
    public final Object argument;

    public ClickHandler(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0: {
                MapStyleItem mapStyleItem = (MapStyleItem) target;
                MapStyleSheet mapStyleSheet = (MapStyleSheet) argument;
                byte mapType = mapStyleItem.kind;
                SharedPreferences prefs = AppPrefs.prefs;
                prefs.getClass();
                SharedPreferences.Editor editor = prefs.edit();
                // The style is stored before the sheet and map refresh; apply() writes to disk
                // asynchronously but updates the in-memory preferences at once.
                editor.putInt("MAP_TYPE", mapType);
                editor.apply();
                mapStyleSheet.updateTileSelection();
                Fragment fragment = mapStyleSheet.getParentFragment();
                MapFragment mapFragment = fragment instanceof MapFragment ? (MapFragment) fragment : null;
                // The map is refreshed only when the sheet sits inside a MapFragment whose
                // googleMap is set; otherwise only the preference and the sheet change.
                if (mapFragment == null || mapFragment.googleMap == null) {
                    return;
                }
                mapFragment.applyPreferences();
                return;
            }
            case 2: {
                PlacesAdapter adapter = (PlacesAdapter) target;
                ResultItem result = (ResultItem) argument;
                adapter.callback.invoke(result.value);
                return;
            }
            case 3: {
                Place place = (Place) target;
                Fragment placeEditSheet = (PlaceEditSheet) argument;
                // A null place does nothing; otherwise the work runs in the view's lifecycle
                // scope, so it is cancelled when the sheet's view is destroyed.
                if (place != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(placeEditSheet.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumableLambda(placeEditSheet, place, (byte) 14));
                    return;
                }
                return;
            }
            case 4: {
                PlaceEditSheet placeEditSheet = (PlaceEditSheet) target;
                placeEditSheet.selectedIcon = (DirectionIcon) argument;
                placeEditSheet.updateIconSelection();
                return;
            }
            case 1: {
                MeasureActivity measureActivity = (MeasureActivity) target;
                // The unit is stored first, then the selection is redrawn, then the shape and
                // total are recomputed, in that order.
                measureActivity.unit = (MeasureState) argument;
                measureActivity.updateUnitSelection();
                measureActivity.redrawShapeAndTotal();
                return;
            }
            default:
                throw new UnsupportedOperationException("ClickHandler type " + type + " is not in the build (see README)");
        }
    }
}
