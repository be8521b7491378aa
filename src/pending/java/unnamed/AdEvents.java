/*
 * Builds the shared executors once, when the class first loads, and wraps each in an AdEventSink
 * or a ScheduledDispatcher. The default pool's shape comes from flags read through FlagStore. The
 * loader, active-view and schedule pools have fixed sizes, while IO and MAIN wrap dispatchers
 * defined elsewhere.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AdEvents {
    public static final AdEventSink ACTIVE_VIEW;
    public static final AdEventSink DEFAULT;
    public static final AdEventSink IO;
    public static final AdEventSink LOADER;
    public static final AdEventSink MAIN;
    public static final ScheduledDispatcher SCHEDULED;
    public static final GenericPool SCHEDULE_POOL;

    static {
        FlagKey flagKey = FlagKeys.CUSTOM_DEFAULT_POOL;
        FlagStore flagStore = FlagStore.instance;
        FlagReader flagReader = flagStore.reader;
        FlagReader flagReader2 = flagStore.reader;
        Object customPool = flagReader.get(flagKey);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        ThreadPoolExecutor defaultExecutor;
        // A configured size and core timeout replace the unbounded default pool
        if (customPool != null && (Boolean) flagReader2.get(flagKey)
                && flagReader2.get(FlagKeys.DEFAULT_POOL_SIZE) != null
                && flagReader2.get(FlagKeys.DEFAULT_POOL_CORE_TIMEOUT) != null) {
            // The size flag sets both the core and the maximum thread count. With an unbounded
            // LinkedBlockingQueue, no thread beyond the core count is ever started.
            int intValue = ((Integer) flagReader2.get(FlagKeys.DEFAULT_POOL_SIZE)).intValue();
            int intValue2 = ((Integer) flagReader2.get(FlagKeys.DEFAULT_POOL_SIZE)).intValue();
            defaultExecutor = new ThreadPoolExecutor(intValue, intValue2, 10L, timeUnit, new LinkedBlockingQueue(), new NamedThreadFactory("Default", (byte) 1));
            defaultExecutor.allowCoreThreadTimeOut((Boolean) flagReader2.get(FlagKeys.DEFAULT_POOL_CORE_TIMEOUT));
        } else {
            // With a SynchronousQueue, each task that finds no idle thread starts a new one, up to
            // Integer.MAX_VALUE. Threads above the two core threads exit after 10 idle seconds.
            defaultExecutor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, timeUnit, new SynchronousQueue(), new NamedThreadFactory("Default", (byte) 1));
        }
        DEFAULT = new AdEventSink((Executor) defaultExecutor);
        ThreadPoolExecutor loaderExecutor = new ThreadPoolExecutor(5, 5, 10L, timeUnit, new LinkedBlockingQueue(), new NamedThreadFactory("Loader", (byte) 1));
        // Core threads may also time out, so all five loader threads can exit after 10 idle
        // seconds.
        loaderExecutor.allowCoreThreadTimeOut(true);
        LOADER = new AdEventSink((Executor) loaderExecutor);
        // A single thread runs active-view tasks one after another, in the order they were
        // submitted.
        ThreadPoolExecutor activeViewExecutor = new ThreadPoolExecutor(1, 1, 10L, timeUnit, new LinkedBlockingQueue(), new NamedThreadFactory("Activeview", (byte) 1));
        activeViewExecutor.allowCoreThreadTimeOut(true);
        ACTIVE_VIEW = new AdEventSink((Executor) activeViewExecutor);
        SCHEDULE_POOL = new GenericPool(3, new NamedThreadFactory("Schedule", (byte) 1));
        SCHEDULED = new ScheduledDispatcher(SCHEDULE_POOL);
        IoDispatcher ioDispatcher = new IoDispatcher((byte) 3);
        IO = new AdEventSink(ioDispatcher);
        MAIN = new AdEventSink(MainDispatcher.INSTANCE);
    }
}
