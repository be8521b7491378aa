/*
 * Tests the distance-and-area measuring screen by moving the map camera to a point and pressing
 * add, so each added point is the camera target at that moment. The first test checks totals, map
 * overlays, mode and unit switches, and undo. The second checks that points, mode and unit are
 * restored after the activity is recreated.
 */
package com.ixbezo.compasspro.tools.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import unnamed.ActivityMeasureBinding;
import unnamed.GeoPoint;
import unnamed.MeasureMode;
import unnamed.MeasureState;

@RunWith(RobolectricTestRunner.class)
public class MeasureActivityTest {

    /** Three points 744 m east then 1112 m north: their path, then the triangle's area and perimeter; undo drops the last (the crosshair, back on the second, adds nothing). */
    @Test
    public void addedPointsGiveDistanceAndArea() {
        // US locale fixes "," as the thousands separator and "." as the decimal mark in the
        // asserted strings.
        Locale.setDefault(Locale.US);
        MeasureActivity activity = Robolectric.buildActivity(MeasureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityMeasureBinding binding = (ActivityMeasureBinding) activity.getBinding();
        add(activity, 48.0, 11.0);
        add(activity, 48.0, 11.01);
        add(activity, 48.01, 11.01);

        // At 48°, 0.01° of longitude is about 744 m and 0.01° of latitude about 1112 m, so the
        // path is about 1856 m. That shows as 1.9 km and as 1856 / 1609.34 ≈ 1.15 mi.
        assertEquals("1.9 km", binding.txtTotal.getText().toString());
        assertEquals("3 points · 1.15 mi", binding.txtSub.getText().toString());
        assertEquals(3, activity.distanceLine.getPoints().size());
        assertEquals(3, activity.pointMarkers.size());
        // One marker per point and one per segment between consecutive points.
        assertEquals(2, activity.segmentMarkers.size());

        binding.tabArea.performClick();
        // The right triangle is about ½ × 744 × 1112 ≈ 413,600 m², or 41.36 ha. The perimeter adds
        // the ≈1338 m hypotenuse to the two legs for ≈3194 m, shown as 3.2 km.
        assertEquals("41.36 ha", binding.txtTotal.getText().toString());
        assertEquals("3 points · 413,628 m²", binding.txtSub.getText().toString());
        assertEquals("3.2 km", binding.txtPerimeter.getText().toString());
        // Four points for three vertices: the polygon's list repeats the first point to close the
        // ring.
        assertEquals(4, activity.areaPolygon.getPoints().size());
        binding.layUnits.getChildAt(1).performClick();
        // 413,628 m² / 4046.86 m² per acre ≈ 102.21 ac.
        assertEquals("102.21 ac", binding.txtTotal.getText().toString());

        binding.tabDistance.performClick();
        binding.btnUndo.performClick();
        assertEquals(2, activity.points.size());
        // After undo the camera is back on the second point, and the total is still the single 744
        // m leg, so the crosshair position is not counted as an extra point.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.0, 11.01), 17f));
        assertEquals("744 m", binding.txtTotal.getText().toString());
    }

    /** Points, mode and unit come back when the screen is made again, as after a rotation. */
    @Test
    public void pointsModeAndUnitSurviveRecreation() {
        ActivityController<MeasureActivity> controller = Robolectric.buildActivity(MeasureActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MeasureActivity activity = controller.get();
        add(activity, 48.0, 11.0);
        add(activity, 48.0, 11.01);
        ((ActivityMeasureBinding) activity.getBinding()).tabArea.performClick();
        ((ActivityMeasureBinding) activity.getBinding()).layUnits.getChildAt(2).performClick();

        // Rebuilds the activity through the saved-state path, the same way a rotation does.
        MeasureActivity again = controller.recreate().get();
        assertEquals(2, again.points.size());
        assertEquals(11.01, ((GeoPoint) again.points.get(1)).lng, 1e-9);
        assertEquals(MeasureMode.AREA, again.mode);
        assertEquals(MeasureState.SQUARE_METERS, again.unit);
        assertTrue(((ActivityMeasureBinding) again.getBinding()).layUnits.getChildAt(2).isSelected());
    }

    /**
     * Places the camera at zoom 17 on the point, then presses add so the activity records the
     * camera target.
     */
    private static void add(MeasureActivity activity, double lat, double lng) {
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17f));
        ((ActivityMeasureBinding) activity.getBinding()).btnAdd.performClick();
    }
}
