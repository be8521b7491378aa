package unnamed;

/** Where a full-screen ad stands: not loaded, loaded or failed, shown or failed to show. */
public enum AdLoadState {
    NONE, LOAD_SUCCESS, LOAD_FAIL, SHOW_SUCCESS, SHOW_FAIL
}
