/*
 * Runs one of several small callbacks, picked by the byte given to the constructor and read on
 * every invoke. Depending on that byte it stores a restore flag in shared preferences, formats a
 * pressure sample as text, reduces a sensor event to its magnitude, a copy of its first three
 * values or its first value, passes the argument through, tests it for null, reads a place's name,
 * or keeps a native ad. Any byte without its own case throws UnsupportedOperationException, but
 * only when invoke is called, not at construction.
 */
package unnamed;

import android.content.SharedPreferences;
import android.hardware.SensorEvent;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixbezo.compasspro.CompassApplication;

import java.util.Arrays;
import java.util.Locale;

import io.reactivex.exceptions.UndeliverableException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke; it is final, so one instance always runs the same callback.
     */
    public final byte kind;

    public ResultHandler(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1:
                Boolean bool = (Boolean) obj;
                return Unit.INSTANCE;
            case 2:
                Boolean restored = (Boolean) obj;
                // Any non-null Boolean, false included, stores true; only a null argument leaves
                // the preference untouched.
                if (restored != null) {
                    SharedPreferences preferences = AppPrefs.prefs;
                    SharedPreferences.Editor storageEditor = preferences.edit();
                    storageEditor.putBoolean("QONVERSION_RESTORED", true);
                    // apply queues the write to disk in the background instead of blocking the way
                    // commit does.
                    storageEditor.apply();
                }
                return Unit.INSTANCE;
            case 3:
                Throwable th = (Throwable) obj;
                int appState = CompassApplication.DEFAULT_VALUE;
                // The tag arguments are only converted to strings; nothing is logged.
                if (th instanceof UndeliverableException) {
                    Object[] objArr = new Object[2];
                    objArr[0] = "UndeliverableException";
                    objArr[1] = "UndeliverableException";
                    for (int i = 0; i < 2; i++) {
                        if (objArr[i] != null) {
                            objArr[i].toString();
                        }
                    }
                } else {
                    Object[] otherArgs = new Object[2];
                    otherArgs[0] = "UndeliverableException";
                    otherArgs[1] = "UndeliverableException2";
                    for (int i = 0; i < 2; i++) {
                        if (otherArgs[i] != null) {
                            otherArgs[i].toString();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 11:
                PressureSample pressureSample = (PressureSample) obj;
                Locale locale = Locale.US;
                // Locale.US keeps the decimal separator a dot on every device; for example,
                // timestamp 42 and value 1013.256 give "42,1013.26".
                return String.format(locale, "%d,%.2f", Arrays.copyOf(new Object[]{pressureSample.timestamp, pressureSample.value}, 2));
            case 12: {
                SensorEvent sensorEvent = (SensorEvent) obj;
                float[] values = sensorEvent.values;
                // Euclidean length of the first three values, e.g. (3, 4, 0) gives 5; an event
                // with fewer than three values throws ArrayIndexOutOfBoundsException.
                return (float) Math.sqrt(values[2] * values[2] + (values[1] * values[1] + values[0] * values[0]));
            }
            case 13: {
                SensorEvent sensorEvent = (SensorEvent) obj;
                // Copies the three values into a new array, so the caller does not share the
                // event's own values array.
                return new float[]{sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]};
            }
            case 14: {
                SensorEvent sensorEvent = (SensorEvent) obj;
                return Float.valueOf(sensorEvent.values[0]);
            }
            case 16:
                return obj;
            case 17:
                // True exactly when the argument is null; kind 16 instead returns the argument
                // unchanged.
                return Boolean.valueOf(obj == null);
            case 18:
                return ((Place) obj).name;
            case 22:
                String text = (String) obj;
                return Unit.INSTANCE;
            case 9:
                NativeAd nativeAd = (NativeAd) obj;
                // Each loaded ad is appended and kept in AdManager.activeRefs.
                AdManager.activeRefs.add(nativeAd);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("ResultHandler kind " + kind + " is not in the build (see README)");
        }
    }
}
