/*
 * Wraps an earlier message by passing it to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends MessageWrapper{
    public ForwardingWrapper(Message2 prevMessage) {
        super(prevMessage);
    }
}
