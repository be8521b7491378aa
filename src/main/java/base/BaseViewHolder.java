package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that shows the item at a position. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);
}
