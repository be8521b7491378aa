package unnamed;

/** How the app was opened this time (one per app, from Koin). */
public final class LaunchState {
    public boolean openedFromDigest;
}
