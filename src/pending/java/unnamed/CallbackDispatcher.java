/*
 * Sends each control change to the listeners held by ListenerSet. Each change becomes one new
 * callback object that carries the argument and a kind byte, and that object is dispatched at
 * once. Nothing is stored here.
 */
package unnamed;

import java.util.Set;

public final class CallbackDispatcher extends ListenerSet implements ControlListener {
  public CallbackDispatcher(Set set) {
    super(set);
  }

  @Override
  public final void setSecureOption(Payload payload) {
    this.dispatch(new ValueCallbacks(payload, (byte)3));
  }

  @Override
  public final void setEnabled(boolean z) {
    this.dispatch(new FlagCallbacks((byte)5, z));
  }

  @Override
  public final void setLabel(Payload payload) {
    this.dispatch(new ValueActions(payload, (byte)7));
  }

  @Override
  public final void setVisible(boolean z) {
    this.dispatch(new FlagCallbacks((byte)4, z));
  }

  @Override
  public final void setTitle(Payload payload) {
    this.dispatch(new ValueEvents(payload, (byte)6));
  }

  @Override
  public final void reset() {
    this.dispatch(new SimpleCallbacks((byte)27));
  }
}
