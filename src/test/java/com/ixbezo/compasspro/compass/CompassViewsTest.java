/*
 * Robolectric tests, with native graphics so that drawing yields real pixels, of the compass dial,
 * the bloom and the bubble views. render forces a view to an exact size, lays it out and draws it
 * into a fresh bitmap; the tests then read alpha or colour at points worked out from each view's
 * geometry. The dial test instead records headings through its change callback and advances the
 * main looper's clock to run the spring.
 */
package com.ixbezo.compasspro.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kotlin.Unit;
import unnamed.Tilt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompassViewsTest {

    /**
     * The bitmap starts fully transparent, so any pixel the view does not paint keeps alpha 0.
     */
    static Bitmap render(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The first heading is shown at once; later ones spring there the short way round and settle exactly. */
    @Test
    public void dialSpringsToNewHeadingTheShortWay() {
        // The dial is placed in a running activity, unlike the other views, because this test runs
        // its animation on the main looper.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompassDialView dial = new CompassDialView(activity);
        activity.setContentView(dial);
        List<Float> seen = new ArrayList<>();
        // Every heading the dial reports is recorded; the callback is a Kotlin function, so it
        // returns Unit.INSTANCE.
        dial.setOnHeadingChanged(heading -> {
            seen.add((Float) heading);
            return Unit.INSTANCE;
        });
        // 370 wraps to 10 and, being the first heading, is applied without animation: 10 is the
        // only value reported.
        dial.setHeading(370f);
        assertEquals(10f, dial.currentHeading, 0f);
        assertEquals(List.of(10f), seen);

        // -10 wraps to 350; from 10 the short way is 20 degrees back through 0, not 340 degrees
        // forward.
        dial.setHeading(-10f);
        // Three seconds of looper time are given for the spring to come to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(350f, dial.currentHeading, 0f);
        assertFalse(dial.animating);
        // Each reported value must lie within 340 to 360 or 0 to 20, which allows 10 degrees of
        // overshoot at either end; a turn the long way would pass values like 180 and fail.
        for (float heading : seen) {
            assertTrue("heading " + heading, heading >= 340f || heading <= 20f);
        }
        // More than three values show the dial moved through steps rather than jumping.
        assertTrue(seen.size() > 3);
    }

    /** The four rays turn by heading x (2, -3, 1, -4) plus (0, 45, 90, 135): at 45 none points up. */
    @Test
    public void bloomRaysFollowHeading() {
        BloomView bloom = new BloomView(RuntimeEnvironment.getApplication());
        // At heading 0 a ray covers (200, 100), 100 px above the centre; at 45 the ray angles are
        // 90, -90, 135 and -45, so none lies on that vertical.
        assertTrue(Color.alpha(render(bloom, 400, 400).getPixel(200, 100)) > 0);
        bloom.setHeading(45f);
        assertEquals(0, Color.alpha(render(bloom, 400, 400).getPixel(200, 100)));
    }

    /** Each axis is divided by 10 and clamped; a corner is pulled back onto the ring (travel 64.4 px at 400 px). */
    @Test
    public void bubbleStaysInsideRing() {
        BubbleView bubble = new BubbleView(RuntimeEnvironment.getApplication());
        bubble.setTilt(new Tilt(20f, 20f));
        Bitmap bitmap = render(bubble, 400, 400);
        // 64.4 * 0.707 = 45.5 right and up of the centre.
        assertTrue(Color.alpha(bitmap.getPixel(245, 155)) > 128);
        // The mirrored point, left of and below the centre, must stay empty, so each axis keeps
        // its sign.
        assertEquals(0, Color.alpha(bitmap.getPixel(155, 245)));

        bubble.setTilt(new Tilt(Float.POSITIVE_INFINITY, 0f));
        int centre = render(bubble, 400, 400).getPixel(200, 200);
        // An invalid tilt centres the bubble in the warn colour.
        assertTrue(Color.red(centre) > Color.blue(centre));
    }

    @Test
    public void bubbleDescriptionInTenths() {
        BubbleView bubble = new BubbleView(RuntimeEnvironment.getApplication());
        // Each axis is rounded to one decimal: 1.23 shows as 1.2 and -0.46 as -0.5.
        bubble.setTilt(new Tilt(1.23f, -0.46f));
        assertEquals("Tilt 1.2° / -0.5°", bubble.getContentDescription());
        // A null tilt clears the description.
        bubble.setTilt(null);
        assertEquals(null, bubble.getContentDescription());
    }
}
