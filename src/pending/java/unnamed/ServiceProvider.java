/*
 * Interface exposing a request, a result and a response through getters.
 */
package unnamed;

public interface ServiceProvider {

    public abstract Callback3 getRequest();

    public abstract TaskResult getResult();

    public abstract AdRequestState getResponse();
}
