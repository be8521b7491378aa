/*
 * Single-argument function called with a Throwable: it first stops the job with the exception's
 * code when the throwable is a StopException, then closes an async trace section if tracing is
 * enabled and a name is set. On API 29 and above it uses the public async trace call. Below that
 * it reaches Trace.asyncTraceEnd by reflection and caches the Method in a shared static, so the
 * lookup runs once and later calls reuse it. It always returns Unit.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import java.lang.reflect.Method;

public final class AsyncTraceEnder extends FunctionBase implements Invokable {
    public final StoppableJob job;
    public final boolean traceEnabled;
    public final String traceName;
    public final TraceKey traceKey;

    public AsyncTraceEnder(StoppableJob stoppableJob, boolean enabled, String name, TraceKey key) {
        super(1);
        this.job = stoppableJob;
        this.traceEnabled = enabled;
        this.traceName = name;
        this.traceKey = key;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        if (throwable instanceof StopException) {
            this.job.stop(((StopException) throwable).code);
        }
        if (this.traceEnabled) {
            String name = this.traceName;
            if (name != null) {
                // Async sections are matched by name and cookie, so the section only closes if it
                // was begun with the same id's hashCode.
                int hashCode = this.traceKey.id.hashCode();
                if (Build.VERSION.SDK_INT >= 29) {
                    TraceApi29.endAsyncSection(hashCode, Bundles.sectionName(name));
                } else {
                    String sectionName = Bundles.sectionName(name);
                    try {
                        Method method = Bundles.asyncTraceEndMethod;
                        if (method == null) {
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Long.TYPE;
                            parameterTypes[1] = String.class;
                            parameterTypes[2] = Integer.TYPE;
                            method = Trace.class.getMethod("asyncTraceEnd", parameterTypes);
                            Bundles.asyncTraceEndMethod = method;
                        }
                        // Static method, so the receiver is null; the int cookie is boxed for the
                        // reflective call.
                        method.invoke(null, Bundles.traceTag, sectionName, Integer.valueOf(hashCode));
                    } catch (Exception e) {
                        // A failed lookup or invocation is logged, not rethrown, so invoke still
                        // returns Unit.
                        Bundles.logReflectionError("asyncTraceEnd", e);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
