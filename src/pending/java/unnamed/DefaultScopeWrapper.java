/*
 * ScopeWrapper subclass that adds nothing of its own and passes its message straight to the parent
 * constructor.
 */
package unnamed;

public final class DefaultScopeWrapper extends ScopeWrapper {
    public DefaultScopeWrapper(Message2 message2) {
        super(message2);
    }
}
