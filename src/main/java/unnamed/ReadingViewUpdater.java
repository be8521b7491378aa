/*
 * Pushes sensor, location, places and purchase-state values from flows into the tool cards of a
 * ToolsFragment. Each instance is bound to one flow by its kind byte, and emit formats the
 * incoming value and writes it to that card's label and caption. Only kind 0 can suspend, by
 * delegating to the fragment's sun-times update; every other branch finishes synchronously and
 * returns Unit. Units and display choices are read from AppPrefs on each emission, so a changed
 * preference shows on the next value without rebuilding the collector. Labels go through
 * setTextOrHide, which receives null whenever a value is missing or not finite.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.widget.TextView;

import com.ixbezo.compasspro.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReadingViewUpdater
implements FlowCollector {
    /**
     * Chooses which card this collector updates. Values outside 0 to 7 use the magnetic-field
     * branch.
     */
    public final byte kind;
    public final ToolsFragment viewModel;

    public ReadingViewUpdater(ToolsFragment toolsFragment, byte b) {
        this.kind = b;
        this.viewModel = toolsFragment;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        ToolsFragment toolsFragment = this.viewModel;
        switch (this.kind) {
            case 0: {
                Object object2 = toolsFragment.updateSunTimes((LocationHolder)object, continuation);
                // Returning the suspension marker tells the coroutine machinery that emit has
                // suspended; otherwise Unit signals completion.
                return object2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object2 : unit;
            }
            case 1: {
                float floatValue = ((Number)object).floatValue();
                // Each reading is recorded in the lazily created pressure history before it is
                // formatted for the card.
                PressureHistoryStore.record((PressureHistoryStore)toolsFragment.pressureHistoryLazy.getValue(), floatValue);
                ToolCardBinding label = toolsFragment.getBinding().cardBaro;
                Number number = new Float(floatValue);
                SharedPreferences prefs = AppPrefs.prefs;
                prefs.getClass();
                int n = prefs.getInt("PRESSURE_UNIT", 0);
                PressureUnit[] pressureUnitArray = PressureUnit.values();
                PressureUnit pressureUnit;
                // A stored index outside the enum range falls back to HPA instead of throwing
                // ArrayIndexOutOfBoundsException.
                if (n >= 0 && n < pressureUnitArray.length) {
                    pressureUnit = pressureUnitArray[n];
                } else {
                    pressureUnit = PressureUnit.HPA;
                }
                pressureUnit.getClass();
                // The negated comparison is true for NaN and infinities, so those readings reach
                // setTextOrHide as null rather than as formatted text.
                if (!(Math.abs(number.floatValue()) <= Float.MAX_VALUE)) {
                    number = null;
                }
                String text = null;
                if (number != null) {
                    text = CommonUtils.formatPressure(number.floatValue(), pressureUnit);
                }
                ToolsFragment.setTextOrHide(label, text);
                return unit;
            }
            case 2: {
                LocationHolder locationHolder = (LocationHolder)object;
                Location location = locationHolder != null ? locationHolder.location : null;
                String altitudeText = null;
                // Without an altitude fix, altitudeText stays null and the caption reverts to the
                // default string.
                if (location != null && location.hasAltitude()) {
                    Double altitude = new Double(location.getAltitude());
                    SharedPreferences prefs = AppPrefs.prefs;
                    prefs.getClass();
                    // Imperial mode multiplies metres by 3.2808399. For example, 100 m becomes
                    // 328.08399 and prints as "328 ft" with no decimals.
                    altitudeText = prefs.getBoolean("IS_METRIC", true)
                            ? String.format(Locale.US, "%.0f m", Arrays.copyOf(new Object[]{altitude}, 1))
                            : String.format(Locale.US, "%.0f ft",
                            Arrays.copyOf(new Object[]{Double.valueOf(altitude.doubleValue() * 3.2808399)}, 1));
                }
                toolsFragment.getBinding().cardBaro.caption
                        .setText(altitudeText == null ? toolsFragment.getString(R.string.tools_baro_caption_default)
                        : toolsFragment.getString(R.string.tools_baro_altitude_format, altitudeText));
                return unit;
            }
            case 3: {
                float[] fArray = (float[])object;
                fArray.getClass();
                float x = fArray[0];
                float y = fArray[1];
                float z = fArray[2];
                float magnitude = (float)Math.sqrt(z * z + (y * y + x * x));
                Tilt tilt;
                // A zero vector would divide by zero below, so no tilt is produced and the label
                // gets null.
                if (magnitude == 0.0F) {
                    tilt = null;
                } else {
                    // Each angle is the asin of its component over the vector length. For example,
                    // (0, 4.9, 8.49) has length about 9.8, giving x as 0° and y as about 30°.
                    float angleX = (float)Math.toDegrees(Math.asin(fArray[0] / magnitude));
                    float angleY = (float)Math.toDegrees(Math.asin(fArray[1] / magnitude));
                    tilt = new Tilt(angleX, angleY);
                }
                // Offset by the user's calibrated zero point
                Tilt adjusted;
                if (tilt != null) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    prefs.getClass();
                    float zeroX = prefs.getFloat("LEVEL_ZERO_X", 0.0F);
                    SharedPreferences prefs1 = AppPrefs.prefs;
                    prefs1.getClass();
                    float zeroY = prefs1.getFloat("LEVEL_ZERO_Y", 0.0F);
                    // Subtracting the stored zero offsets, which are 0 when unset, makes the
                    // calibrated surface read 0° on both axes.
                    adjusted = new Tilt(tilt.x - zeroX, tilt.y - zeroY);
                } else {
                    adjusted = null;
                }
                ToolCardBinding label = toolsFragment.getBinding().cardLevel;
                String angles;
                if (adjusted != null) {
                    // Only magnitudes are shown, so tilts of -2.34° and 2.34° both print as 2.3°.
                    angles = String.format(Locale.US, "%.1f\u00b0 / %.1f\u00b0",
                            Arrays.copyOf(new Object[]{Float.valueOf(Math.abs(adjusted.x)),
                            Float.valueOf(Math.abs(adjusted.y))}, 2));
                } else {
                    angles = null;
                }
                String text = null;
                if (angles != null) {
                    text = toolsFragment.getString(R.string.tools_tilt_format, angles);
                }
                ToolsFragment.setTextOrHide(label, text);
                return unit;
            }
            case 4: {
                LocationHolder locationHolder = (LocationHolder)object;
                Location location = locationHolder != null ? locationHolder.location : null;
                ToolCardBinding label = toolsFragment.getBinding().cardLocation;
                Number latitude;
                if (location != null) {
                    latitude = new Double(location.getLatitude());
                } else {
                    latitude = null;
                }
                String latitudeText;
                if (latitude != null) {
                    double d = latitude.doubleValue();
                    // The hemisphere letter replaces the sign, so -33.86881 prints as "33.8688°
                    // S".
                    latitudeText = String.format(Locale.US, "%.4f\u00b0 %s",
                            Arrays.copyOf(new Object[]{Double.valueOf(Math.abs(d)), d >= 0.0 ? "N" : "S"}, 2));
                } else {
                    latitudeText = null;
                }
                ToolsFragment.setTextOrHide(label, latitudeText);
                Float accuracyValue;
                if (location != null && location.hasAccuracy()) {
                    accuracyValue = new Float(location.getAccuracy());
                } else {
                    accuracyValue = null;
                }
                // Accuracy must be finite and positive. Up to 20 m is GOOD, up to 100 m is FAIR
                // and above that is POOR, so 45 m gives FAIR. A missing or non-positive value
                // yields null and the default caption.
                Accuracy accuracy = accuracyValue != null && Math.abs(accuracyValue.floatValue()) <= Float.MAX_VALUE
                        && accuracyValue.floatValue() > 0.0F
                        ? accuracyValue.floatValue() <= 20.0F ? Accuracy.GOOD
                        : accuracyValue.floatValue() <= 100.0F ? Accuracy.FAIR : Accuracy.POOR : null;
                String caption;
                if (accuracy == null) {
                    caption = toolsFragment.getString(R.string.tools_location_caption_default);
                } else {
                    String accuracyText = null;
                    if (accuracyValue != null) {
                        if (!(Math.abs(accuracyValue.floatValue()) <= Float.MAX_VALUE)) {
                            accuracyValue = null;
                        }
                        if (accuracyValue != null) {
                            // Rounded to whole metres with a ± prefix, so 12.6 becomes "±13 m".
                            accuracyText = "\u00b1" + Math.round(accuracyValue.floatValue()) + " m";
                        }
                    }
                    caption = toolsFragment.getString(R.string.tools_location_accuracy_format, accuracyText);
                }
                caption.getClass();
                toolsFragment.getBinding().cardLocation.caption.setText(caption);
                return unit;
            }
            case 5: {
                List list = (List)object;
                if (list == null) {
                    // A null list is treated as empty, so the size checks below need no null
                    // handling.
                    list = CollectionsKt.emptyList();
                }
                ToolCardBinding label = toolsFragment.getBinding().cardPlaces;
                String countText = null;
                // The label is null for no places, a singular string for one place and a count
                // string otherwise.
                if (!list.isEmpty()) {
                    if (list.size() == 1) {
                        countText = toolsFragment.getString(R.string.places_count_one);
                    } else {
                        countText = toolsFragment.getString(R.string.places_count_many, new Integer(list.size()));
                    }
                }
                ToolsFragment.setTextOrHide(label, countText);
                TextView textView = toolsFragment.getBinding().cardPlaces.caption;
                String caption;
                if (list.isEmpty()) {
                    caption = toolsFragment.getString(R.string.places_caption_empty);
                } else {
                    int size = list.size();
                    SharedPreferences prefs = AppPrefs.prefs;
                    prefs.getClass();
                    // Non-purchasers with 10 or more places see the limit message. Otherwise at
                    // most the first three items, each converted by a kind 18 ResultHandler, are
                    // joined with " · ". The limit argument of -1 means joinToString never adds
                    // its truncation text.
                    caption = !prefs.getBoolean("isPurcheshOrNot", false) && size >= 10
                            ? toolsFragment.getString(R.string.places_caption_limit)
                            : CollectionsKt.joinToString(CollectionsKt.take(list, 3), " \u00b7 ", "", "", -1, "...", (Function1) new ResultHandler((byte)18));
                }
                textView.setText(caption);
                return unit;
            }
            case 6: {
                Pair pair2 = (Pair)object;
                Iterable places = (List)pair2.getFirst();
                LocationHolder locationHolder = (LocationHolder)pair2.getSecond();
                String droppedPin = toolsFragment.getString(R.string.direction_dropped_pin);
                droppedPin.getClass();
                SharedPreferences prefs = AppPrefs.prefs;
                prefs.getClass();
                // The target is either the literal "custom", meaning a dropped pin stored as two
                // coordinate strings, or the id of a saved place.
                String targetId = prefs.getString("DIRECTION_TARGET_ID", null);
                SharedPreferences prefs1 = AppPrefs.prefs;
                prefs1.getClass();
                String customLat = prefs1.getString("DIRECTION_CUSTOM_LAT", null);
                Pair customPoint;
                // The custom point exists only if both stored strings are present and parse as
                // doubles. Any missing or unparsable value leaves it null.
                if (customLat != null) {
                    Double lat = StringsKt.toDoubleOrNull(customLat);
                    if (lat != null) {
                        SharedPreferences prefs2 = AppPrefs.prefs;
                        prefs2.getClass();
                        String customLng = prefs2.getString("DIRECTION_CUSTOM_LNG", null);
                        if (customLng != null) {
                            Double lng = StringsKt.toDoubleOrNull(customLng);
                            if (lng != null) {
                                customPoint = new Pair(lat, lng);
                            } else {
                                customPoint = null;
                            }
                        } else {
                            customPoint = null;
                        }
                    } else {
                        customPoint = null;
                    }
                } else {
                    customPoint = null;
                }
                Place place;
                if (Intrinsics.areEqual(targetId, "custom")) {
                    if (customPoint != null) {
                        double latitude = ((Number)customPoint.getFirst()).doubleValue();
                        double longitude = ((Number)customPoint.getSecond()).doubleValue();
                        // The dropped pin becomes a place with id "custom", the dropped-pin name
                        // and the flag icon, so the code below treats it like a saved place.
                        place = new Place("custom", droppedPin, DirectionIcon.FLAG, latitude, longitude, 0L);
                    } else {
                        place = null;
                    }
                } else if (places != null) {
                    Iterator iterator = places.iterator();
                    Object candidate;
                    // A linear search returns the first place whose id equals the stored target;
                    // if none matches, candidate ends as null.
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual(((Place)candidate).id, targetId));
                    place = (Place)candidate;
                } else {
                    place = null;
                }
                Location location = locationHolder != null ? locationHolder.location : null;
                // Distance and bearing need both a place and a location fix. With only a place,
                // its name is shown without a distance and the caption uses the default text.
                if (place != null && location != null) {
                    double distance = Geo.distance(location.getLatitude(), location.getLongitude(), place.latitude, place.longitude);
                    Object[] args = new Object[1];
                    Object[] bearingArgs = new Object[2];
                    Pair bearing = Bearing.toDegreesAndCardinal(Geo.bearing(location.getLatitude(), location.getLongitude(), place.latitude, place.longitude));
                    ToolCardBinding label = toolsFragment.getBinding().cardDirection;
                    String name = place.name;
                    SharedPreferences prefs2 = AppPrefs.prefs;
                    prefs2.getClass();
                    // The distance text follows the metric preference read at this emission.
                    ToolsFragment.setTextOrHide(label, name + " \u00b7 " + DistanceFormatter.format(distance, prefs2.getBoolean("IS_METRIC", true)));
                    TextView textView = toolsFragment.getBinding().cardDirection.caption;
                    bearingArgs[0] = bearing.getFirst();
                    bearingArgs[1] = bearing.getSecond();
                    // The bearing pair of degrees and cardinal is formatted into one string, which
                    // is then nested inside the direction caption format.
                    args[0] = toolsFragment.getString(R.string.places_bearing_format, bearingArgs);
                    textView.setText(toolsFragment.getString(R.string.tools_direction_bearing_format, args));
                } else {
                    ToolCardBinding label = toolsFragment.getBinding().cardDirection;
                    String name = null;
                    if (place != null) {
                        name = place.name;
                    }
                    ToolsFragment.setTextOrHide(label, name);
                    toolsFragment.getBinding().cardDirection.caption.setText(R.string.tools_direction_caption_default);
                }
                return unit;
            }
            case 7: {
                int n = ((Number)object).intValue();
                TextView textView = toolsFragment.getBinding().cardTrail.caption;
                SharedPreferences prefs = AppPrefs.prefs;
                prefs.getClass();
                String caption;
                if (prefs.getBoolean("isPurcheshOrNot", false)) {
                    caption = toolsFragment.getString(R.string.tools_trail_caption);
                } else {
                    // Free users see progress capped at 3, so 5 saved trails reads as 3 of 3.
                    int n2 = n > 3 ? 3 : n;
                    caption = toolsFragment.getString(R.string.tools_trail_caption_free, new Integer(n2), new Integer(3));
                }
                textView.setText(caption);
                return unit;
            }
            default: {
                float floatValue = ((Number)object).floatValue();
                ToolCardBinding label = toolsFragment.getBinding().cardMagnetic;
                Number number = new Float(floatValue);
                // A non-finite field strength leaves the label null; finite values are rounded to
                // whole microtesla.
                if (!(Math.abs(number.floatValue()) <= Float.MAX_VALUE)) {
                    number = null;
                }
                ToolsFragment.setTextOrHide(label, number != null ? Math.round(number.floatValue()) + " \u00b5T" : null);
                TextView textView = toolsFragment.getBinding().cardMagnetic.caption;
                float abs = Math.abs(floatValue);
                Strength low = Strength.LOW;
                // NaN, infinities and values under 25 µT are LOW, up to 65 is NORMAL, up to 100 is
                // ELEVATED and above that is STRONG. For example, 48.7 µT gives NORMAL.
                int ordinal = (abs <= Float.MAX_VALUE && !(floatValue < 25.0F)
                        ? floatValue <= 65.0F ? Strength.NORMAL : floatValue <= 100.0F ? Strength.ELEVATED : Strength.STRONG : low)
                        .ordinal();
                int resId;
                // Each ordinal maps to one caption resource; an ordinal past 3 throws
                // NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            resId = R.string.tools_field_strong;
                        } else {
                            resId = R.string.tools_field_elevated;
                        }
                    } else {
                        resId = R.string.tools_field_normal;
                    }
                } else {
                    resId = R.string.tools_field_low;
                }
                textView.setText(resId);
                return unit;
            }
        }
    }
}
