package unnamed;

import java.util.List;

/** A native ad slot of the first-open screens and the ad units tried for it, in order. */
public final class AdPlacement {
    public final String id;
    public final List adUnitIds;

    public AdPlacement(String id, List adUnitIds) {
        this.id = id;
        this.adUnitIds = adUnitIds;
    }
}
