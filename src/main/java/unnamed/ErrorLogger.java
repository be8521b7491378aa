/*
 * Contract for logging an error and reporting a failure with a severity.
 */
package unnamed;

public interface ErrorLogger {
    void logError(String message, Throwable throwable);

    void reportFailure(Throwable throwable, String message, float severity);
}
