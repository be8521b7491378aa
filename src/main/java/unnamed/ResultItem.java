package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A places-list row's views (R.layout.item_place); value is the place it shows. */
public final class ResultItem extends RecyclerView.ViewHolder {
    public Object value;

    public ResultItem(View itemView) {
        super(itemView);
    }
}
