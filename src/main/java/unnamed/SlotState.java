package unnamed;

/** Whether one ad unit's load has answered with an ad. */
public final class SlotState {
    public boolean loaded;
}
