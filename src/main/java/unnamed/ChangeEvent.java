package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Kind 1: back on the main screen closes it. Kind 2: hands each value of an observed LiveData to a function. */
public final class ChangeEvent extends OnBackPressedCallback implements Observer<Object> {
    public final Object target;
    public final byte kind;

    public ChangeEvent(Object target, byte kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        ((Activity) target).finish();
    }

    @Override
    public void onChanged(Object value) {
        ((Function1) target).invoke(value);
    }
}
