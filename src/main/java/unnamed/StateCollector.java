package unnamed;

import android.location.Location;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

/** Collector whose {@link #stateId} selects which screen consumes each emitted value. */
public final class StateCollector implements FlowCollector {
    public final byte stateId;
    public final Object receiver;

    public StateCollector(Object receiver, byte stateId) {
        this.stateId = stateId;
        this.receiver = receiver;
    }

    /**
     * Handles one emitted value for the screen selected by stateId. Each branch casts data and
     * receiver to the types that screen expects, so a mismatched pair fails with a
     * ClassCastException. Returns Unit when done, or null after a failed view lookup or an
     * unexpected enum value.
     */
    @Override
    public final Object emit(Object data, Continuation cont) {
        switch (this.stateId) {
            case 0: {
                int status = ((Number) data).intValue();
                CalibrationSheet calibrationSheet = (CalibrationSheet) receiver;

                // Status 1, 2 and 3 map to low, medium and high. Every other value, including zero
                // and negatives, counts as unreliable.
                CompassAccuracy accuracy = status != 1 ?
                        (status != 2 ?
                                (status != 3 ? CompassAccuracy.UNRELIABLE : CompassAccuracy.HIGH) :
                                CompassAccuracy.MEDIUM) :
                        CompassAccuracy.LOW;
                calibrationSheet.updateUi(accuracy);
                return Unit.INSTANCE;
            }

            case 11: {
                LocationHolder update = (LocationHolder) data;
                SunMoonActivity sunMoonActivity = (SunMoonActivity) receiver;

                // The update, including null, is stored before updateStateViews reads it.
                sunMoonActivity.location = update;
                sunMoonActivity.updateStateViews();


                LocationHolder locationHolder3 = sunMoonActivity.location;
                if (locationHolder3 != null) {


                    Location location = locationHolder3.location;
                    sunMoonActivity.refreshDetails();

                    // Details refresh on every update, but the background task restarts only when
                    // the position changes at the third decimal.
                    String formattedCoords = String.format(
                            Locale.US, "%.3f,%.3f", location.getLatitude(), location.getLongitude());

                    if (!formattedCoords.equals(sunMoonActivity.lastLabel)) {


                        sunMoonActivity.lastLabel = formattedCoords;
                        BuildersKt.launch(
                                LifecycleOwnerKt.getLifecycleScope(sunMoonActivity),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new ResumableLambda(sunMoonActivity, locationHolder3, (byte) 21)
                        );
                    }
                }

                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("StateCollector kind " + stateId + " is not built yet");
        }
    }
}
