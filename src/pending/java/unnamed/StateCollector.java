/*
 * Routes each value a flow emits to one receiver, chosen by the stateId fixed at construction. Id
 * 2 starts a reload on a view-model holder, 3 captures the value and aborts, 10 publishes a theme
 * state, and any other id treats the value as a location for a weather fragment. Each branch casts
 * the receiver and data to the types its id expects, so a mismatched pairing fails with a
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.start.PaywallActivity;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Collector whose {@link #stateId} selects which screen consumes each emitted value. */
public final class StateCollector implements FlowCollector {
    /**
     * Picks the branch in h for every emission; other ids than 2, 3 and 10 fall to the location
     * branch.
     */
    public final byte stateId;
    /**
     * Untyped so one class can serve all branches; each branch casts it.
     */
    public final Object receiver;

    public StateCollector(Object receiver, byte stateId) {
        this.stateId = stateId;
        this.receiver = receiver;
    }

    @Override
    public final Object h(Object data, j30 cont) {
        switch (this.stateId) {
            case 2: {
                Object result = l73.a;
                ViewModelHolder holder = (ViewModelHolder) receiver;
                // Reload unless a load is already pending, passing on a suspension
                if (!(holder.uiState.l() instanceof PendingState)) {
                    Object outcome = holder.reload(true, cont);
                    // When reload suspends, its marker must be returned unchanged so the coroutine
                    // machinery resumes this collector later; otherwise l73.a is returned.
                    if (outcome == p40.COROUTINE_SUSPENDED) {
                        result = outcome;
                    }
                }
                return result;
            }

            case 3:
                ((SlotState) receiver).value = data;
                throw new FlowAbortException(this);

            case 10:
                ((ThemeHolder) this.receiver).current.set((ThemeState) data);
                return l73.a;


            default: {
                LocationHolder locationHolder4 = (LocationHolder) data;
                Object unit = l73.a;

                WeatherFragment weatherFragment = (WeatherFragment) receiver;
                if (locationHolder4 == null) {
                    // Without a location, the no-location state shows only when permission is
                    // missing and no weather was loaded; otherwise the current display is kept.
                    if (!weatherFragment.hasLocationPermission() && weatherFragment.currentWeather == null) {
                        weatherFragment.showState(WeatherState.NO_LOCATION);
                        return unit;
                    }
                } else {
                    // Locale.US keeps a dot as decimal separator; latitude 51.50735 and longitude
                    // -0.12776 give "51.507,-0.128", so moves that round to the same key cause no
                    // refresh.
                    String formattedCoords = String.format(

                            Locale.US, "%.3f,%.3f", locationHolder4.location.getLatitude(),
                            locationHolder4.location.getLongitude());
                    if (!formattedCoords.equals(weatherFragment.lastLocationKey)) {
                        weatherFragment.lastLocationKey = formattedCoords;
                        weatherFragment.refresh(false);
                    }
                }
                return unit;
            }


        }
    }
}
