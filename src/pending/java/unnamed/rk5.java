/*
 * Returns an object chosen by the byte field each time i is called. Some kinds create new
 * instances; kinds 5, 7 and 8 return executors held in static fields of dn4 after passing them to
 * gx.S; kind 6 builds a new single-thread executor. Kinds 5 and 8 return the same object.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class rk5 implements ed6 {
    public final byte a;

    public rk5(byte b) {
        this.a = b;
    }

    @Override
    public final Object i() {
        switch (this.a) {
            case 0:
                // The instance is returned even when py5.a fails: the GeneralSecurityException is
                // only logged and reported.
                qk5 instance = new qk5();
                try {
                    py5.a();
                } catch (GeneralSecurityException e) {
                    ga5.a("Failed to Configure Aead. ".concat(e.toString()));
                    ew6.B.h.h("CryptoUtils.registerAead", e);
                }
                return instance;
            case 1:
                return new sk5();
            case 2:
                return ja0.a;
            case 3:
                xk5 request = new xk5();
                // Field a is set to null explicitly before the request is returned.
                request.a = null;
                return request;
            case 4:
                return new jl5();
            case 5:
                cn4 executor = dn4.f;
                gx.S(executor);
                return executor;
            case 6:
                // Single worker thread whose core thread may time out after 60 seconds.
                ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
                LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Core and maximum size are both 1 and the queue is unbounded, so extra tasks wait
                // in order instead of being rejected.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, timeUnit, linkedBlockingQueue, defaultThreadFactory);
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                // The wrapper hides the ThreadPoolExecutor's setters, so callers cannot resize the
                // pool.
                ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(threadPoolExecutor);
                // A cn4 passes through and a scheduled executor is adapted by xx5; a plain wrapper
                // like this one ends up in a new cn4.
                if (unconfigurableExecutorService instanceof cn4) {
                    return (cn4) unconfigurableExecutorService;
                }
                if (unconfigurableExecutorService instanceof ScheduledExecutorService) {
                    return new xx5((ScheduledExecutorService) unconfigurableExecutorService);
                }
                return new cn4(unconfigurableExecutorService);
            case 7:
                xx5 scheduledExecutor = dn4.e;
                gx.S(scheduledExecutor);
                return scheduledExecutor;
            case 8:
                executor = dn4.f;
                gx.S(executor);
                return executor;
            default:
                // Any other byte value gets a new ob0 built with byte 2.
                return new ob0((byte) 2);
        }
    }
}
