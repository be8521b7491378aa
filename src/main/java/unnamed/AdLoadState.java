package unnamed;

/** Where an ad stands: not loaded, loaded or failed, shown or failed to show; SHOWN for a native ad on a page. */
public enum AdLoadState {
    NONE, LOAD_SUCCESS, LOAD_FAIL, SHOW_SUCCESS, SHOW_FAIL, SHOWN
}
