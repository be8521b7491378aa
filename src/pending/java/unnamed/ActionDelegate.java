/*
 * Adapts an ActionTarget to PendingAction; run only dereferences the delegate, so it throws
 * NullPointerException when the delegate is null and otherwise has no effect.
 */
package unnamed;

public final class ActionDelegate implements PendingAction {

    public final ActionTarget delegate;

    public ActionDelegate(ActionTarget delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        ActionTarget target = delegate;
        target.getClass();
    }
}
