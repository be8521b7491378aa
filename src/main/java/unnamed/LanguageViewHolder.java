/*
 * Wraps one inflated row binding and keeps the adapter that created it. Row code can then reach
 * both the row's views and the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A language row of the language list. */
public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final LanguageAdapter adapter;
    public final CellLanguageHomeBinding binding;

    public LanguageViewHolder(LanguageAdapter adapter, CellLanguageHomeBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
