/*
 * A Robolectric test that launches the app twice and follows each activity it starts, up to ten
 * screens per launch. It serves weather data from a local HttpServer and feeds fixed compass
 * readings once every simulated second. For each screen it prints the visible texts and saves a
 * PNG. The loop variable intent links the screens: the next activity is built from whatever intent
 * the current one started. activityClass turns that intent into a class, and show with
 * collectTexts captures the screen.
 */
package com.ixbezo.compasspro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import com.sun.net.httpserver.HttpServer;
import weatherserver.WeatherServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;

/**
 * The start command (see README): starts the app as Android does, the Application and then the
 * launcher activity from the manifest, lets the program go its own way from screen to screen, and
 * for each screen prints its name and visible texts and writes target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the weather.base.url system property, so that property must be set;
        // URI.create(null) throws NullPointerException.
        HttpServer weather = WeatherServer.start(URI.create(System.getProperty("weather.base.url")).getPort());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The phone's compass sensors; it lies flat, its top pointing north-east.
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // The first open, then a later start: by then the main screen has recorded the first open as over.
        for (int start = 1; start <= 2; start++) {
        if (start == 2) AppPrefs.prefs.edit().putBoolean("FIRST_OPEN_APP", false).apply();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null) fail("the manifest names no launcher activity");
        // Screens are numbered per launch: start 1 gives 1 to 10 and start 2 gives 11 to 20, so
        // PNG names never collide between launches. The loop ends early once no new intent
        // appears.
        for (int screen = start * 10 - 9; intent != null && screen <= start * 10; screen++) {
            Class<? extends Activity> type = activityClass(intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            // Cleared so the inner loop waits until this activity starts another one.
            intent = null;
            boolean shown = false;
            // Each pass is one simulated second of main-looper time, 60 at most, ending sooner if
            // the activity finishes or starts another.
            for (int second = 0; second < 60 && intent == null && !activity.isFinishing(); second++) {
                // The first capture is taken after two idle seconds.
                if (second == 2) shown = show(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
                for (Sensor sensor : sensors.getSensorList(Sensor.TYPE_ALL)) {
                    // An accuracy of 3 is SensorManager.SENSOR_STATUS_ACCURACY_HIGH. Every
                    // registered sensor gets a reading each pass.
                    float[] values = sensor.getType() == Sensor.TYPE_ACCELEROMETER ? new float[]{0f, 0f, 9.81f} : new float[]{-14f, 14f, -40f};
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setAccuracy(3).build(), sensor);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Background timers (RxJava's) run on real time.
                Thread.sleep(50);
                // Started activities may be recorded on the application or on the activity, so
                // both are checked, the application first.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent == null) intent = shadowOf(activity).getNextStartedActivity();
            }
            // This covers a screen that left before second 2, where shown is still false. A screen
            // that stayed, or finished, is captured again in its final state, overwriting the
            // earlier PNG of the same name.
            if (intent == null || !shown) show(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            if (intent != null) System.out.println("-> " + intent);
            // A system screen (the permission request) waits for the user.
            if (intent != null && intent.getPackage() != null && !intent.getPackage().equals(activity.getPackageName())) break;
        }
        }
        weather.stop(0);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        // An explicit component is used as is. An implicit intent is resolved through the package
        // manager.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) fail("no activity answers " + intent);
            name = info.activityInfo.name;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            fail(name + " is not in the build yet");
            // fail always throws AssertionError, so this return only satisfies the compiler.
            return null;
        }
    }

    private static boolean show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) System.out.println("   " + text);
        // Bitmap.createBitmap throws on zero width or height, as for a decor view not yet laid
        // out, so each side is at least 1.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [" + png + "]");
        // Always true; the caller stores it to know the screen was captured.
        return true;
    }

    private static void collectTexts(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped with their whole subtree, so texts under a hidden
        // parent are not listed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out. Texts are gathered depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
