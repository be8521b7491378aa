/*
 * Binds Result rows to item_place views for a RecyclerView. submit replaces the whole list and
 * redraws every row. Each holder gets one ClickHandler when it is created. Binding only refreshes
 * holder.value and the views, so a recycled holder's tap follows the row it now shows.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Adapter of a places list; a row tap hands its Place to callback. */
public final class PlacesAdapter extends RecyclerView.Adapter<ResultItem> {
    public final Function1 callback;
    private List<Result> rows = new ArrayList<>();

    public PlacesAdapter(Function1 callback) {
        this.callback = callback;
    }

    public void submit(List<Result> rows) {
        // The list is kept as given, not copied, so later changes to it by the caller show only
        // after another submit or redraw.
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public ResultItem onCreateViewHolder(ViewGroup parent, int viewType) {
        ResultItem holder = new ResultItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false));
        holder.itemView.setOnClickListener(new ClickHandler(this, holder, (byte) 2));
        return holder;
    }

    @Override
    public void onBindViewHolder(ResultItem holder, int position) {
        Result row = rows.get(position);
        // Stored on the holder so the holder's click handler sees the row bound last.
        holder.value = row.place;
        ImageView icon = holder.itemView.findViewById(R.id.imgIcon);
        icon.setImageResource(row.place.icon.iconRes);
        icon.setImageTintList(ColorStateList.valueOf(row.place.icon.color));
        ((TextView) holder.itemView.findViewById(R.id.txtName)).setText(row.place.name);
        ((TextView) holder.itemView.findViewById(R.id.txtCoords)).setText(row.coordinates);
        // distance and bearing are null without a fix, and setOrHide then uses GONE so the empty
        // view takes no space in the row.
        setOrHide(holder.itemView.findViewById(R.id.txtDistance), row.distance);
        setOrHide(holder.itemView.findViewById(R.id.txtBearing), row.bearing);
    }

    private static void setOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
