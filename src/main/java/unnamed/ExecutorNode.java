/*
 * Singly linked node that pairs a Runnable with an Executor; next is mutable so nodes can be
 * chained.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorNode {

    /**
     * Shared sentinel whose runnable and executor are both null.
     */
    public static final ExecutorNode EMPTY = new ExecutorNode();

    public ExecutorNode next;

    public final Runnable runnable;

    public final Executor executor;

    public ExecutorNode() {
        this.runnable = null;
        this.executor = null;
    }

    public ExecutorNode(final Runnable runnable, final Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
