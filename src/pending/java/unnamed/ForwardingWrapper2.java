/*
 * Final subclass of ForwardingBase that only passes its message up.
 */
package unnamed;

public final class ForwardingWrapper2 extends ForwardingBase {
    public ForwardingWrapper2(BaseMessage message) {
        super(message);
    }
}
