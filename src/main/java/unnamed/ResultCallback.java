package unnamed;

public interface ResultCallback<T> {

    /**
     * The response has the type the caller names.
     */
    public abstract void onResult(final T response);


}
