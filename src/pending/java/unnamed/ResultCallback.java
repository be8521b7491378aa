package unnamed;

public interface ResultCallback {

    /**
     * The response is untyped, so implementations cast it to the type they expect.
     */
    public abstract void onResult(final Object response);


}
