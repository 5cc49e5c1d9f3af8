/*
 * Two view modes, list or map; the search screen starts in LIST.
 */
package app.facility;

public enum FacilityViewMode {
    LIST,
    MAP;

    FacilityViewMode() {
    }
}
