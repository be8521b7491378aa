/*
 * Passes lifecycle events to a RewardAdsUtils and calls its destroy handler only on ON_DESTROY. A
 * call logger, when one is supplied, can filter that call.
 */
package com.ixbezo.compasspro.core.ads.admob;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RewardAdsUtils_LifecycleAdapter implements GeneratedAdapter {
    public final RewardAdsUtils mReceiver;

    public RewardAdsUtils_LifecycleAdapter(RewardAdsUtils receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no handler for every event, so the any-event pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // A null logger always allows the call. Otherwise the logger decides, keyed by the
            // method name and the given call type.
            if (!hasLogger || logger.approveCall("onAdDestroy", 1)) {
                this.mReceiver.onAdDestroy();
            }
        }
    }
}
