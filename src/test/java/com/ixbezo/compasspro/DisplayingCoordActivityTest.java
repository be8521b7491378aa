/*
 * Checks the coordinate format list: it has seven rows, and tapping the UTM row (position 5)
 * stores 5 under CORDTYPE and moves the check mark from the first row to that row. The back button
 * then finishes the screen.
 */
package com.ixbezo.compasspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class DisplayingCoordActivityTest {
    @Test
    public void choosingAFormatStoresItAndMovesTheCheck() {
        DisplayingCoordActivity activity = Robolectric.setupActivity(DisplayingCoordActivity.class);
        RecyclerView list = activity.recyclerView;
        // Robolectric gives the RecyclerView no size, so it is measured and laid out by hand; only
        // then does getChildAt return rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        assertEquals(7, list.getAdapter().getItemCount());
        View utm = list.getChildAt(5);
        assertEquals("UTM", ((TextView) utm.findViewById(R.id.txtName)).getText().toString());
        utm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second layout rebinds the rows after the looper has run the click's change, so the
        // check icons show the new selection.
        list.layout(0, 0, 1080, 2400);
        assertEquals(5, AppPrefs.prefs.getInt("CORDTYPE", 0));
        assertEquals(View.VISIBLE, list.getChildAt(5).findViewById(R.id.imgCheck).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgCheck).getVisibility());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
