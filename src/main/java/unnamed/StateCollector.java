/*
 * Sends each value that a flow emits to one screen or sheet, picked by the stateId fixed at
 * construction, and applies that value to it. The handled values are a compass accuracy code, a
 * gravity vector for the level, a magnetometer vector, location fixes for the measure map,
 * my-location and sun/moon screens, billing states for the paywall, the saved-places state, and a
 * coordinate for the coordinate-format sheet. Each branch casts the value and the receiver, writes
 * the screen's public fields, and then redraws views or starts follow-up work. Several branches
 * throttle work with elapsedRealtime timestamps or change keys that are kept on the receiver
 * between emissions.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.start.PaywallActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import android.widget.Toast;
import android.util.Log;
import android.os.Bundle;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.ColorStateList;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.level.LevelActivity;
import com.ixbezo.compasspro.tools.magnetic.GaugeView;
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.text.StringsKt;

/** Collector whose {@link #stateId} selects which screen consumes each emitted value. */
public final class StateCollector implements FlowCollector {
    /**
     * Picks the branch of emit for the collector's whole life. Branches exist for 0, 1, 4, 5, 6,
     * 7, 8, 9 and 11; any other value throws UnsupportedOperationException on the first emit.
     */
    public final byte stateId;
    /**
     * The screen or sheet that the chosen branch updates. Its class must match stateId, for
     * example a LevelActivity for 4 or a PaywallActivity for 8.
     */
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
        // Each case ends in a return or a throw, so no case falls through into the next.
        switch (this.stateId) {
            case 0: {
                int status = ((Number) data).intValue();
                CalibrationSheet calibrationSheet = (CalibrationSheet) receiver;

                // Maps the magnetometer's SENSOR_STATUS_* code to a CompassAccuracy: 1 gives LOW,
                // 2 MEDIUM and 3 HIGH. Any other code, such as 0, gives UNRELIABLE.
                CompassAccuracy accuracy = status != 1 ?
                        (status != 2 ?
                                (status != 3 ? CompassAccuracy.UNRELIABLE : CompassAccuracy.HIGH) :
                                CompassAccuracy.MEDIUM) :
                        CompassAccuracy.LOW;
                calibrationSheet.updateUi(accuracy);
                return Unit.INSTANCE;
            }
            case 4: {
                float[] acc = (float[]) data;
                LevelActivity levelActivity = (LevelActivity) receiver;

                Tilt tilt = null;
                // While the level is held, tilt stays null, so neither the stored tilt nor the
                // readouts change until the hold is released.
                if (!levelActivity.held) {
                    float ax = acc[0];
                    float ay = acc[1];
                    float az = acc[2];

                    // The norm is the length of the gravity vector. A zero norm is skipped so that
                    // the divisions below never divide by zero.
                    float norm = (float) Math.sqrt(ax * ax + ay * ay + az * az);
                    if (norm != 0f) {
                        float x = acc[0];
                        float y = acc[1];

                        // Each angle is the tilt in degrees of that axis against the horizontal.
                        // For example, acc = (0, 4.9, 8.49) has a norm of about 9.8, which gives
                        // rawX = 0 and rawY = asin(0.5) = 30.
                        float rawX = (float) Math.toDegrees(Math.asin(x / norm));
                        float rawY = (float) Math.toDegrees(Math.asin(y / norm));

                        tilt = new Tilt(rawX, rawY);
                    }
                }

                if (tilt != null) {
                    // The newest tilt is stored on every sample, even when the readouts are
                    // throttled, so the next redraw shows the latest angle.
                    levelActivity.tilt = tilt;
                    EventThrottle throttle = levelActivity.lastEventTime;
                    long now = SystemClock.elapsedRealtime();

                    // Redraws the readouts at most once every 50 ms. Long.MIN_VALUE means no
                    // redraw has happened yet, and a lastTime later than now also forces a redraw
                    // instead of stalling. For example, after a redraw at 1000 ms a sample at 1030
                    // is skipped and one at 1050 redraws.
                    if (throttle.lastTime == Long.MIN_VALUE ||
                            now < throttle.lastTime ||
                            now - throttle.lastTime >= 50L) {
                        throttle.lastTime = now;
                        levelActivity.updateReadouts();
                    }
                }

                return Unit.INSTANCE;
            }

            case 5: {
                Strength normal = Strength.NORMAL;
                Strength low = Strength.LOW;

                float[] values = (float[]) data;
                MagneticActivity activity = (MagneticActivity) this.receiver;
                MagneticReading reading = activity.pendingSamples;

                // Every timing test in this branch uses this single elapsedRealtime reading.
                long now = SystemClock.elapsedRealtime();

                // The magnitude of the field vector, in the sensor's microtesla. For example, (30,
                // 40, 0) gives 50.
                float magnitude = (float) Math.sqrt(
                        values[0] * values[0] +
                                values[1] * values[1] +
                                values[2] * values[2]
                );


                SampleWindow sensorHelper = activity.sensorHelper;
                float[] buffer = sensorHelper.values;

                // This test fails only for NaN or infinite magnitudes. Such samples stay out of
                // the peak window and the baseline.
                if (Math.abs(magnitude) <= Float.MAX_VALUE) {
                    long seconds = now / 1000L;
                    // floorMod keeps the slot in 0..29. For example, now = 123456 ms gives second
                    // 123 and slot 3.
                    int slot = (int) Math.floorMod(seconds, 30L);


                    long[] timestamps = sensorHelper.seconds;
                    // When the slot still holds a second from at least 30 seconds ago, it restarts
                    // with this sample. Otherwise it keeps the larger value, so each slot holds
                    // its second's peak.
                    if (timestamps[slot] != seconds) {
                        timestamps[slot] = seconds;
                        buffer[slot] = magnitude;
                    } else {
                        buffer[slot] = Math.max(buffer[slot], magnitude);
                    }
                }

                // The baseline is the mean of the finite magnitudes received in the first 2 s
                // after reading.startTime. Once it is set, this branch never changes it. For
                // example, 40 samples summing 2000 give an average of 50.
                if (reading.average == null && Math.abs(magnitude) <= Float.MAX_VALUE) {
                    reading.sum += (double) magnitude;
                    int newCount = reading.count + 1;
                    reading.count = newCount;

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
                    // Deviations below 2, or non-finite ones, give no beep. From 2 to 60 above the
                    // baseline, the delay falls linearly from 900 ms to 80 ms. For example, a
                    // deviation of 31 gives a proximity of 0.5 and a delay of 490 ms.
                    if (Math.abs(deviationDiff) <= Float.MAX_VALUE && !(deviationDiff < 2.0f)) {
                        float proximity = RangesKt.coerceIn((deviationDiff - 2.0f) / 58.0f, 0.0f, 1.0f);
                        beepDelay = (long) (900.0f - (proximity * 820.0f));
                    }

                    if (beepDelay != null) {
                        long interval = beepDelay.longValue();
                        long timeSinceLast = now - calibrationRepeater.lastBeepTime;

                        // Beeps only when the current interval has passed since the last beep. The
                        // timestamp is updated even when no ToneGenerator exists, and the tone is
                        // type 24 for 60 ms.
                        if (timeSinceLast >= interval) {
                            calibrationRepeater.lastBeepTime = now;
                            ToneGenerator gen = (ToneGenerator) calibrationRepeater.tone;
                            if (gen != null) gen.startTone(24, 60);
                        }
                    }
                }

                long timeSinceUpdate = now - activity.lastUpdateTime;

                // The views refresh at most every 100 ms. The peak window, the baseline and the
                // beeping above still run on every sample.
                if (timeSinceUpdate >= 100L) {
                    activity.lastUpdateTime = now;
                    MagneticBinding binding = (MagneticBinding) activity.getBinding();

                    // A non-finite magnitude or one below 25 is LOW, 25 to 65 is NORMAL, above 65
                    // up to 100 is ELEVATED, and above 100 is STRONG. For example, 80 gives
                    // ELEVATED.
                    Strength strength = !(Math.abs(magnitude) <= Float.MAX_VALUE) || magnitude < 25.0f
                            ? low
                            : (magnitude > 65.0f
                            ? (magnitude <= 100.0f ? Strength.ELEVATED : Strength.STRONG)
                            : normal);


                    TextView statusView = binding.statusView;
                    // The level is stored on the activity before colorForState and the two ordinal
                    // switches below, which read it from there.
                    activity.alertLevel = strength;

                    int color = activity.colorForState(strength);


                    GaugeView gaugeView = binding.gaugeView;
                    // The gauge fills magnitude / 200, clamped to 0..1, so 50 fills a quarter and
                    // 250 fills it completely. A non-finite magnitude shows as empty.
                    float fraction = Math.abs(magnitude) <= Float.MAX_VALUE
                            ? RangesKt.coerceIn(magnitude / 200.0f, 0.0f, 1.0f)
                            : 0.0f;


                    gaugeView.value = magnitude;
                    gaugeView.fraction = RangesKt.coerceIn(fraction, 0.0f, 1.0f);
                    gaugeView.accent = color;
                    gaugeView.invalidate();


                    int statusText;
                    // Ordinals 0 to 3 pick the status text. Any other ordinal throws
                    // NoWhenBranchMatchedException.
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
                            throw new NoWhenBranchMatchedException();
                    }
                    statusView.setText(statusText);
                    statusView.setTextColor(color);


                    // Only NORMAL gets the check icon; every other level shows the alert icon,
                    // tinted in the level's color.
                    int stateIconRes = activity.alertLevel == normal ?
                            R.drawable.ic_compass_check_circle : R.drawable.ic_compass_alert;

                    statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(stateIconRes, 0, 0, 0);

                    statusView.setCompoundDrawableTintList(ColorStateList.valueOf(color));

                    // The status chip's background tint follows the same ordinal order as the text
                    // above.
                    int v5;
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
                            throw new NoWhenBranchMatchedException();
                    }

                    ColorStateList colorStateList = ColorStateList.valueOf(activity.getColor(v5));
                    statusView.setBackgroundTintList(colorStateList);

                    // The axis readouts show this sample's raw components, not the magnitude or
                    // the per-second peak.
                    binding.xView.setText(MagneticActivity.formatMicroTesla(values[0]));
                    binding.yView.setText(MagneticActivity.formatMicroTesla(values[1]));
                    binding.zView.setText(MagneticActivity.formatMicroTesla(values[2]));
                }
                return Unit.INSTANCE;
            }

            case 9: {
                PlacesState placesState = (PlacesState) data;
                SavedPlacesActivity savedPlacesActivity = (SavedPlacesActivity) receiver;

                ActivitySavedPlacesBinding binding2 = (ActivitySavedPlacesBinding) savedPlacesActivity.getBinding();

                ToolEmptyView emptyView = binding2.empty;
                View contentView = binding2.layList;

                int index = 0;
                // Chip i is marked selected when PlaceFilter.filterValues[i] is the state's
                // filter, so filterChips must be in the enum's order. throwIndexOverflow guards
                // the index against wrapping past Integer.MAX_VALUE.
                for (FilterChipHolder filterChip : (List<FilterChipHolder>) savedPlacesActivity.filterChips) {
                    int currentIndex = index++;
                    if (currentIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    filterChip.chipView.setSelected(
                            PlaceFilter.filterValues.get(currentIndex) == placesState.filter);
                }

                List places = placesState.places;
                // A null list means the places have not loaded yet. The chips are updated, but the
                // list and the empty view are left untouched.
                if (places == null) {
                    return Unit.INSTANCE;
                }

                // The empty view appears only when no places are saved at all. Places hidden by a
                // filter or a search go through the no-match text below instead.
                if (places.isEmpty()) {

                    contentView.setVisibility(View.GONE);
                    emptyView.show(R.drawable.ic_tool_places, R.string.places_empty_title,
                            R.string.places_empty_body, null, null);

                } else {
                    emptyView.hide();
                    contentView.setVisibility(View.VISIBLE);
                    List filteredPlaces = new ArrayList();


                    // The query is trimmed, so a query of only spaces matches every place.
                    String trimmedSearch = StringsKt.trim((CharSequence) placesState.query).toString();

                    for (Object element : places) {
                        // Inner filtering and search loop for each place.
                        Place place = (Place) element;

                        DirectionIcon directionIcon = place.icon;
                        PlaceFilter filter = placesState.filter;

                        // Ordinal 0 (ALL) keeps every place, and ordinals 1 to 3 keep only the
                        // matching PlaceCategory. This follows the PlaceFilter order ALL,
                        // HOME_WORK, OUTDOOR, FOOD.
                        switch (filter.ordinal()) {
                            case 0:
                                break;
                            case 1:
                                if (directionIcon.category != PlaceCategory.HOME_WORK) {
                                    continue;
                                }
                                break;
                            case 2:
                                if (directionIcon.category != PlaceCategory.OUTDOOR) {
                                    continue;
                                }
                                break;
                            case 3:
                                if (directionIcon.category != PlaceCategory.FOOD) {
                                    continue;
                                }
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }

                        if (trimmedSearch.length() != 0) {
                            // The name match is a case-insensitive substring test. For example,
                            // "cafe" matches "Corner CAFE".
                            if (!StringsKt.contains(place.name, trimmedSearch, true)) {

                                continue;
                            }
                        }

                        filteredPlaces.add(element);
                    }

                    // When nothing passes the filter and the search, the no-match text shows. The
                    // empty result is still submitted below, which clears the list.
                    binding2.txtNoMatch.setVisibility(filteredPlaces.isEmpty() ? View.VISIBLE : View.GONE);

                    LocationHolder locationHolder2 = placesState.location;
                    // Without a fix, the distance and the bearing stay null for every row.
                    Location location = locationHolder2 != null ? locationHolder2.location : null;

                    PlacesAdapter adapter = savedPlacesActivity.placesAdapter;

                    // The result is sized to the filtered list, falling back to 10 when the size
                    // is unknown.
                    List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredPlaces, 10));
                    for (Object element : filteredPlaces) {
                        Place place = (Place) element;
                        Double distanceMeters = null;
                        if (location != null) {
                            double lat1 = location.getLatitude();
                            double lon1 = location.getLongitude();
                            double lat2 = place.latitude;
                            double lon2 = place.longitude;

                            // Haversine distance on the mean earth radius in meters
                            double r = 6371008.8;
                            double phi1 = Math.toRadians(lat1);
                            double phi2 = Math.toRadians(lat2);
                            double deltaPhi = phi2 - phi1;
                            double deltaLambda = Math.toRadians(lon2 - lon1);

                            // a is the haversine of the central angle. For two points one degree
                            // of latitude apart on one meridian, the result is about 111,195 m.
                            double a = Math.pow(Math.sin(deltaPhi / 2.0), 2.0) +
                                    Math.cos(phi1) * Math.cos(phi2) *
                                            Math.pow(Math.sin(deltaLambda / 2.0), 2.0);

                            // c is the central angle in radians, and multiplying it by r turns it
                            // into meters along the surface.
                            double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));
                            distanceMeters = r * c;
                        }

                        Pair bearingAndDirection = null;
                        if (location != null) {
                            double lat1 = location.getLatitude();
                            double lon1 = location.getLongitude();
                            double lat2 = place.latitude;
                            double lon2 = place.longitude;

                            double phi1 = Math.toRadians(lat1);
                            double phi2 = Math.toRadians(lat2);

                            double deltaLambda = Math.toRadians(lon2 - lon1);
                            double y = Math.sin(deltaLambda) * Math.cos(phi2);
                            double x = Math.cos(phi1) * Math.sin(phi2) -
                                    Math.sin(phi1) * Math.cos(phi2) * Math.cos(deltaLambda);

                            // This is the initial great-circle bearing. atan2 gives -180 to 180,
                            // and adding 360 and taking the remainder maps it to 0 to 360. For
                            // example, due west gives -90, which becomes 270.
                            double bearingDeg = (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
                            // The pair's first part is the degree value passed to the format
                            // below, and its second part is the cardinal name.
                            bearingAndDirection = Bearing.toDegreesAndCardinal(bearingDeg);
                        }

                        double latitude = place.latitude;
                        double longitude = place.longitude;
                        // Coordinates use the CORDTYPE preference, with 0 as the default. Null
                        // parts are dropped and the rest are joined with ", ".
                        CoordinateFormat coordFormat = MiscUtils.formatCoordinates(
                                latitude, longitude, AppPrefs.prefs.getInt("CORDTYPE", 0));
                        String coordinateString = String.join(", ", ArraysKt.filterNotNull(new String[]{coordFormat.firstValue, coordFormat.secondValue}));

                        String distanceString = null;
                        if (distanceMeters != null) {
                            double distMeters = distanceMeters.doubleValue();
                            boolean isMetric = AppPrefs.prefs.getBoolean("IS_METRIC", true);

                            // Distances use the IS_METRIC preference, which is metric when unset.
                            distanceString = DistanceFormatter.format(distMeters, isMetric);
                        }

                        String bearingString = null;
                        if (bearingAndDirection != null) {
                            String directionName = (String) bearingAndDirection.getSecond();

                            Resources res = savedPlacesActivity.getResources();
                            // The cardinal name is localized first, then combined with the degrees
                            // through places_bearing_format.
                            String cardinal = CardinalFormatter.localize(res, directionName);

                            Object[] bearingArgs = new Object[2];
                            bearingArgs[0] = bearingAndDirection.getFirst();
                            bearingArgs[1] = cardinal;
                            bearingString = savedPlacesActivity.getString(
                                    R.string.places_bearing_format, bearingArgs);
                        }


                        result.add(new Result(place, coordinateString, distanceString, bearingString));
                    }
                    // The adapter receives a new list of rows in filtered order on every emission.
                    adapter.submit(result);
                }

                return Unit.INSTANCE;
            }






            case 6: {
                LocationHolder locationHolder = (LocationHolder) data;
                MeasureActivity mea = (MeasureActivity) receiver;
                // A null holder means there is no fix yet, and it is ignored.
                if (locationHolder != null) {
                    Location location = locationHolder.location;

                    // The camera centers on the first fix only once, and only when the map is
                    // ready and no points have been measured. The flag is set first so later fixes
                    // leave the camera alone. A fix that arrives before the map is ready leaves
                    // the flag false, so a later fix can still center it.
                    if (!mea.centeredOnLocation && mea.map != null && mea.points.isEmpty()) {
                        mea.centeredOnLocation = true;
                        GoogleMap map = mea.map;
                        if (map != null) {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(location.getLatitude(), location.getLongitude()), 17.0f));
                        }
                    }
                }
                return Unit.INSTANCE;
            }


            case 7: {
                LocationHolder locationHolder2 = (LocationHolder) data;
                MyLocationActivity mylocationActivity = (MyLocationActivity) receiver;
                // The holder, or null, is stored before the refreshes below, so they see the
                // newest fix.
                mylocationActivity.locationState = locationHolder2;



                mylocationActivity.updateLocatingState();

                LocationHolder locationState = mylocationActivity.locationState;
                if (locationState != null) {

                    Location location = locationState.location;
                    mylocationActivity.updateLocationUi();
                    // The key is the position rounded to three decimals in Locale.US. Three
                    // decimals of latitude span about 111 m, so smaller moves do not restart the
                    // coroutine below.
                    String formattedCoords = String.format(

                            Locale.US, "%.3f,%.3f", location.getLatitude(), location.getLongitude());
                    // The coroutine starts only when the rounded key changes, and the new key is
                    // saved first so repeated fixes at the same spot start nothing.
                    if (!formattedCoords.equals(mylocationActivity.coordinateText)) {
                        mylocationActivity.coordinateText = formattedCoords;
                        MiscUtils.startCoroutineInScopeDefault(
                                LifecycleOwnerKt.getLifecycleScope(mylocationActivity),
                                null,
                                null,
                                new CoroutineTaskContinuation(null, mylocationActivity, locationState, null, (byte) 9),
                                3
                        );
                    }
                }
                return Unit.INSTANCE;
            }

            case 8: {
                BillingState billingState = (BillingState) data;
                PaywallActivity paywallActivity = (PaywallActivity) receiver;


                // Loaded products replace the catalog and end any purchase spinner.
                if (billingState instanceof ProductsLoaded) {
                    paywallActivity.productCatalog = ((ProductsLoaded) billingState).catalog;
                    paywallActivity.loadState = LoadState.READY;
                    paywallActivity.billingLoading = false;
                    paywallActivity.updateUi();
                } else if (Intrinsics.areEqual(billingState, Connecting.INSTANCE)) {


                    // While reconnecting, LOADING shows only if no catalog is known yet. Otherwise
                    // the products already shown stay usable.
                    if (Intrinsics.areEqual(paywallActivity.productCatalog, ProductCatalog.EMPTY)) {
                        paywallActivity.loadState = LoadState.LOADING;
                    }


                    paywallActivity.updateUi();
                } else if (Intrinsics.areEqual(billingState, PurchasePending.INSTANCE)) {


                    paywallActivity.billingLoading = true;
                    paywallActivity.updateUi();
                } else if (Intrinsics.areEqual(billingState, Purchased.INSTANCE)) {


                    // The purchase is logged only when it started from this screen and
                    // paywallShown is false. The source defaults to "direct", and the plan is the
                    // enum name, such as "YEARLY".
                    if (paywallActivity.purchaseStarted && !paywallActivity.paywallShown) {


                        String source = paywallActivity.getIntent().getStringExtra("source");
                        String planName = paywallActivity.selectedPlan.name();

                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(paywallActivity);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", source == null ? "direct" : source);
                        bundle.putString("plan", planName);
                        analytics.logEvent("pro_purchased", bundle);
                    }


                    // When paywallShown is true, the restored toast shows instead of the purchase
                    // being logged.
                    if (paywallActivity.paywallShown) {
                        Toast.makeText(paywallActivity, R.string.paywall_restored, Toast.LENGTH_SHORT).show();
                    }


                    // finishRequested makes navigation happen only once, however many Purchased
                    // states arrive.
                    if (!paywallActivity.finishRequested) {
                        paywallActivity.finishRequested = true;


                        // A standalone paywall simply closes. Otherwise MainActivity starts in a
                        // cleared task, so Back cannot return to the paywall.
                        if (paywallActivity.getIntent().getBooleanExtra("standalone", false)) {
                            paywallActivity.finish();
                        } else {
                            Intent intent = new Intent(paywallActivity, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            paywallActivity.startActivity(intent);
                            paywallActivity.finish();
                        }
                    }
                } else {
                    // A pending purchase ends the spinner. It adopts the carried catalog only when
                    // that catalog is non-empty, and it shows the pending toast only for a
                    // purchase started here.
                    if (billingState instanceof PlanChanged) {


                        paywallActivity.billingLoading = false;
                        PlanChanged planChanged = (PlanChanged) billingState;


                        if (!planChanged.catalog.equals(ProductCatalog.EMPTY)) {


                            paywallActivity.productCatalog = planChanged.catalog;
                            paywallActivity.loadState = LoadState.READY;
                        }


                        if (paywallActivity.purchaseStarted) {


                            paywallActivity.purchaseStarted = false;
                            Toast.makeText(paywallActivity, R.string.paywall_pending, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other state is only logged. The method returns null without
                        // refreshing the views.
                        if (!(billingState instanceof PurchaseFailed)) {
                            Log.w("Paywall", "Unexpected billing state " + billingState);
                            return null;
                        }


                        paywallActivity.billingLoading = false;
                        // A failure shows ERROR only when no catalog was ever loaded. With
                        // products on screen, the state stays READY so the user can retry.
                        paywallActivity.loadState =

                                Intrinsics.areEqual(paywallActivity.productCatalog, ProductCatalog.EMPTY)
                                        ? LoadState.ERROR


                                        : LoadState.READY;


                        if (paywallActivity.purchaseStarted) {


                            paywallActivity.purchaseStarted = false;
                            // A silent failure, such as the user cancelling, resets
                            // purchaseStarted without a toast.
                            if (!((PurchaseFailed) billingState).silent) {


                                Toast.makeText(paywallActivity, R.string.paywall_unavailable, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Shared refresh for the plan-changed and failure branches.
                    paywallActivity.updateUi();
                }

                return Unit.INSTANCE;
            }

            case 11: {
                LocationHolder update = (LocationHolder) data;
                SunMoonActivity sunMoonActivity = (SunMoonActivity) receiver;

                // The fix, or null, is stored before updateStateViews and refreshDetails run, so
                // both read the new value.
                sunMoonActivity.location = update;
                sunMoonActivity.updateStateViews();


                LocationHolder locationHolder3 = sunMoonActivity.location;
                if (locationHolder3 != null) {


                    Location location = locationHolder3.location;
                    sunMoonActivity.refreshDetails();

                    String formattedCoords = String.format(
                            Locale.US, "%.3f,%.3f", location.getLatitude(), location.getLongitude());

                    // Rounded to three decimals in Locale.US, as on the my-location screen, so the
                    // coroutine is launched again only when this key changes.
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
            case 1: {
                Pair coordinate = (Pair) data;
                CoordinateFormatSheet coordinateFormatSheet = (CoordinateFormatSheet) receiver;
                // In this binding, innerAd holds the format rows and moreApps holds the
                // description text.
                AdsLayoutBinding binding = coordinateFormatSheet.binding;


                LinearLayout container = (LinearLayout) binding.innerAd;
                // Without a known position, the examples use a sample coordinate
                final Pair nonNullCoordinate = coordinate != null
                        ? coordinate
                        : new Pair<>(21.028511, 105.804817);

                // The pair carries the latitude first and the longitude second, read as Numbers.
                final double latitude = ((Number) nonNullCoordinate.getFirst()).doubleValue();
                final double longitude = ((Number) nonNullCoordinate.getSecond()).doubleValue();
                TextView description = (TextView) binding.moreApps;


                // When the sheet is showing the sample coordinate, a second line from
                // settings_coord_sample is added to the description.
                final String descriptionText = coordinate != null
                        ? coordinateFormatSheet.getString(R.string.settings_coord_desc)
                        : coordinateFormatSheet.getString(R.string.settings_coord_desc)
                        + "\n" + coordinateFormatSheet.getString(R.string.settings_coord_sample);

                description.setText(descriptionText);




                // The container is emptied first, so each emission rebuilds the rows instead of
                // appending to them. The selected format comes from CORDTYPE, which defaults to 0.
                int selectedIndex = AppPrefs.prefs.getInt("CORDTYPE", 0);
                container.removeAllViews();

                int index = 0;
                // position is the format's index. The same index drives the selection test,
                // formatCoordinates and the click listener.
                for (int resId : CoordinateFormats.formatNames) {
                    int position = index++;
                    LayoutInflater inflater = coordinateFormatSheet.getLayoutInflater();
                    View view = inflater.inflate(R.layout.item_coordinate_format, container, false);
                    int id = R.id.imgCheck;
                    ImageView imgCheck = (ImageView) ViewBindings.findChildViewById(view, id);
                    // Each row layout must supply all four views.
                    if (imgCheck == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }

                    int radio = R.id.radio;
                    FrameLayout root = (FrameLayout) ViewBindings.findChildViewById(view, radio);
                    if (root == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(radio)));
                    }

                    int txtExample = R.id.txtExample;
                    TextView example = (TextView) ViewBindings.findChildViewById(view, txtExample);
                    if (example == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(txtExample)));
                    }

                    int txtName = R.id.txtName;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, txtName);
                    if (name == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(txtName)));
                    }

                    LinearLayout linearLayout = (LinearLayout) view;
                    // The selected row gets the selected state, a bold font and a visible check
                    // mark, and every other row gets the regular font.
                    boolean isSelected = position == selectedIndex;

                    linearLayout.setSelected(isSelected);
                    name.setText(resId);
                    name.setTypeface(ResourcesCompat.getFont(
                            coordinateFormatSheet.requireContext(),
                            isSelected ? R.font.arialbd : R.font.arial
                    ));

                    // Each row's example formats the same coordinate in that row's format. Null
                    // parts are dropped and the rest are joined with two spaces.
                    CoordinateFormat formatted = MiscUtils.formatCoordinates(latitude, longitude, position);
                    example.setText(String.join("  ",
                            ArraysKt.filterNotNull(new String[]{formatted.firstValue, formatted.secondValue})));

                    root.setSelected(isSelected);
                    imgCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    linearLayout.setOnClickListener(new CoordinateClickListener(position, coordinateFormatSheet, (byte) 1));
                    container.addView(linearLayout);
                }

                return Unit.INSTANCE;
            }

            default:
                // Any stateId without a branch fails here on every emit.
                throw new UnsupportedOperationException("StateCollector kind " + stateId + " is not in the build (see README)");
        }
    }
}
