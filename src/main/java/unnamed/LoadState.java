package unnamed;

/** Whether the paywall's products are loading, loaded or failed to load. */
public enum LoadState {
    LOADING, READY, ERROR
}
