package unnamed;

import com.ixbezo.compasspro.ChangeLanguageActivity;
import androidx.activity.OnBackPressedCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailDetailActivity;
import com.ixbezo.compasspro.tools.trail.TrailListActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds a target and a kind tag, and invoke switches on kind, so each kind fixes the type that
 * target and the argument must have. A mismatch fails with ClassCastException at the cast.
 */
public final class DispatchFunction implements Function1 {

    public final byte kind;

    public final Object target;

    public DispatchFunction(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (this.kind) {
            case 1: {
                final AppOpenAdManager adManager = (AppOpenAdManager) this.target;
                ((AppOpenAd) p0).getClass();
                // The ad is shown only while isOnTargetActivity is true; otherwise the event is
                // ignored.
                if (adManager.isOnTargetActivity()) {
                    adManager.showAd(false);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                final PlacePickerSheet placePickerSheet = (PlacePickerSheet) this.target;
                final Pair[] pairs = new Pair[1];
                final Place place = (Place) p0;
                place.getClass();
                final FragmentManager manager = placePickerSheet.getParentFragmentManager();
                final String id = place.id;
                pairs[0] = new Pair("id", id);
                // The id is handed to the parent fragment manager under "direction_target" before
                // dismissing.
                manager.setFragmentResult("direction_target", BundleKt.bundleOf(pairs));
                placePickerSheet.dismiss();
                return Unit.INSTANCE;
            }
            case 12: {
                final SavedPlacesActivity savedPlacesActivity = (SavedPlacesActivity) this.target;
                final Pair[] pairs = new Pair[1];
                final Place place = (Place) p0;
                final int[] filterLabelIds = SavedPlacesActivity.filterLabelIds;
                place.getClass();
                final FragmentManager manager = savedPlacesActivity.getSupportFragmentManager();
                final String id = place.id;
                id.getClass();
                pairs[0] = new Pair("id", id);
                final Bundle bundle = BundleKt.bundleOf(pairs);
                // A sheet is shown only when none is attached under the "PlaceEditSheet" tag, so
                // repeated taps do not stack sheets.
                if (manager.findFragmentByTag("PlaceEditSheet") == null) {
                    final PlaceEditSheet placeEditSheet = new PlaceEditSheet();
                    placeEditSheet.setArguments(bundle);
                    placeEditSheet.show(manager, "PlaceEditSheet");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Activity activity = (ChangeLanguageActivity) this.target;
                final OnBackPressedCallback callback = (OnBackPressedCallback) p0;
                final int stability = ChangeLanguageActivity.DEFAULT_LANGUAGE_INDEX;
                callback.getClass();
                activity.finish();
                return Unit.INSTANCE;
            }
            case 14: {
                final TrailActivity trailActivity = (TrailActivity) this.target;
                final String s = (String) p0;
                final int defaultMode = TrailActivity.STABLE;
                trailActivity.runOnUiThread(new UiRunnable(s, trailActivity, (byte) 20));
                return Unit.INSTANCE;
            }
            default: {
                final Context context = (TrailListActivity) this.target;
                final TrailItem trailItem = (TrailItem) p0;
                final int initialCount = TrailListActivity.INITIAL_COUNT;
                trailItem.getClass();
                // The detail screen receives the item id under "trail_id".
                context.startActivity(new Intent(context, TrailDetailActivity.class).putExtra("trail_id", trailItem.id));
                return Unit.INSTANCE;
            }
        }
    }
}
