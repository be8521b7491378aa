package unnamed;

/** The group a place icon belongs to, matched by the saved-places filter chips. */
public enum PlaceCategory {
    HOME_WORK, OUTDOOR, FOOD
}
