/*
 * One click handler serves two screens, and kind picks the branch. Kind 0 marks a language row as
 * selected in its adapter and redraws every row. It then tells ChangeLanguageActivity, which shows
 * the save button, applies the language and may fill the "language_2" native ad slot. Kind 1
 * starts a tool screen from a Context and an activity class. The first constructor always sets
 * kind 0 and the second takes kind from its flag; any other kind throws when clicked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixbezo.compasspro.ChangeLanguageActivity;

import kotlin.collections.CollectionsKt;

import java.util.HashSet;

public final class TaggedClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * Builds a kind 0 listener: owner is the row holder, payload the language code string and
     * extra the adapter whose listener hears of the pick.
     */
    public TaggedClickListener(LanguageViewHolder wrapper, Object payload, int flag, LanguageAdapter adapter) {
        kind = 0;
        owner = wrapper;
        this.payload = payload;
        extra = adapter;
    }

    /**
     * Owner, payload and extra must fit the kind; for kind 1 the wrapper must be a ToolsFragment,
     * the type a Context and the list an activity Class, or onClick fails on a cast.
     */
    public TaggedClickListener(BindingFragment wrapper, Object type, Object list, byte flag) {
        kind = flag;
        owner = wrapper;
        payload = type;
        extra = list;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LanguageViewHolder fragment = (LanguageViewHolder) owner;
                LanguageAdapter adapter = (LanguageAdapter) extra;
                String str = (String) payload;
                // Throws NullPointerException on a null payload before any selection state
                // changes.
                str.getClass();
                // Only a real change of selection triggers a refresh. The range 0 to
                // getItemCount() covers every row, so both the old and the new selected row
                // redraw; with 5 rows this is notifyItemRangeChanged(0, 5).
                if (!str.equals(fragment.adapter.selectedLanguage)) {
                    fragment.adapter.selectedLanguage = str;
                    int count = fragment.adapter.getItemCount();
                    fragment.adapter.notifyItemRangeChanged(0, count);
                }
                LanguagePickListener item = adapter.listener;
                if (item != null) {
                    String language = (String) payload;
                    language.getClass();
                    ChangeLanguageActivity activity = (ChangeLanguageActivity) item.target;
                    int marker = ChangeLanguageActivity.DEFAULT_LANGUAGE_INDEX;
                    ((ChangeLanguageBinding) activity.getBinding()).saveButton.setVisibility(View.VISIBLE);
                    activity.applyLanguage(language);
                    HashSet placements = activity.shownAdKeys;
                    // Show the second language ad only once the bottom one has loaded and enough time has passed
                    if (activity.showBottomAd && placements.contains("language_bottom") && !placements.contains("language_2")) {
                        NativeAd ad = (NativeAd) CollectionsKt.firstOrNull(activity.nativeAds);
                        // The ad must still be in AdManager.activeRefs, and at least 10000 ms of
                        // elapsedRealtime must have passed since adShownTime. For example, with
                        // adShownTime 5000 and a clock of 14000 only 9000 ms have passed, so
                        // nothing is bound.
                        if (ad != null && AdManager.activeRefs.contains(ad) && SystemClock.elapsedRealtime() - activity.adShownTime >= 10000L) {
                            AdChainLoader unit = AdManager.adSession;
                            // With no active ad session the slot stays as it is.
                            if (unit != null) {
                                activity.bindAdOrHide(unit, "language_2");
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                ToolsFragment toolsFragment = (ToolsFragment) owner;
                Context context = (Context) payload;
                Class<?> onlyTestClass = (Class<?>) extra;
                Intent intent = new Intent(context,
                        onlyTestClass);
                // openTool receives an explicit intent that targets the class held in extra.
                toolsFragment.openTool(intent);
                return;
            }
            default:
                throw new UnsupportedOperationException("TaggedClickListener kind " + kind + " is not in the build (see README)");
        }
    }
}
