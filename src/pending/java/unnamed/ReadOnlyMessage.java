/*
 * A MessageBuilder bound to the given default instance that adds nothing of its own.
 */
package unnamed;

public final class ReadOnlyMessage extends MessageBuilder {

  public ReadOnlyMessage(LiteMessage defaultInstance) {
    super(defaultInstance);
  }
}
