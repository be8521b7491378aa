/*
 * Implements MeasurementInterface on top of a MeasurementDelegate. Setters and event logging wrap
 * their arguments in tasks and enqueue them without waiting. Getters that need a value enqueue a
 * ResultTask that fills a ResultBox, block on it for a bounded time and read a typed value from
 * the returned bundle. User-property queries call the delegate directly instead.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements MeasurementInterface {
    public final MeasurementDelegate delegate;

    public MeasurementBridge(MeasurementDelegate measurementDelegate) {
        this.delegate = measurementDelegate;
    }

    @Override // unnamed.MeasurementInterface
    public final void logEvent(String str, String str2, Bundle bundle) {
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new LogEventTask(measurementDelegate, str, str2, bundle, true));
    }

    @Override // unnamed.MeasurementInterface
    public final void setDefaultEventParameters(Bundle bundle) {
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new SetDefaultParamsTask(measurementDelegate, bundle));
    }

    @Override // unnamed.MeasurementInterface
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.getConditionalUserProperties(str, str2);
    }

    @Override // unnamed.MeasurementInterface
    public final void setUserId(String str) {
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new StringTask(measurementDelegate, str, (byte) 1));
    }

    @Override // unnamed.MeasurementInterface
    public final String getAppInstanceId() {
        ResultBox resultBox = new ResultBox();
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new ResultTask(measurementDelegate, resultBox, (byte) 4));
        // Blocks the calling thread for up to 500 ms while the queued task fills the box.
        return (String) ResultBox.readValue(resultBox.awaitBundle(500L), String.class);
    }

    @Override // unnamed.MeasurementInterface
    public final int getMaxUserProperties(String str) {
        return this.delegate.getMaxUserProperties(str);
    }

    @Override // unnamed.MeasurementInterface
    public final void setSessionId(String str) {
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new StringTask(measurementDelegate, str, (byte) 0));
    }

    @Override // unnamed.MeasurementInterface
    public final String getGmpAppId() {
        ResultBox resultBox = new ResultBox();
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new ResultTask(measurementDelegate, resultBox, (byte) 3));
        return (String) ResultBox.readValue(resultBox.awaitBundle(500L), String.class);
    }

    @Override // unnamed.MeasurementInterface
    public final String getCurrentScreenName() {
        ResultBox resultBox = new ResultBox();
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new ResultTask(measurementDelegate, resultBox, (byte) 1));
        // Waits only 50 ms, unlike the 500 ms of the other getters.
        return (String) ResultBox.readValue(resultBox.awaitBundle(50L), String.class);
    }

    @Override // unnamed.MeasurementInterface
    public final void logEventInternal(String str, String str2, Bundle bundle) {
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new InternalLogEventTask(measurementDelegate, str, str2, bundle));
    }

    @Override // unnamed.MeasurementInterface
    public final Map getUserProperties(String str, String str2, boolean bl) {
        return this.delegate.getUserProperties(str, str2, bl);
    }

    @Override // unnamed.MeasurementInterface
    public final String getCurrentScreenClass() {
        ResultBox resultBox = new ResultBox();
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new ResultTask(measurementDelegate, resultBox, (byte) 0));
        return (String) ResultBox.readValue(resultBox.awaitBundle(500L), String.class);
    }

    @Override // unnamed.MeasurementInterface
    public final long generateEventId() {
        ResultBox resultBox = new ResultBox();
        MeasurementDelegate measurementDelegate = this.delegate;
        measurementDelegate.enqueue(new ResultTask(measurementDelegate, resultBox, (byte) 2));
        Long l = (Long) ResultBox.readValue(resultBox.awaitBundle(500L), Long.class);
        // No result arrived within 500 ms.
        if (l == null) {
            // fall back to a locally generated id when no result arrived in time
            long seed = System.nanoTime() ^ System.currentTimeMillis();
            // The delegate's eventCounter grows by one on each fallback, so successive fallbacks
            // add different offsets to their random values; the counter is shared state on the
            // delegate.
            return new Random(seed).nextLong() + ++measurementDelegate.eventCounter;
        }
        return l;
    }
}
