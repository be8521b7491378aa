/*
 * Shows the coordinate-format bottom sheet in a Robolectric host activity and checks what its rows
 * display and what a tap on a row does. open() commits the sheet and drains the main looper, so
 * its binding exists before the tests read it. Rows are read by index as children of
 * binding.innerAd. With no fix in the Koin-held LocationTracker, the header gains a second line
 * about a sample position. When a fix is stored before open(), the examples use that fix and the
 * header keeps only its first line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbezo.compasspro.R;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.jvm.internal.Reflection;

/** The sheet's rows (MGRS, whose tables are empty in the first commit, shows a dash). */
@RunWith(RobolectricTestRunner.class)
public class CoordinateFormatSheetTest {
    /**
     * Finds the row's txtExample view and returns its text; the cast assumes each row holds a
     * TextView under that id.
     */
    private static String example(View row) {
        return ((TextView) row.findViewById(R.id.txtExample)).getText().toString();
    }

    @Test
    public void rowsShowTheSamplePosition() {
        CoordinateFormatSheet sheet = open();
        // In these cases the child at index i shows format i: index 1 matches CORDTYPE 1 (decimal
        // with hemisphere), 3 matches the degrees-minutes-seconds form and 5 matches UTM, as in
        // CoordinateFormatTest.
        ViewGroup rows = (ViewGroup) sheet.binding.innerAd;
        assertEquals("Choose how positions are written.\nThe examples show a sample position.",
                ((TextView) sheet.binding.moreApps).getText().toString());
        assertEquals("Decimal degrees with hemisphere", ((TextView) rows.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
        // Latitude and longitude are joined by two spaces on a single line.
        assertEquals("21.028511N  105.804817E", example(rows.getChildAt(1)));
        assertEquals("48 N 583629E 2325513N", example(rows.getChildAt(5)));
    }

    @Test
    public void rowsShowThePositionAndAChoiceIsStored() {
        Location fix = new Location("gps");
        fix.setLatitude(-33.8688);
        fix.setLongitude(-70.6693);
        ((LocationTracker) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(LocationTracker.class), null, null))
                .locationState.setValue(new LocationHolder(fix));
        CoordinateFormatSheet sheet = open();
        ViewGroup rows = (ViewGroup) sheet.binding.innerAd;
        assertEquals("Choose how positions are written.", ((TextView) sheet.binding.moreApps).getText().toString());
        assertEquals("33°52'7.680''S  70°40'9.480''W", example(rows.getChildAt(3)));

        // The tap stores the row's index under CORDTYPE and dismisses the sheet; idling the looper
        // lets the dismissal run before isAdded() is checked.
        rows.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AppPrefs.prefs.getInt("CORDTYPE", 0));
        assertFalse(sheet.isAdded());
    }

    /**
     * setupActivity creates and resumes a bare AppCompatActivity. show() only schedules the
     * fragment transaction, so the looper must be drained before the sheet's views exist.
     */
    private static CoordinateFormatSheet open() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        CoordinateFormatSheet sheet = new CoordinateFormatSheet();
        sheet.show(activity.getSupportFragmentManager(), "format");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }
}
