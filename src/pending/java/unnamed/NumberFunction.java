/*
 * A BaseFunction whose evaluate result depends only on kind. Kinds 1 and 2 return the function
 * itself, kind 3 returns a new DoubleFunction holding 0.0, and kind 0 or any other value returns
 * Function2.NONE. Scope and arguments are never read.
 */
package unnamed;

import java.util.List;

public final class NumberFunction extends BaseFunction {
    public final byte kind;

    public NumberFunction(String str, byte kind) {
        super(str);
        this.kind = kind;
    }

    @Override
    public final Function2 evaluate(Scope scope, List arguments) {
        NumberFunction numberFunction;
        byte kind = this.kind;
        NoopFunction noopFunction = Function2.NONE;
        switch (kind) {
            case 0:
                return noopFunction;
            case 1:
                numberFunction = this;
                return numberFunction;
            case 2:
                numberFunction = this;
                return numberFunction;
            case 3:
                return new DoubleFunction(0.0d);
            default:
                return noopFunction;
        }
    }
}
