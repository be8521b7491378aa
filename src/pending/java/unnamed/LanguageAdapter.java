package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.compasspro.R;

import java.util.List;
import java.util.Locale;

public final class LanguageAdapter extends wi1 {

    public Mp4VttDecoder listener;

    public String selectedLanguage;

    public LanguageAdapter(kb2 diffCallback) {
        super(diffCallback);
    }

    @Override
    public final void c(fd2 holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        View itemView = viewHolder.a;
        Object item = b.f.get(position);
        String language = (String) item;
        CellLanguageHomeBinding binding = viewHolder.binding;
        ((TextView) binding.tvLanguage).setText(language);
        TextView badge = binding.tvBadge;
        String code = w34.n(language);
        // The badge is built from the leading letters of the code
        int length = code.length();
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
        if (!code.equalsIgnoreCase("Default") && letters.length() >= 2) {
            String firstTwo = mv2.s0(2, letters);
            badgeText = firstTwo.toUpperCase(Locale.US);
        } else {
            badgeText = "AUTO";
        }
        badge.setText(badgeText);
        boolean selected = language.equals(viewHolder.adapter.selectedLanguage);
        ((LinearLayout) binding.itemLayout).setSelected(selected);
        badge.setSelected(selected);
        ((ImageView) binding.imgRadio).setSelected(selected);
        badge.setTextColor(binding.rootView.getContext().getColor(selected ? R.color.compass_accent : R.color.compass_text_secondary));
        itemView.setOnClickListener(new TaggedClickListener(viewHolder, item, position, this));
        itemView.setOnLongClickListener(new TaggedLongClickListener(viewHolder, item, position, this));
    }

    @Override
    public final fd2 e(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_language_home, parent, false);
        LinearLayout layout = (LinearLayout) view;
        // Tracks the id of the first child view that could not be found
        int missingId = R.id.img_radio;
        ImageView imgRadio = (ImageView) nz1.k(view, R.id.img_radio);
        if (imgRadio != null) {
            missingId = R.id.tv_badge;
            TextView tvBadge = (TextView) nz1.k(view, R.id.tv_badge);
            if (tvBadge != null) {
                missingId = R.id.tv_language;
                TextView tvLanguage = (TextView) nz1.k(view, R.id.tv_language);
                if (tvLanguage != null) {
                    CellLanguageHomeBinding binding = new CellLanguageHomeBinding(layout, layout, imgRadio, tvBadge, tvLanguage);
                    return new LanguageViewHolder(this, binding);
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void f(List list) {
        boolean isEmpty = list == null || list.isEmpty();
        if (isEmpty) {
            super.f(fk0.w);
        } else {
            super.f(list);
        }
    }

}
