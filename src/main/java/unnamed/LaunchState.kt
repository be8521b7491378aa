package unnamed

/** How this process was opened; one per app, from Koin. */
class LaunchState {
    @JvmField var openedFromDigest = false
}
