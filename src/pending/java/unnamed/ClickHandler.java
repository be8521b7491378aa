/*
 * Handles a click by the type byte: type 5 forwards the click to the ClickActionListener in
 * argument, then passes 1 to target as a sink. Every other type hands the Result2 value to the
 * PlacesAdapter's callback.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.ixbezo.compasspro.tools.measure.MeasureActivity;

/**
 * type selects the action; target and argument are cast to that action's types.
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte type;
    public final Object target;
    public final Object argument;

    public ClickHandler(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 5: {
                ActionSink actionSink = (Sink2) target;
                ((ClickActionListener) argument).onClick(view);
                // Runs only after the forwarded click returns.
                actionSink.accept(1);
                return;
            }
            default: {
                // A target or argument of another type throws ClassCastException at click time.
                PlacesAdapter adapter = (PlacesAdapter) target;
                Result2 result = (Result2) argument;
                ((DispatchFunction) adapter.callback).invoke(result.value);
                return;
            }
        }
    }
}
