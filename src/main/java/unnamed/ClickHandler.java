package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
            case 2: {
                Invoker invoker = (Invoker) target;
                ResultItem result = (ResultItem) argument;
                invoker.callback.invoke(result.value);
                return;
            }
            case 3: {
                Place place = (Place) target;
                Fragment placeEditSheet = (PlaceEditSheet) argument;
                // A null place does nothing.
                if (place != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(placeEditSheet.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumableLambda(placeEditSheet, place, (byte) 14));
                    return;
                }
                return;
            }
            case 4: {
                PlaceEditSheet placeEditSheet = (PlaceEditSheet) target;
                placeEditSheet.selectedIcon = (DirectionIcon) argument;
                placeEditSheet.updateIconSelection();
                return;
            }
            default:
                throw new UnsupportedOperationException("ClickHandler type " + type + " is not built yet");
        }
    }
}
