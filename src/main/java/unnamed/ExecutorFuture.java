/*
 * Future that can also register a listener to run on a chosen executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutorFuture extends Future {
    void addListener(Runnable runnable, Executor executor);
}
