/*
 * Shows language names in a RecyclerView list, one row per String item, with a two-letter badge, a
 * radio image and a selected state. onCreateViewHolder inflates the row layout and binds its three
 * child views, failing at once if one is absent. onBindViewHolder fills a row from the current
 * list and the shared selectedLanguage. submitList hands each new list to ListAdapter, with null
 * treated as empty, and clicks and long clicks go to tagged listener objects carrying the holder,
 * item, position and this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;

import kotlin.text.StringsKt;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LanguageAdapter extends ListAdapter {

    public LanguagePickListener listener;

    /**
     * Name matched by equals against each row's text to decide which row shows as selected; if it
     * equals none of them, no row is selected.
     */
    public String selectedLanguage;

    public LanguageAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        View itemView = viewHolder.itemView;
        Object item = getCurrentList().get(position);
        // Items in the current list must be Strings, or this cast throws ClassCastException.
        String language = (String) item;
        CellLanguageHomeBinding binding = viewHolder.binding;
        binding.tvLanguage.setText(language);
        TextView badge = binding.tvBadge;
        String code = AppUtils.findLanguageCode(language);
        // The badge is built from the leading letters of the code
        int length = code.length();
        // The loop stops at the first non-letter: for a code "pt-BR" it stops at index 2 and keeps
        // "pt"; if every character is a letter the whole code is kept.
        int index = 0;
        String letters;
        while (true) {
            if (index >= length) {
                letters = code;
                break;
            }
            if (!Character.isLetter(code.charAt(index))) {
                letters = code.substring(0, index);
                break;
            }
            index++;
        }
        String badgeText;
        // A code equal to "Default" in any case, or with fewer than two leading letters such as
        // "x1", shows "AUTO"; otherwise the first two letters are upper-cased in Locale.US so the
        // device locale cannot change the casing, and "fil" becomes "FI".
        if (!code.equalsIgnoreCase("Default") && letters.length() >= 2) {
            String firstTwo = StringsKt.take(letters, 2);
            badgeText = firstTwo.toUpperCase(Locale.US);
        } else {
            badgeText = "AUTO";
        }
        badge.setText(badgeText);
        // Selection is read through the holder's adapter reference, and the same flag is applied
        // to the row, the badge and the radio image so their selected states stay in step.
        boolean selected = language.equals(viewHolder.adapter.selectedLanguage);
        binding.itemLayout.setSelected(selected);
        badge.setSelected(selected);
        binding.imgRadio.setSelected(selected);
        badge.setTextColor(binding.rootView.getContext().getColor(selected ? R.color.compass_accent : R.color.compass_text_secondary));
        // The position is fixed when the row is bound; a new listener pair is made on every bind,
        // so a row rebound after list changes gets fresh values.
        itemView.setOnClickListener(new TaggedClickListener(viewHolder, item, position, this));
        itemView.setOnLongClickListener(new TaggedLongClickListener(viewHolder, item, position, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_language_home, parent, false);
        LinearLayout layout = (LinearLayout) view;
        // Tracks the id of the first child view that could not be found
        int missingId = R.id.img_radio;
        // Example: if img_radio is found but tv_badge is not, missingId already holds tv_badge
        // when the throw below is reached.
        ImageView imgRadio = (ImageView) ViewBindings.findChildViewById(view, R.id.img_radio);
        if (imgRadio != null) {
            missingId = R.id.tv_badge;
            TextView tvBadge = (TextView) ViewBindings.findChildViewById(view, R.id.tv_badge);
            if (tvBadge != null) {
                missingId = R.id.tv_language;
                TextView tvLanguage = (TextView) ViewBindings.findChildViewById(view, R.id.tv_language);
                if (tvLanguage != null) {
                    // The root LinearLayout is passed twice, as the binding's root and as its item
                    // layout.
                    CellLanguageHomeBinding binding = new CellLanguageHomeBinding(layout, layout, imgRadio, tvBadge, tvLanguage);
                    return new LanguageViewHolder(this, binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void submitList(List list) {
        // A null list is replaced by an empty one, so callers may pass null to clear all rows.
        boolean isEmpty = list == null || list.isEmpty();
        if (isEmpty) {
            super.submitList(Collections.emptyList());
        } else {
            super.submitList(list);
        }
    }

}
