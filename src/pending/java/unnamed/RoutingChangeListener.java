/*
 * Forwards audio routing changes to the owning output's device callback, passing along the newly
 * routed device.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final RoutedOutput output;

    public RoutingChangeListener(RoutedOutput routedOutput) {
        this.output = routedOutput;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        RoutedOutput routedOutput = this.output;
        // Acts only while the output still holds a routing listener, and skips the callback when
        // the platform reports no routed device.
        if (((RoutingChangeListener) routedOutput.routingListener) != null) {
            AudioDeviceInfo routedDevice = audioRouting.getRoutedDevice();
            if (routedDevice != null) {
                ((RoutedDeviceCallback) routedOutput.deviceCallback).onDeviceRouted(routedDevice);
            }
        }
    }
}
