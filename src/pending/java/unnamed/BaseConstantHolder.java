/*
 * Abstract base that hands null to its superclass constructor.
 */
package unnamed;

public abstract class BaseConstantHolder extends BinderStub2 implements RemoteInterface {

    protected BaseConstantHolder() {
        super(null);
    }

    public static final int DEFAULT_INDEX = 0;
}
