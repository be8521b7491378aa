/*
 * Routes clicks on the direction screen's three buttons by kind: the place picker, the map
 * launcher, or sharing. Sharing builds plain text from the current target's name, the coordinate
 * text on screen and a maps link, then opens the system chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.direction.DirectionActivity;
import com.ixbezo.compasspro.tools.direction.MapPickActivity;

import java.util.Locale;

/** The direction screen's buttons: kind 0 the target card (choose a place), 1 the map (pick a point), 2 share the target. */
public final class DirectionClickListener implements View.OnClickListener {
    public final DirectionActivity activity;
    public final byte kind;

    public DirectionClickListener(DirectionActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 takes the share path.
        switch (kind) {
            case 0:
                activity.showPlacePicker();
                return;
            case 1:
                activity.pickerLauncher.launch(new Intent(activity, MapPickActivity.class));
                return;
            default:
                Place target = activity.target;
                // With no target chosen there is nothing to share, so the click does nothing.
                if (target == null) return;
                String text = target.name + "\n" + activity.getBinding().txtTargetCoords.getText() + "\n"
                        + String.format(Locale.US, "https://maps.google.com/?q=%.6f,%.6f", target.latitude, target.longitude);
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.direction_share)));
        }
    }
}
