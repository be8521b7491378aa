/*
 * Shows the coordinate format names in a RecyclerView and checks the row whose position equals the
 * stored CORDTYPE preference. Each row's holder keeps a reference to the adapter, and its view
 * gets a ClickActionListener of kind 0 when the view is created. Because binding reads CORDTYPE
 * each time, calling select() after the preference changes moves the check to the newly stored
 * row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.compasspro.R;

/** The coordinate formats by name, indexed by CORDTYPE; the stored one is checked. */
public final class CoordFormatAdapter extends RecyclerView.Adapter<CoordTypeItem> {
    public final String[] formats;

    public CoordFormatAdapter(String[] formats) {
        this.formats = formats;
    }

    /** A row was chosen: the checks follow CORDTYPE. */
    public void select() {
        // All rows are rebound, not just two, because the previously checked position is not kept
        // anywhere.
        notifyDataSetChanged();
    }

    @Override
    public CoordTypeItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coordinate_format, parent, false);
        // The listener is attached once per created view, not per bind, so a reused view keeps the
        // same listener across rows.
        CoordTypeItem item = new CoordTypeItem(view, this);
        view.setOnClickListener(new ClickActionListener(item, (byte) 0));
        return item;
    }

    @Override
    public void onBindViewHolder(CoordTypeItem item, int position) {
        // With no stored value the default 0 applies, so the first format is checked.
        boolean selected = position == AppPrefs.prefs.getInt("CORDTYPE", 0);
        // The tag is updated on every bind, since a recycled view may now show a different row
        // than the one it was created for.
        item.itemView.setTag(position);
        ((TextView) item.itemView.findViewById(R.id.txtName)).setText(formats[position]);
        // Both the radio state and the check icon are set on every bind, so a reused view never
        // keeps a stale mark.
        item.itemView.findViewById(R.id.radio).setSelected(selected);
        item.itemView.findViewById(R.id.imgCheck).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return formats.length;
    }
}

/** A row of CoordFormatAdapter; its click (ClickActionListener kind 0) tells the listener. */
final class CoordTypeItem extends RecyclerView.ViewHolder {
    public final CoordFormatAdapter listener;

    CoordTypeItem(View view, CoordFormatAdapter listener) {
        super(view);
        this.listener = listener;
    }
}
