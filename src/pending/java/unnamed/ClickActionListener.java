/*
 * Click listener that dispatches on the kind byte: kind 2 asks the presenter's target to perform
 * its action, and every other kind refreshes a weather fragment with the argument true. The target
 * passed in must be a Presenter for kind 2 and a WeatherFragment for anything else, or the cast
 * fails.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailListActivity;
import com.ixbezo.compasspro.weather.HourlyActivity;

import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ClickActionListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        Object target = this.target;
        int i = 1;
        switch (kind) {
            case 2:
                ((Presenter) target).getTarget().perform();
                return;
            default:
                ((WeatherFragment) target).refresh(true);
                return;
        }
    }
}
