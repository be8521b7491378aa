/*
 * Turns start and stop lifecycle events into dispatches over the listener set. Each event is sent
 * as a new callback of kind 29: SimpleActions for start and SimpleCallbacks for stop.
 */
package unnamed;

import java.util.Set;

public final class ListenerBroadcaster extends ListenerSet implements LifecycleListener {
  public ListenerBroadcaster(Set set) {
    super(set);
  }

  @Override
  public final void onStarted() {
this.dispatch(new SimpleActions((byte)29));
  }

  @Override
  public final void onStopped() {
    this.dispatch(new SimpleCallbacks((byte)29));
  }

}
