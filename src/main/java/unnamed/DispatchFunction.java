/*
 * Adapts several unrelated one-argument callbacks to Kotlin's Function1 by pairing a target object
 * with a kind byte. invoke switches on the kind, casts the target and the argument to the types
 * that kind expects, performs one UI or navigation action and returns Unit. The kind is fixed at
 * construction, so a caller must pass a target whose type matches it, or the cast in invoke throws
 * ClassCastException. Kinds 1, 2, 6, 9, 12 and 14 have their own branches, and every other kind
 * falls to the branch that opens a trail detail screen.
 */
package unnamed;

import com.ixbezo.compasspro.ChangeLanguageActivity;
import androidx.activity.OnBackPressedCallback;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailDetailActivity;
import com.ixbezo.compasspro.tools.trail.TrailListActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {

    /**
     * Selects the branch in invoke. Any value without its own case, including 0, is routed to the
     * trail-list branch.
     */
    public final byte kind;

    /**
     * Receiver of the action, cast per kind: an ad manager, an update holder, a picker sheet, an
     * activity and so on.
     */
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
                // The ad is shown only while the manager reports being on its target activity;
                // otherwise the load result is not used here.
                if (adManager.isOnTargetActivity()) {
                    adManager.showAd(false);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final InAppUpdateHolder presenter = (InAppUpdateHolder) this.target;
                final AppUpdateInfo updateInfo = (AppUpdateInfo) p0;
                // Install status 11 runs the holder's downloaded callback and then clears its
                // stored state. This check is independent of the availability check below, so both
                // can fire for one info object.
                if (updateInfo.installStatus() == 11) {
                    presenter.onUpdateDownloaded();
                    presenter.clearUpdateState();
                }
                // When availability is 3, the update flow is started again with the activity and
                // request code held by the holder.
                if (updateInfo.updateAvailability() == 3) {
                    try {
                        final AppUpdateManager notifier = presenter.getUpdateManager();
                        final MainActivity activity = presenter.activity;
                        final short requestCode = presenter.requestCode;
                        notifier.getClass();
                        notifier.startUpdateFlowForResult(updateInfo, 1, activity, requestCode);
                    }
                    catch (final Exception ex) {
                        final Context context = presenter.context;
                        if (context != null) {
                            final String string = context.getString(R.string.lbl_update_fail);
                            // Falls back to the generic error string if the specific message
                            // resolves to null.
                            if (string != null) {
                                Toast.makeText(context, (CharSequence) string, 0).show();
                            }
                            else {
                                Toast.makeText(context, (CharSequence) context.getString(R.string.some_error), 0).show();
                            }
                        }
                    }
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
                // The place id travels under key "id" in a result named "direction_target" on the
                // parent manager, so the listener registered there for that key receives it before
                // the sheet closes.
                pairs[0] = new Pair("id", id);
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
                // A null id throws here, before the bundle is built.
                id.getClass();
                pairs[0] = new Pair("id", id);
                final Bundle bundle = BundleKt.bundleOf(pairs);
                // Looking up the tag first keeps a repeated tap from stacking a duplicate edit
                // sheet while one is already showing.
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
                // The back callback must be non-null, but it is not called; the activity simply
                // finishes.
                callback.getClass();
                activity.finish();
                return Unit.INSTANCE;
            }
            case 14: {
                final TrailActivity trailActivity = (TrailActivity) this.target;
                final String s = (String) p0;
                final int defaultMode = TrailActivity.STABLE;
                // runOnUiThread posts the kind 20 UiRunnable carrying the string to the main
                // thread, or runs it at once if already on that thread.
                trailActivity.runOnUiThread(new UiRunnable(s, trailActivity, (byte) 20));
                return Unit.INSTANCE;
            }
            default: {
                final Context context = (TrailListActivity) this.target;
                final TrailItem trailItem = (TrailItem) p0;
                final int initialCount = TrailListActivity.INITIAL_COUNT;
                trailItem.getClass();
                // Opens the detail screen for the tapped trail, passing its id as the "trail_id"
                // extra.
                context.startActivity(new Intent(context, TrailDetailActivity.class).putExtra("trail_id", trailItem.id));
                return Unit.INSTANCE;
            }
        }
    }
}
