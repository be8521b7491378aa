package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.location.Location;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.ixbezo.compasspro.tools.level.LevelActivity;
import com.ixbezo.compasspro.tools.magnetic.GaugeView;
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
     * ClassCastException. Returns l73.a when done, or null after a failed view lookup or an
     * unexpected enum value.
     */
    @Override
    public final Object h(Object data, j30 cont) {
        switch (this.stateId) {
            case 2: {
                Object result = l73.a;
                ViewModelHolder holder = (ViewModelHolder) receiver;
                // Reload unless a load is already pending, passing on a suspension
                if (!(holder.uiState.l() instanceof PendingState)) {
                    Object outcome = holder.reload(true, cont);
                    // Only a suspension is passed back, so the caller suspends too. Any other
                    // outcome of reload is replaced by l73.a.
                    if (outcome == p40.COROUTINE_SUSPENDED) {
                        result = outcome;
                    }
                }
                return result;
            }

            case 3:
                ((SlotState) receiver).value = data;
                throw new FlowAbortException(this);

            case 4: {
                float[] acc = (float[]) data;
                LevelActivity levelActivity = (LevelActivity) receiver;

                Tilt tilt = null;
                // While the reading is held, new samples are ignored and the last tilt stays in
                // place.
                if (!levelActivity.held) {
                    float ax = acc[0];
                    float ay = acc[1];
                    float az = acc[2];

                    // A zero vector has no direction, so that sample is skipped instead of
                    // dividing by zero.
                    float norm = (float) Math.sqrt(ax * ax + ay * ay + az * az);
                    if (norm != 0f) {
                        float x = acc[0];
                        float y = acc[1];

                        // Each angle is the asin of one axis over the total length, so it stays
                        // within -90 to 90 degrees. For example, acc (0, 4.9, 8.49) has a norm of
                        // about 9.8 and gives a y angle of asin(0.5) = 30 degrees.
                        float rawX = (float) Math.toDegrees(Math.asin(x / norm));
                        float rawY = (float) Math.toDegrees(Math.asin(y / norm));

                        tilt = new Tilt(rawX, rawY);
                    }
                }

                if (tilt != null) {
                    // The tilt is stored on every sample, but the readouts redraw at most once
                    // every 50 ms.
                    levelActivity.tilt = tilt;
                    EventThrottle throttle = levelActivity.lastEventTime;
                    long now = SystemClock.elapsedRealtime();

                    // Long.MIN_VALUE means no redraw has happened yet. A time earlier than the
                    // stored one also redraws, so a stale stamp cannot block updates.
                    if (throttle.lastTime == Long.MIN_VALUE ||
                            now < throttle.lastTime ||
                            now - throttle.lastTime >= 50L) {
                        throttle.lastTime = now;
                        levelActivity.updateReadouts();
                    }
                }

                return l73.a;
            }

            case 5: {
                Strength normal = Strength.NORMAL;
                Strength low = Strength.LOW;

                float[] values = (float[]) data;
                MagneticActivity activity = (MagneticActivity) this.receiver;
                MagneticReading reading = activity.pendingSamples;

                long now = SystemClock.elapsedRealtime();

                // Field strength is the length of the three-axis vector. For example, (30, 40, 0)
                // gives 50.
                float magnitude = (float) Math.sqrt(
                        values[0] * values[0] +
                                values[1] * values[1] +
                                values[2] * values[2]
                );


                SampleWindow sensorHelper = activity.sensorHelper;
                float[] buffer = (float[]) sensorHelper.values;

                // abs(x) <= Float.MAX_VALUE is false for NaN and both infinities, so only finite
                // magnitudes are recorded.
                if (Math.abs(magnitude) <= Float.MAX_VALUE) {
                    long seconds = now / 1000L;
                    // Thirty one-second slots form a ring. For example, now = 65,432 ms gives
                    // second 65 and slot 5.
                    int slot = (int) Math.floorMod(seconds, 30L);


                    long[] timestamps = (long[]) sensorHelper.seconds;
                    // A slot stamped with an older second is overwritten. Within the same second,
                    // the slot keeps the peak value.
                    if (timestamps[slot] != seconds) {
                        timestamps[slot] = seconds;
                        buffer[slot] = magnitude;
                    } else {
                        buffer[slot] = Math.max(buffer[slot], magnitude);
                    }
                }

                // The baseline averages every finite sample from startTime until 2000 ms have
                // passed. After that it stays fixed, because a non-null average ends the
                // accumulation.
                if (reading.average == null && Math.abs(magnitude) <= Float.MAX_VALUE) {
                    reading.sum += (double) magnitude;
                    int newCount = reading.count + 1;
                    reading.count = newCount;

                    // newCount > 0 keeps the division away from a zero or wrapped count.
                    if (now - reading.startTime >= 2000L && newCount > 0) {
                        reading.average = (float) (reading.sum / newCount);
                    }

                }


                if (activity.beepEnabled & (reading.average != null)) {


                    float avg = reading.average.floatValue();
                    MagneticState calibrationRepeater = activity.beepHolder;
                    float deviationDiff = magnitude - avg;

                    // Beeps come faster the further the field rises above the baseline
                    Long beepDelay = null;
                    // Deviations under 2, and non-finite ones, produce no beep.
                    if (Math.abs(deviationDiff) <= Float.MAX_VALUE && !(deviationDiff < 2.0f)) {
                        // The delay falls linearly from 900 ms at a deviation of 2 to 80 ms at 60
                        // and above. For example, a deviation of 31 gives a proximity of 0.5 and a
                        // 490 ms delay.
                        float proximity = (float) UiUtils.clamp((deviationDiff - 2.0f) / 58.0f, 0.0f, 1.0f);
                        beepDelay = (long) (900.0f - (proximity * 820.0f));
                    }

                    if (beepDelay != null) {
                        long interval = beepDelay.longValue();
                        long timeSinceLast = now - calibrationRepeater.lastBeepTime;

                        if ((long) timeSinceLast >= interval) {
                            // The stamp advances even without a tone generator, so the spacing is
                            // measured the same way either way.
                            calibrationRepeater.lastBeepTime = now;
                            ToneGenerator gen = (ToneGenerator) calibrationRepeater.toneGenerator;
                            if (gen != null) gen.startTone(24, 60);
                        }
                    }
                }

                long timeSinceUpdate = now - activity.lastUpdateTime;

                // The display is redrawn at most once every 100 ms, while the buffer and baseline
                // update on every sample.
                if (timeSinceUpdate >= 100L) {
                    activity.lastUpdateTime = now;
                    MagneticBinding binding = (MagneticBinding) activity.getBinding();

                    // Non-finite or below 25 is low, 25 to 65 is normal, above 65 up to 100 is
                    // elevated, and above 100 is strong.
                    Strength strength = !(Math.abs(magnitude) <= Float.MAX_VALUE) || magnitude < 25.0f
                            ? low
                            : (magnitude > 65.0f
                            ? (magnitude <= 100.0f ? Strength.ELEVATED : Strength.STRONG)
                            : normal);


                    TextView statusView = binding.statusView;
                    activity.alertLevel = strength;

                    int color = activity.colorForState(strength);


                    GaugeView gaugeView = binding.gaugeView;
                    // The gauge is full at 200, so 50 fills a quarter. Non-finite values show an
                    // empty gauge.
                    float fraction = Math.abs(magnitude) <= Float.MAX_VALUE
                            ? UiUtils.clamp(magnitude / 200.0f, 0.0f, 1.0f)
                            : 0.0f;


                    gaugeView.value = magnitude;
                    gaugeView.fraction = UiUtils.clamp(fraction, 0.0f, 1.0f);
                    gaugeView.accentColor = color;
                    gaugeView.invalidate();


                    int statusText;
                    // Ordinals 0 to 3 are read as low, normal, elevated and strong, so the
                    // Strength order must stay as it is. Any other ordinal logs and returns null.
                    switch (activity.alertLevel.ordinal()) {
                        case 0:
                            statusText = R.string.magnetic_status_low;
                            break;
                        case 1:
                            statusText = R.string.magnetic_status_normal;
                            break;
                        case 2:
                            statusText = R.string.magnetic_status_elevated;
                            break;
                        case 3:
                            statusText = R.string.magnetic_status_strong;
                            break;
                        default:
                            ErrorReporter.logUnexpected();
                            return null;
                    }
                    statusView.setText(statusText);
                    statusView.setTextColor(color);


                    // Only the normal state shows the check icon. All other states show the alert
                    // icon.
                    int stateIconRes = activity.alertLevel == normal ?
                            R.drawable.ic_compass_check_circle : R.drawable.ic_compass_alert;

                    statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(stateIconRes, 0, 0, 0);

                    statusView.setCompoundDrawableTintList(ColorStateList.valueOf(color));

                    int v5;
                    // Uses the same ordinal order as the status text above.
                    switch (activity.alertLevel.ordinal()) {
                        case 0:
                            v5 = R.color.compass_chip_na_bg;
                            break;
                        case 1:
                            v5 = R.color.tool_magnetic_bg;
                            break;
                        case 2:
                            v5 = R.color.compass_chip_poor_bg;
                            break;
                        case 3:
                            v5 = R.color.tool_chip_bad_bg;
                            break;


                        default:
                            ErrorReporter.logUnexpected();
                            return null;
                    }

                    ColorStateList colorStateList = ColorStateList.valueOf(activity.getColor(v5));
                    statusView.setBackgroundTintList(colorStateList);

                    binding.xView.setText(MagneticActivity.formatMicroTesla(values[0]));
                    binding.yView.setText(MagneticActivity.formatMicroTesla(values[1]));
                    binding.zView.setText(MagneticActivity.formatMicroTesla(values[2]));
                }
                return l73.a;
            }

            case 6: {
                LocationHolder locationHolder = (LocationHolder) data;
                MeasureActivity mea = (MeasureActivity) receiver;
                if (locationHolder != null) {
                    Location location = locationHolder.location;

                    // The map is centered once, at zoom 17, and only while no points have been
                    // measured, so a measurement in progress keeps its view.
                    if (!mea.centeredOnLocation && mea.map != null && mea.points.isEmpty()) {
                        mea.centeredOnLocation = true;
                        MultiHolder map = mea.map;
                        if (map != null) {
                            map.n(ByteCodec.k(
                                    new LatLng(location.getLatitude(), location.getLongitude()), 17.0f));
                        }
                    }
                }
                return l73.a;
            }


            case 7: {
                LocationHolder locationHolder2 = (LocationHolder) data;
                MyLocationActivity mylocationActivity = (MyLocationActivity) receiver;
                // The new state, including null, is stored before updateLocatingState reads it.
                mylocationActivity.locationState = locationHolder2;



                mylocationActivity.updateLocatingState();

                LocationHolder locationState = mylocationActivity.locationState;
                if (locationState != null) {

                    Location location = locationState.location;
                    mylocationActivity.updateLocationUi();
                    // Locale.US keeps a dot as the decimal separator. Rounding to three decimals,
                    // about 111 m of latitude, means the background task restarts only when the
                    // position crosses that step. For example, 48.85661 becomes 48.857.
                    String formattedCoords = String.format(

                            Locale.US, "%.3f,%.3f", location.getLatitude(), location.getLongitude());
                    if (!formattedCoords.equals(mylocationActivity.coordinateText)) {
                        mylocationActivity.coordinateText = formattedCoords;
                        MiscUtils.startCoroutineInScopeDefault(
                                AppPrefs.scopeOf(mylocationActivity),
                                null,
                                null,
                                new CoroutineTaskContinuation(mylocationActivity, locationState, null, (byte) 9),
                                3
                        );
                    }
                }
                return l73.a;
            }

            case 8: {
                BillingState billingState = (BillingState) data;
                PaywallActivity paywallActivity = (PaywallActivity) receiver;


                if (billingState instanceof ProductsLoaded) {
                    paywallActivity.productCatalog = ((ProductsLoaded) billingState).catalog;
                    paywallActivity.loadState = LoadState.READY;
                    paywallActivity.billingLoading = false;
                    paywallActivity.updateUi();
                } else if (AppPrefs.isEqual(billingState, Connecting.INSTANCE)) {


                    // While connecting, the loading state is shown only if no catalog has arrived
                    // yet, so a reconnect does not hide plans that are already loaded.
                    if (AppPrefs.isEqual(paywallActivity.productCatalog, PlanType.NONE)) {
                        paywallActivity.loadState = LoadState.LOADING;
                    }


                    paywallActivity.updateUi();
                } else if (AppPrefs.isEqual(billingState, PurchasePending.INSTANCE)) {


                    paywallActivity.billingLoading = true;
                    paywallActivity.updateUi();
                } else if (AppPrefs.isEqual(billingState, Purchased.INSTANCE)) {


                    // The purchase event is logged only for a purchase started on this screen, and
                    // not when paywallShown is set.
                    if (paywallActivity.purchaseStarted && !paywallActivity.paywallShown) {


                        String source = paywallActivity.getIntent().getStringExtra("source");
                        String planName = paywallActivity.selectedPlan.name();

                        // Lazily creates the shared analytics instance
                        if (t83.x == null) {
                            // The check is repeated under the lock so two threads cannot both
                            // create the instance.
                            synchronized (t83.y) {
                                if (t83.x == null) {
                                    ap0 app = ap0.c();
                                    app.a();
                                    t83.x = FirebaseAnalytics.getInstance(app.a);
                                }
                            }
                        }
                        FirebaseAnalytics analytics = t83.x;
                        Bundle bundle = new Bundle();
                        // A missing source extra is logged as "direct".
                        bundle.putString("source", source == null ? "direct" : source);
                        bundle.putString("plan", planName);
                        analytics.logEvent("pro_purchased", bundle);
                    }


                    if (paywallActivity.paywallShown) {
                        Toast.makeText(paywallActivity, R.string.paywall_restored, Toast.LENGTH_SHORT).show();
                    }


                    // finishRequested makes the navigation run only once, even if Purchased
                    // arrives again.
                    if (!paywallActivity.finishRequested) {
                        paywallActivity.finishRequested = true;


                        // A standalone paywall just closes. Otherwise it starts MainActivity with
                        // the given flags and then closes.
                        if (paywallActivity.getIntent().getBooleanExtra("standalone", false)) {
                            paywallActivity.finish();
                        } else {
                            Intent intent = new Intent(paywallActivity, MainActivity.class);
                            intent.addFlags(268468224);
                            paywallActivity.startActivity(intent);
                            paywallActivity.finish();
                        }
                    }
                } else {
                    if (billingState instanceof PlanChanged) {


                        paywallActivity.billingLoading = false;
                        PlanChanged planChanged = (PlanChanged) billingState;


                        // A NONE catalog keeps the previously loaded products on screen.
                        if (!planChanged.catalog.equals(PlanType.NONE)) {


                            paywallActivity.productCatalog = planChanged.catalog;
                            paywallActivity.loadState = LoadState.READY;
                        }


                        if (paywallActivity.purchaseStarted) {


                            paywallActivity.purchaseStarted = false;
                            Toast.makeText(paywallActivity, R.string.paywall_pending, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any billing state not handled above logs and returns null.
                        if (!(billingState instanceof PurchaseFailed)) {
                            ErrorReporter.logUnexpected();
                            return null;
                        }


                        paywallActivity.billingLoading = false;
                        // A failure keeps the screen usable when products are loaded, and shows an
                        // error only when none are.
                        paywallActivity.loadState =

                                AppPrefs.isEqual(paywallActivity.productCatalog, PlanType.NONE)
                                        ? LoadState.ERROR


                                        : LoadState.READY;


                        if (paywallActivity.purchaseStarted) {


                            paywallActivity.purchaseStarted = false;
                            // A silent failure clears the flag without showing a toast.
                            if (!((PurchaseFailed) billingState).silent) {


                                Toast.makeText(paywallActivity, R.string.paywall_unavailable, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Shared refresh for the plan-changed and failure branches.
                    paywallActivity.updateUi();
                }

                return l73.a;
            }

            case 10:
                ((ThemeHolder) this.receiver).current.set((ThemeState) data);
                return l73.a;


            default: {
                LocationHolder locationHolder4 = (LocationHolder) data;
                Object unit = l73.a;

                WeatherFragment weatherFragment = (WeatherFragment) receiver;
                // With no location, the no-location state shows only if permission is missing and
                // no weather is cached. Otherwise the current display is kept.
                if (locationHolder4 == null) {
                    if (!weatherFragment.hasLocationPermission() && weatherFragment.currentWeather == null) {
                        weatherFragment.showState(WeatherState.NO_LOCATION);
                        return unit;
                    }
                } else {
                    // A refresh runs only when the three-decimal key changes, so small drifts keep
                    // the weather already shown.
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
