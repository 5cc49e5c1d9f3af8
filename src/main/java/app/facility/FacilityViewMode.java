package app.facility;

/**
 * These are the two modes the search screen switches between; it starts in list mode.
 */
public enum FacilityViewMode {
    LIST,
    MAP;

    private static final v7.a_2 $ENTRIES = new v7.b_2(values());

    FacilityViewMode() {
    }
}
