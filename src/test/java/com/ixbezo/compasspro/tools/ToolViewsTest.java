package com.ixbezo.compasspro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.astronomy.MoonDiscView;
import com.ixbezo.compasspro.tools.astronomy.SunArcView;
import com.ixbezo.compasspro.tools.direction.DirectionDialView;
import com.ixbezo.compasspro.tools.level.BubbleField;
import com.ixbezo.compasspro.tools.level.EdgeTubeView;
import com.ixbezo.compasspro.tools.magnetic.GaugeView;
import com.ixbezo.compasspro.tools.trail.ElevationBarsView;
import com.ixbezo.compasspro.tools.trail.RouteView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kotlin.Pair;
import unnamed.LevelState;
import unnamed.Tilt;

/** Geometry of the tool views at density 1, as their comments state it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap render(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int rgb(int colorRes) {
        return context.getColor(colorRes) & 0xFFFFFF;
    }

    /** Within 40 per channel of the colour: translucent bubbles blend with what lies under them. */
    private void assertNearColor(int colorRes, int pixel) {
        int expected = context.getColor(colorRes);
        for (int shift = 0; shift < 24; shift += 8) {
            int diff = Math.abs((expected >> shift & 0xFF) - (pixel >> shift & 0xFF));
            assertTrue(Integer.toHexString(pixel), diff <= 40);
        }
    }

    /** 400x200: radius 176 on a baseline at y 184; half the arc filled, the marker at the top. */
    @Test
    public void sunArcFillsFromSunriseSide() {
        SunArcView arc = new SunArcView(context);
        arc.fraction = 0.5f;
        arc.altitude = 0.5f;
        Bitmap bitmap = render(arc, 400, 200);
        assertEquals(rgb(R.color.tool_sun), bitmap.getPixel(200, 8) & 0xFFFFFF);
        assertEquals(255, Color.alpha(bitmap.getPixel(76, 60)));
        assertEquals(0x55, Color.alpha(bitmap.getPixel(324, 60)));
    }

    @Test
    public void moonDiscLitOnWaxingSide() {
        MoonDiscView moon = new MoonDiscView(context);
        moon.phase = 0.25;
        Bitmap waxing = render(moon, 200, 200);
        assertEquals(rgb(R.color.tool_moon_lit), waxing.getPixel(170, 100) & 0xFFFFFF);
        assertEquals(rgb(R.color.tool_moon_dark), waxing.getPixel(30, 100) & 0xFFFFFF);
        moon.waxing = false;
        assertEquals(rgb(R.color.tool_moon_lit), render(moon, 200, 200).getPixel(30, 100) & 0xFFFFFF);
    }

    /** 400x300: radius 189 around (200, 200); fraction 0.5 fills the left quarter up to the top. */
    @Test
    public void gaugeFillsByFraction() {
        GaugeView gauge = new GaugeView(context);
        gauge.fraction = 0.5f;
        Bitmap bitmap = render(gauge, 400, 300);
        assertEquals(rgb(R.color.tool_magnetic), bitmap.getPixel(66, 66) & 0xFFFFFF);
        assertEquals(rgb(R.color.compass_surface_strong), bitmap.getPixel(334, 66) & 0xFFFFFF);
    }

    /** Out of the ±10° range the bubble turns warn and rests on the ring (198 - 37.6 px from the centre). */
    @Test
    public void bubbleFieldWarnsOutOfRange() {
        BubbleField field = new BubbleField(context);
        field.setTilt(new Tilt(15f, 0f));
        assertNearColor(R.color.compass_warn, render(field, 400, 400).getPixel(358, 215));
        field.setTilt(new Tilt(5f, 0f));
        Bitmap level = render(field, 400, 400);
        assertNearColor(R.color.compass_accent, level.getPixel(280, 200));
        assertEquals(0, Color.alpha(level.getPixel(358, 215)));
    }

    /** A 200x40 track: bubble radius 12.4, full shift 81.6, so 5° moves it 40.8 px. */
    @Test
    public void edgeTubeShiftsBubbleByTilt() {
        EdgeTubeView tube = new EdgeTubeView(context);
        tube.tiltValue = 5f;
        tube.tiltState = LevelState.LEVEL;
        Bitmap bitmap = render(tube, 203, 43);
        assertNearColor(R.color.compass_accent, bitmap.getPixel(142, 21));
        assertEquals(rgb(R.color.compass_surface), bitmap.getPixel(60, 21) & 0xFFFFFF);
    }

    /** The first update jumps; later ones move 35% of the shortest arc (350 towards 10 gives 357). */
    @Test
    public void directionDialEasesTheShortWay() {
        DirectionDialView dial = new DirectionDialView(context);
        dial.update(350f, 0f, true, true);
        dial.update(10f, 0f, true, true);
        assertEquals(357f, dial.targetBearing, 1e-4f);
    }

    /** More than 28 samples are averaged into 28 bars; bars run from 20% to 100% of the height. */
    @Test
    public void elevationBarsAverageAndScale() {
        ElevationBarsView bars = new ElevationBarsView(context);
        List<Double> samples = new ArrayList<>();
        for (int i = 0; i < 56; i++) samples.add((double) i);
        bars.setAltitudes(samples);
        assertEquals(28, bars.altitudes.size());
        assertEquals(2.5, (Double) bars.altitudes.get(1), 1e-9);

        bars.setAltitudes(List.of(100.0, 200.0));
        Bitmap bitmap = render(bars, 300, 100);
        assertEquals(0, Color.alpha(bitmap.getPixel(70, 78)));
        assertEquals(0x88, Color.alpha(bitmap.getPixel(70, 82)));
        assertEquals(255, Color.alpha(bitmap.getPixel(220, 2)));
    }

    /** Two points 0.01° of longitude apart span the 280 px inside the padding: white start, warn end. */
    @Test
    public void routeFitsViewWithEndDots() {
        RouteView route = new RouteView(context);
        route.setPoints(List.of(new Pair<>(0.0, 0.0), new Pair<>(0.0, 0.01)));
        Bitmap bitmap = render(route, 300, 100);
        assertEquals(0xFFFFFF, bitmap.getPixel(10, 50) & 0xFFFFFF);
        assertEquals(rgb(R.color.compass_accent), bitmap.getPixel(150, 50) & 0xFFFFFF);
        assertEquals(rgb(R.color.compass_warn), bitmap.getPixel(290, 50) & 0xFFFFFF);
    }
}
