package unnamed;

import android.view.View;

/** A long press on a language row picks the language, as a tap does. */
public final class TaggedLongClickListener implements View.OnLongClickListener {
    private final TaggedClickListener click;

    public TaggedLongClickListener(LanguageViewHolder holder, Object item, int position, LanguageAdapter adapter) {
        click = new TaggedClickListener(holder, item, position, adapter);
    }

    @Override
    public boolean onLongClick(View v) {
        click.onClick(v);
        return true;
    }
}
