/*
 * Adapts a list of onboarding pages to a RecyclerView, showing content slides and full-screen
 * native ad pages. getItemViewType passes each content page's own view type, which is a layout
 * resource, to onCreateViewHolder. That method inflates the layout into the slide's visual frame
 * and then wires up the compass dial or builds the tool grid; ad pages share one fixed layout.
 * Binding reads three maps keyed by ad placement string (load states, loaded ads and remaining
 * countdown counts), which outside code fills before calling refreshAdItem so the matching page is
 * rebound. bindNativeAd is the shared step that switches between a placeholder and a populated ad
 * view.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.compass.BloomView;
import com.ixbezo.compasspro.compass.CompassDialView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CompassOnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so counts and binding follow whatever the list currently holds; bound
     * views only change after a notify call such as the one in refreshAdItem.
     */
    public final List<OnboardingPage> items;

    // region ad state tracking
    public final HashMap<String, AdLoadState> adLoadStates = new HashMap<>();
    /**
     * Read by bindNativeAd; a placement with no entry shows its placeholder instead of an ad.
     */
    public final HashMap<String, NativeAd> loadedAds = new HashMap<>();
    /**
     * Countdown left for a full-screen ad page; a placement with no entry counts as 3, and 0 swaps
     * the countdown for the close button.
     */
    public final HashMap<String, Integer> badgeCounts = new HashMap<>();
    // endregion

    // region view types
    /**
     * Visual layouts that can be inflated inside the slide shell.
     */
    private static final int VISUAL_COMPASS = R.layout.onboarding_visual_compass;
    /**
     * Content view types are also the layout to inflate into the visual frame, so these constants
     * are both type keys and resources; any other layout id still inflates but gets no extra
     * setup.
     */
    private static final int VISUAL_TOOLS = R.layout.onboarding_visual_tools;

    /**
     * Ad pages use the ad item layout id as their type, so a content page using that same id would
     * be built as an ad holder.
     */
    private static final int VIEW_TYPE_FULL_AD = R.layout.item_onboarding_native_full;

    /** Tiles for the tools visual, laid out two per row. */
    public final List<ToolTile> tools;
    // endregion

    // region callbacks
    public final Function0 onNext;
    /**
     * Each holder receives this adapter, and these callbacks are reachable through it.
     */
    public final Function0 onAllowLocation;
    public final Function0 onDismiss;
    // endregion

    public CompassOnboardingAdapter(List<OnboardingPage> items, Function0 onNext,
                                    Function0 onAllowLocation, Function0 onDismiss) {
        this.items = items;
        this.onNext = onNext;
        this.onAllowLocation = onAllowLocation;
        this.onDismiss = onDismiss;
        // Four tiles, so the tools visual gets two rows of two.
        tools = CollectionsKt.listOf(new ToolTile[]{
                new ToolTile(R.drawable.ic_tool_sun, R.color.tool_sun, R.color.tool_sun_bg, R.string.sunmoon_title),
                new ToolTile(R.drawable.ic_tool_level, R.color.compass_accent, R.color.tool_level_bg, R.string.level_title),
                new ToolTile(R.drawable.ic_tool_magnet, R.color.tool_magnetic, R.color.tool_magnetic_bg, R.string.magnetic_title),
                new ToolTile(R.drawable.ic_tool_gauge, R.color.tool_baro, R.color.tool_baro_bg, R.string.baro_title)
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A page that is neither a ContentPage nor an AdPage ends in NoWhenBranchMatchedException.
        OnboardingPage item = items.get(position);
        if (item instanceof ContentPage) return ((ContentPage) item).viewType;
        if (item instanceof AdPage) return VIEW_TYPE_FULL_AD;
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Required children are checked in order, and the first missing one ends creation through
        // missingView, which throws.
        if (viewType == VIEW_TYPE_FULL_AD) {
            // Not attached to the parent here; RecyclerView attaches the holder's view itself.
            View root = inflater.inflate(R.layout.item_onboarding_native_full, parent, false);
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, R.id.imgClose);
            if (closeButton == null) return missingView(root, R.id.imgClose);
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.nativeAdContainer);
            if (adContainer == null) return missingView(root, R.id.nativeAdContainer);
            FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.nativeAdFrame);
            if (adFrame == null) return missingView(root, R.id.nativeAdFrame);
            View placeholderView = ViewBindings.findChildViewById(root, R.id.nativePlaceholder);
            if (placeholderView == null) return missingView(root, R.id.nativePlaceholder);
            PlaceholderBinding placeholder = new PlaceholderBinding((LinearLayout) placeholderView, (byte) 0);
            TextView countdown = (TextView) ViewBindings.findChildViewById(root, R.id.txtCountdown);
            if (countdown == null) return missingView(root, R.id.txtCountdown);
            ItemOnboardingNativeFullBinding binding = new ItemOnboardingNativeFullBinding((LinearLayout) root,
                    closeButton, adContainer, adFrame, placeholder, countdown);
            return new AdViewHolder(this, binding);
        }

        View root = inflater.inflate(R.layout.item_onboarding_slide, parent, false);
        TextView nextButton = (TextView) ViewBindings.findChildViewById(root, R.id.btnNext);
        if (nextButton == null) return missingView(root, R.id.btnNext);
        TextView notNowButton = (TextView) ViewBindings.findChildViewById(root, R.id.btnNotNow);
        if (notNowButton == null) return missingView(root, R.id.btnNotNow);
        ImageView nextArrow = (ImageView) ViewBindings.findChildViewById(root, R.id.imgNextArrow);
        if (nextArrow == null) return missingView(root, R.id.imgNextArrow);
        // Checked only so that the layout is known to contain it; the view is not kept in the
        // binding.
        if (ViewBindings.findChildViewById(root, R.id.layButtons) == null) return missingView(root, R.id.layButtons);
        LinearLayout layDots = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layDots);
        if (layDots == null) return missingView(root, R.id.layDots);
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.nativeAdContainer);
        if (adContainer == null) return missingView(root, R.id.nativeAdContainer);
        FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.nativeAdFrame);
        if (adFrame == null) return missingView(root, R.id.nativeAdFrame);
        View placeholderView = ViewBindings.findChildViewById(root, R.id.nativePlaceholder);
        if (placeholderView == null) return missingView(root, R.id.nativePlaceholder);
        PlaceholderBinding placeholder = new PlaceholderBinding((LinearLayout) placeholderView, (byte) 0);
        Space bottomSpace = (Space) ViewBindings.findChildViewById(root, R.id.spaceBottom);
        if (bottomSpace == null) return missingView(root, R.id.spaceBottom);
        TextView body = (TextView) ViewBindings.findChildViewById(root, R.id.txtBody);
        if (body == null) return missingView(root, R.id.txtBody);
        TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.txtTitle);
        if (title == null) return missingView(root, R.id.txtTitle);
        FrameLayout visualFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.visual);
        if (visualFrame == null) return missingView(root, R.id.visual);
        ViewOnboardingSlideBinding binding = new ViewOnboardingSlideBinding((LinearLayout) root, nextButton,
                notNowButton, nextArrow, layDots, adContainer, adFrame, placeholder, bottomSpace, body, title,
                visualFrame);

        // With attach set to true the call returns the parent, so visual is visualFrame and the
        // lookups below search the inflated content through it.
        View visual = inflater.inflate(viewType, visualFrame, true);
        if (viewType == VISUAL_COMPASS) {
            CompassDialView dial = visual.findViewById(R.id.onboardDial);
            BloomView bloom = visual.findViewById(R.id.onboardBloom);
            // Heading changes on the dial go to a callback built around the bloom view; both views
            // then start at the same fixed heading so they begin aligned.
            dial.setOnHeadingChanged(new ViewCallback(bloom, (byte) 1));
            dial.setHeading(131f);
            bloom.setHeading(131f);
        } else if (viewType == VISUAL_TOOLS) {
            LinearLayout grid = (LinearLayout) visual.findViewById(R.id.layToolGrid);
            Context context = grid.getContext();

            // split the tiles into rows of two
            List<ToolTile> tiles = this.tools;
            ArrayList<List<ToolTile>> rows;
            // Index-based chunking for random-access lists; capacity is the row count rounded up,
            // e.g. 4 tiles give 4/2+0 = 2 rows and 5 would give 2+1 = 3, with a last row of one.
            if (tiles instanceof RandomAccess) {
                int size = tiles.size();
                rows = new ArrayList<>(size / 2 + (size % 2 == 0 ? 0 : 1));
                // start >= 0 ends the loop if start += 2 wraps past Integer.MAX_VALUE.
                for (int start = 0; start >= 0 && start < size; start += 2) {
                    int count = Math.min(2, size - start);
                    ArrayList<ToolTile> chunk = new ArrayList<>(count);
                    for (int k = 0; k < count; k++) {
                        chunk.add(tiles.get(start + k));
                    }
                    rows.add(chunk);
                }
            } else {
                // Other lists go through Kotlin's chunked, which yields the same rows of at most
                // two.
                rows = new ArrayList<>(CollectionsKt.chunked(tiles, 2));
            }

            for (List<ToolTile> rowTiles : rows) {
                // A fresh LinearLayout is horizontal by default, so the tiles of one row sit side
                // by side.
                LinearLayout row = new LinearLayout(context);

                for (ToolTile tile : rowTiles) {
                    // Inflated against row for its layout params but not attached; addView below
                    // adds it.
                    View tileView = LayoutInflater.from(context).inflate(R.layout.item_onboarding_tool, row, false);
                    ImageView toolIcon = (ImageView) ViewBindings.findChildViewById(tileView, R.id.toolIcon);
                    // A missing tile child throws through missingView, so holder creation fails as
                    // a whole and no partial grid is returned.
                    if (toolIcon == null) return missingView(tileView, R.id.toolIcon);
                    FrameLayout toolIconBg = (FrameLayout) ViewBindings.findChildViewById(tileView, R.id.toolIconBg);
                    if (toolIconBg == null) return missingView(tileView, R.id.toolIconBg);
                    TextView toolLabel = (TextView) ViewBindings.findChildViewById(tileView, R.id.toolLabel);
                    if (toolLabel == null) return missingView(tileView, R.id.toolLabel);
                    toolIcon.setImageResource(tile.iconRes);
                    toolIcon.setColorFilter(context.getColor(tile.colorRes));
                    toolIconBg.setBackgroundTintList(ColorStateList.valueOf(context.getColor(tile.bgColorRes)));
                    toolLabel.setText(tile.labelRes);
                    row.addView((LinearLayout) tileView);
                }

                grid.addView(row);
            }
        }

        return new SlideViewHolder(this, binding);
    }

    /** Reports a required child view that is missing from an inflated layout. */
    private static RecyclerView.ViewHolder missingView(View root, int id) {
        // Never returns; the return type only lets callers write return missingView(...) to stop
        // creation at the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SlideViewHolder) {
            SlideViewHolder slideHolder = (SlideViewHolder) holder;
            // The casts assume the holder built for this position matches the page type, which
            // holds while getItemViewType and onCreateViewHolder agree.
            ContentPage slide = (ContentPage) items.get(position);
            bindSlide(slideHolder, slide);
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            AdPage item = (AdPage) items.get(position);
            bindAdItem(adHolder, item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payloads, such as the "ad" payload sent by refreshAdItem, are ignored, and every partial
        // update runs the full bind.
        onBindViewHolder(holder, position);
    }

    // region binding
    private void bindSlide(SlideViewHolder holder, ContentPage slide) {
        ViewOnboardingSlideBinding b = holder.binding;
        CompassOnboardingAdapter adapter = holder.adapter;
        // Factor for the fixed sizes below; e.g. with scale 2 the next button padding is 96 pixels
        // per side, or 128 on the location slide.
        float scale = holder.scale;
        boolean isLocationSlide = slide.allowLocation;
        boolean hasNativeAd = slide.adPlacement != null;

        b.title.setText(slide.title);
        // Slides with an ad placement shrink title and body text to leave room for the ad card.
        b.title.setTextSize(hasNativeAd ? 24f : 26f);
        b.body.setText(slide.body);
        b.body.setTextSize(hasNativeAd ? 13f : 14f);

        // The location slide turns the next button into an allow-location button with a pin icon,
        // hides Not now and shows the arrow; other slides get the opposite.
        b.nextButton.setText(isLocationSlide ? R.string.tool_allow_location : R.string.onboarding_next);
        b.nextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(isLocationSlide ? R.drawable.ic_lucide_map_pin : 0, 0, 0, 0);
        b.notNowButton.setVisibility(isLocationSlide ? View.GONE : View.VISIBLE);

        final int horizontalPadding = (int) ((isLocationSlide ? 64 : 48) * scale);
        b.nextButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        b.nextArrow.setVisibility(isLocationSlide ? View.VISIBLE : View.GONE);

        // A placement missing from adLoadStates gives null, which differs from NONE, so the
        // container shows until a NONE state is stored.
        b.nativeAdContainer.setVisibility(hasNativeAd && adapter.adLoadStates.get(slide.adPlacement) != AdLoadState.NONE ? View.VISIBLE : View.GONE);
        b.bottomSpace.setVisibility(hasNativeAd ? View.GONE : View.VISIBLE);
        // The inline card uses native_ad_card, while full ad pages use native_ad_full.
        if (hasNativeAd) adapter.bindNativeAd(slide.adPlacement, b.nativePlaceholder.root, b.nativeAdFrame, R.layout.native_ad_card);

        // Widths for the selected and the other dots; with scale 3 they come to 72 and 18 pixels.
        int dotSize = (int) (24 * scale);
        int unselectedDotSize = (int) (6 * scale);

        int i = 0;
        for (Object dot : holder.dots) {
            int i2 = i + 1;
            // Guards the index against wrapping negative.
            if (i < 0) CollectionsKt.throwIndexOverflow();

            final View v = (View) dot;
            // Selection comes from the slide's own selectedIndex, not its adapter position, so
            // each slide decides which dot is active.
            boolean selected = i == slide.selectedIndex;
            v.setSelected(selected);

            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            int sizeToUse = selected ? dotSize : unselectedDotSize;
            layoutParams.width = sizeToUse;
            v.setLayoutParams(layoutParams);

            i = i2;
        }
    }

    private void bindAdItem(AdViewHolder holder, AdPage item) {
        CompassOnboardingAdapter adapter = holder.adapter;
        String placement = item.placement;
        Integer storedCount = adapter.badgeCounts.get(placement);
        // Unknown placements start at 3.
        int remaining = storedCount != null ? storedCount : 3;

        // While the count is above 0 the countdown shows and the close button stays hidden; at 0
        // only the close button shows.
        holder.label.countdownText.setVisibility(remaining > 0 ? View.VISIBLE : View.GONE);
        holder.label.countdownText.setText(holder.label.root.getContext().getString(R.string.integer_value_format, remaining));
        holder.label.closeButton.setVisibility(remaining != 0 ? View.GONE : View.VISIBLE);
        adapter.bindNativeAd(placement, holder.label.placeholder.root,
                holder.label.nativeAdFrame, R.layout.native_ad_full);
    }

    /** Binds the loaded ad into the given container, or shows the placeholder while none is loaded. */
    public void bindNativeAd(String placement, View placeholder, FrameLayout container, int layout) {
        NativeAd ad = loadedAds.get(placement);
        // Exactly one of the placeholder and the container shows.
        placeholder.setVisibility(ad == null ? View.VISIBLE : View.GONE);
        container.setVisibility(ad != null ? View.VISIBLE : View.GONE);
        // The tag remembers which ad was last put into the container, so rebinding with the same
        // ad skips repopulating, and a different ad object replaces it.
        if (ad != null && container.getTag() != ad) {
            AppPrefs.populateAdView(container, layout, ad);
            container.setTag(ad);
        }
    }
    // endregion

    /** Notifies a change of the item whose placement matches the given one. */
    public void refreshAdItem(String placement) {
        // Linear scan for the first page whose adKey equals placement, compared with areEqual so
        // nulls are handled; i becomes -1 when none matches.
        Iterator<OnboardingPage> iterator = items.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().adKey(), placement)) break;
            i++;
        }
        // Nothing is notified when no page matches.
        if (i >= 0) notifyItemRangeChanged(i, 1, "ad");
    }
}
