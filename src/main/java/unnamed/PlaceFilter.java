package unnamed;

import java.util.Arrays;
import java.util.List;

/** The saved-places filter, one per chip in chip order. */
public enum PlaceFilter {
    ALL, HOME_WORK, OUTDOOR, FOOD;

    public static final List<PlaceFilter> filterValues = Arrays.asList(values());
}
