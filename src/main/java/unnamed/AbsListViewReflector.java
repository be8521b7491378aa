/*
 * Looks up three hidden list and adapter methods once, at class load, through reflection and opens
 * them for calls; the static fields hold the results for other code to invoke.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AbsListViewReflector {
    public static Method positionSelectorMethod;
    public static Method setNextSelectedPositionIntMethod;
    public static Method setSelectedPositionIntMethod;
    /**
     * True only when all three lookups succeeded. If any method is missing, the exception is
     * logged and this stays false, while fields found before the failure may still be set, so
     * check this flag before using any of them.
     */
    public static boolean reflectionAvailable;

    static {
        try {
            Class cls = Integer.TYPE;
            positionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector", cls, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE);
            positionSelectorMethod.setAccessible(true);
            setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", cls);
            setSelectedPositionIntMethod.setAccessible(true);
            setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", cls);
            setNextSelectedPositionIntMethod.setAccessible(true);
            reflectionAvailable = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
