package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Kind 2: hands each value of an observed LiveData to a function. */
public final class ChangeEvent implements Observer<Object> {
    public final Object target;
    public final byte kind;

    public ChangeEvent(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ((Function1) target).invoke(value);
    }
}
