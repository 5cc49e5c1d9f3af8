/*
 * Immutable snapshot of every input a search depends on. It holds the query text, an optional
 * position given as lat and lon, an optional distance, an optional category and the
 * favourites-only flag. Equality and hashing span all six fields, so two states are equal only
 * when each input matches.
 */
package app.facility;

import com.evvador.app.ui.screen.home.TypeCategorie;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class FilterState {
    public final String query;
    public final Double lat;
    public final Double lon;
    public final Integer distKm;
    public final TypeCategorie categorie;
    public final boolean showFavorisOnly;

    public FilterState(String query, Double lat, Double lon, Integer distKm, TypeCategorie categorie, boolean showFavorisOnly) {
        // Only query is required to be non-null, and this throws at construction when it is null.
        // That guarantee lets hashCode call query.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        this.lat = lat;
        this.lon = lon;
        this.distKm = distKm;
        this.categorie = categorie;
        this.showFavorisOnly = showFavorisOnly;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterState)) {
            return false;
        }
        FilterState that = (FilterState) other;
        // A position counts as equal only when both lat and lon match, nulls included. categorie
        // is compared by reference.
        return Intrinsics.areEqual(this.query, that.query) &&
                Intrinsics.areEqual(this.lat, that.lat) &&
                Intrinsics.areEqual(this.lon, that.lon) &&
                Intrinsics.areEqual(this.distKm, that.distKm) &&
                this.categorie == that.categorie &&
                this.showFavorisOnly == that.showFavorisOnly;
    }

    @Override
    public int hashCode() {
        // Each further field is folded in as h*31 + fieldHash, with nulls hashing to 0. For an
        // empty query, "".hashCode() gives 0, and with everything else null or false the chain
        // reduces to Boolean.hashCode(false) = 1237.
        int h = this.query.hashCode();
        h = h * 31 + Objects.hashCode(this.lat);
        h = h * 31 + Objects.hashCode(this.lon);
        h = h * 31 + Objects.hashCode(this.distKm);
        h = h * 31 + Objects.hashCode(this.categorie);
        return h * 31 + Boolean.hashCode(this.showFavorisOnly);
    }

    @Override
    public String toString() {
        return "FilterState(query=" + this.query + ", lat=" + this.lat +
                ", lon=" + this.lon + ", distKm=" + this.distKm +
                ", categorie=" + this.categorie +
                ", showFavorisOnly=" + this.showFavorisOnly + ")";
    }
}
