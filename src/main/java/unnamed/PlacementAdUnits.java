/*
 * Six placements share one immutable one-element list, so each placement requests the same single
 * ad unit.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The native ad units of each placement of the first-open screens. */
public final class PlacementAdUnits {
    public static final List languageBottom = Collections.singletonList("ca-app-pub-0000000000000000/0000000000");
    /**
     * This is the same list object as languageBottom, so giving one placement other units needs a
     * new list.
     */
    public static final List language2 = languageBottom;
    public static final List onboardingFull1 = languageBottom;
    public static final List onboardingBottom2 = languageBottom;
    public static final List onboardingFull2 = languageBottom;
    public static final List onboardingBottom3 = languageBottom;
}
