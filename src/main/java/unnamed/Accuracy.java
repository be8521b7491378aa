package unnamed;

/** How close a location fix is: up to 20 m good, up to 100 m fair, beyond that poor. */
public enum Accuracy {
    GOOD, FAIR, POOR
}
