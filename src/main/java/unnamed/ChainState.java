package unnamed;

/** One run of the native ad chain: the placement it loads for, its ad unit and its loads. */
public final class ChainState {
    public int placementIndex;
    public int unitIndex = -1;
    public int requestCounter;
    public int inFlight;
    public boolean exhausted;
    public DispatchTask timeout;

    public ChainState(int placementIndex) {
        this.placementIndex = placementIndex;
    }
}
