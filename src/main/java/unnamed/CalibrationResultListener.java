package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * One listener class for several callbacks: kind picks the callback and the type of target.
 */
public final class CalibrationResultListener implements Consumer<Object> {
    public final Object target;
    public final byte kind;

    public CalibrationResultListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 3:
                // RxJava's global error handler hands the error to a function.
                ((Function1) target).invoke(value);
                return;
        }
    }
}
