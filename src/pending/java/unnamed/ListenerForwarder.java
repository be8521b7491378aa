/*
 * Forwards a start event to a listener set by dispatching a StartCallback with a null argument;
 * stop events are ignored.
 */
package unnamed;

public final class ListenerForwarder implements StartStopListener {

  public final ForwardingListenerSet receiver;

  @Override
  public final void onStart() {
    ListenerSet receiver = this.receiver;
    receiver.dispatch(new StartCallback(null));
  }

  @Override
  public final void onStop() {

  }

  public ListenerForwarder(ForwardingListenerSet caller) {
    super();
    this.receiver = caller;
  }

}
