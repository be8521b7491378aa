/*
 * Runs a prioritised plan of tasks and settles a future with the best result. poll hands out tasks
 * in plan order, within the concurrency limit, name exclusivity and exclusive (v0) tasks, and each
 * started task must later return through onTaskResult or finish. A result is kept only if its plan
 * position is no worse than the best so far. Once no pending or running task could beat that best,
 * notifyComplete informs the listener and completes the future. Every method except the
 * constructor locks this object.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class TaskQueue {
    public ad5 currentResult;
    public wj5 currentTask;
    public final yx5 future;
    public final zc5 listener;
    public final int concurrencyLimit;
    public boolean blocked;
    /**
     * Priority of the best result so far; starting at MAX_VALUE lets any first result be accepted.
     */
    public int maxPriority = Integer.MAX_VALUE;
    public final HashMap priorities = new HashMap();
    public final ArrayList pending = new ArrayList();
    public final ArrayList running = new ArrayList();
    /**
     * Names of running tasks; a pending task with the same name waits, and empty names are never
     * recorded.
     */
    public final HashSet activeNames = new HashSet();
    public final String queueName;

    public TaskQueue(fk5 config, zc5 listener, yx5 future) {
        this.blocked = false;
        fy2 plan = config.b;
        this.concurrencyLimit = ((yj5) plan.y).r;
        this.listener = listener;
        this.future = future;
        this.queueName = ed5.a(config);
        List list = (List) plan.x;
        // A task's position in the plan is its priority; lower wins.
        for (int i = 0; i < list.size(); i++) {
            this.priorities.put((wj5) list.get(i), Integer.valueOf(i));
        }
        this.pending.addAll(list);
    }

    public final wj5 poll() {
        synchronized (this) {
            if (canStart()) {
                // Takes the first pending task whose name is free. An exclusive (v0) task also
                // sets blocked, so canStart refuses further starts until it reports back.
                for (int i = 0; i < this.pending.size(); i++) {
                    wj5 task = (wj5) this.pending.get(i);
                    String name = task.t0;
                    if (!this.activeNames.contains(name)) {
                        if (task.v0) {
                            this.blocked = true;
                        }
                        if (!TextUtils.isEmpty(name)) {
                            this.activeNames.add(name);
                        }
                        this.running.add(task);
                        return (wj5) this.pending.remove(i);
                    }
                }
                return null;
            }
            return null;
        }
    }

    public final void finish(wj5 task) {
        synchronized (this) {
            this.blocked = false;
            this.running.remove(task);
            this.activeNames.remove(task.t0);
            synchronized (this) {
                if (this.future.isDone()) {
                    return;
                }
                // Completes only when nothing left could beat the current best, and never again
                // once the future is done.
                if (!hasPending(true) && !hasRunning()) {
                    notifyComplete();
                }
            }
        }
    }

    public final void onTaskResult(ad5 result, wj5 task) {
        synchronized (this) {
            this.blocked = false;
            this.running.remove(task);
            synchronized (this) {
                if (this.future.isDone()) {
                    // A result arriving after the future is settled gets w() and is not used.
                    result.w();
                    return;
                }
            }
            Integer num = (Integer) this.priorities.get(task);
            int priority = num != null ? num.intValue() : Integer.MAX_VALUE;
            // Example with plan [A, B, C] at priorities 0, 1, 2: if B reports first it is kept
            // with maxPriority 1, and pending A keeps the queue open. When A reports, B goes to
            // listener.d, maxPriority becomes 0, and with only C left the queue completes. An
            // equal priority replaces the current result.
            if (priority > this.maxPriority) {
                this.listener.d(task);
                return;
            }
            if (this.currentResult != null) {
                this.listener.d(this.currentTask);
            }
            this.maxPriority = priority;
            this.currentResult = result;
            this.currentTask = task;
            synchronized (this) {
                if (!hasPending(true) && !hasRunning()) {
                    notifyComplete();
                }
            }
        }
    }

    public final void notifyComplete() {
        synchronized (this) {
            zc5 callback = this.listener;
            wj5 task = this.currentTask;
            synchronized (callback) {
                callback.a.getClass();
                callback.h = SystemClock.elapsedRealtime() - callback.i;
                if (task != null) {
                    callback.f.a(task);
                }
                callback.g = true;
            }
            ad5 result = this.currentResult;
            yx5 target = this.future;
            // With no kept result, the future instead receives a bd5 carrying the queue name.
            if (result != null) {
                target.g(result);
            } else {
                String name = this.queueName;
                target.h(new bd5(3, name));
            }
        }
    }

    public final boolean hasPending(boolean includeActive) {
        synchronized (this) {
            Iterator it = this.pending.iterator();
            while (it.hasNext()) {
                wj5 task = (wj5) it.next();
                Integer num = (Integer) this.priorities.get(task);
                if (num == null) {
                    num = Integer.MAX_VALUE;
                }
                // With includeActive false, tasks whose name is running are skipped, since they
                // cannot start now.
                if (includeActive || !this.activeNames.contains(task.t0)) {
                    int priority = num.intValue();
                    int limit = this.maxPriority;
                    // Pending keeps plan order, so priorities rise along the list: the first task
                    // below the bound answers true, the first above it ends the scan, and equal
                    // ones are passed over.
                    if (priority < limit) {
                        return true;
                    }
                    if (num.intValue() > limit) {
                        break;
                    }
                }
            }
            return false;
        }
    }

    public final boolean hasRunning() {
        synchronized (this) {
            Iterator it = this.running.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) this.priorities.get((wj5) it.next());
                if ((num != null ? num.intValue() : Integer.MAX_VALUE) < this.maxPriority) {
                    return true;
                }
            }
            return false;
        }
    }

    public final boolean canStart() {
        synchronized (this) {
            if (this.blocked) {
                return false;
            }
            ArrayList list = this.pending;
            wj5 first = !list.isEmpty() ? (wj5) list.get(0) : null;
            // An exclusive task at the head waits until every running task has left.
            if (first != null && first.v0 && !this.running.isEmpty()) {
                return false;
            }
            synchronized (this) {
                if (!this.future.isDone() && this.running.size() < this.concurrencyLimit) {
                    return hasPending(false);
                }
                return false;
            }
        }
    }
}
