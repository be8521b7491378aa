/*
 * Handles clicks on the location screen's buttons, choosing an action from actionType at click
 * time. Value 0 copies the formatted coordinates, value 1 shares coordinates, address and a map
 * link through a chooser, and any other value returns to MainActivity and closes the screen. The
 * activity's coordinates, location holder and address are read on each click, so the result
 * reflects their current state rather than their state when the listener was built.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity;

import java.util.Arrays;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class LocationActionListener implements View.OnClickListener {

    /**
     * Chooses the action: 0 copies, 1 shares, and any other value navigates back.
     */
    public final byte actionType;
    public final MyLocationActivity activity;

    public LocationActionListener(MyLocationActivity activity, byte actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte actionType = this.actionType;
        MyLocationActivity activity = this.activity;
        switch (actionType) {
            case 0: {
                int[] formatIds = MyLocationActivity.formatStringIds;
                CoordinateFormat coords = activity.getCoordinates();
                // With no formatted coordinates yet, the click does nothing.
                if (coords != null) {
                    String detail = coords.secondValue;
                    String primary = coords.firstValue;
                    // Joins the two formatted parts only when the second exists; for example "A"
                    // and "B" give "A, B", while "A" with null gives "A".
                    String text = detail != null ? primary + ", " + detail : primary;
                    activity.copyText(text);
                    break;
                }
                break;
            }
            case 1: {
                int[] formatIds = MyLocationActivity.formatStringIds;
                LocationHolder holder = activity.locationState;
                // Sharing needs both a known location and formatted coordinates; if either is
                // missing, nothing is sent.
                if (holder != null) {
                    Location location = holder.location;
                    CoordinateFormat coords = activity.getCoordinates();
                    if (coords != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        String address = activity.address;
                        String detail = coords.secondValue;
                        String primary = coords.firstValue;
                        String text = detail != null ? primary + ", " + detail : primary;
                        String url;
                        // A null or blank address is left out of the shared text.
                        if (address != null && !StringsKt.isBlank(address)) {
                            url = address;
                        } else {
                            url = null;
                        }
                        // Locale.US keeps the decimal point a dot in any locale, and six decimals
                        // are printed; for example 48.1 and 11.5 give "q=48.100000,11.500000".
                        String latLon = String.format(Locale.US, "https://maps.google.com/?q=%.6f,%.6f", Arrays.copyOf(new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)}, 2));
                        // filterNotNull drops the missing address, so the shared text is the
                        // coordinates, the address if any, and the map link, each on its own line.
                        String content = String.join("\n", ArraysKt.filterNotNull(new String[]{text, url, latLon}));
                        Intent intent = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", content);
                        intent.getClass();
                        String title = activity.getString(R.string.mylocation_share);
                        Intent chooser = Intent.createChooser(intent, title);
                        activity.startActivity(chooser);
                    }
                }
                break;
            }
            default: {
                int[] formatIds = MyLocationActivity.formatStringIds;
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes
                // the screens above it; "open_tab" set to 1 travels with the intent, and finish()
                // then closes this screen.
                Intent intent = new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("open_tab", 1);
                intent.getClass();
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
