package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** Kind 2: language names are the same item when they are equal. */
public final class LanguageDiff extends DiffUtil.ItemCallback<Object> {
    public final byte kind;

    public LanguageDiff(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
