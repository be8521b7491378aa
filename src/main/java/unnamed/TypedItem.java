/*
 * Contract for items that report an integer type and carry an ExecutorFuture payload.
 */
package unnamed;

public interface TypedItem {

    int getType();

    ExecutorFuture getPayload();
}
