/*
 * Immutable key of the filter settings that shaped a result: an optional distance, an optional
 * category and a favourites-only flag. Equal signatures mean the same filter choices.
 */
package app.facility;

import com.evvador.app.ui.screen.home.TypeCategorie;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class FilterSignature {
    public final Integer distKm;
    public final TypeCategorie categorie;
    public final boolean showFavorisOnly;

    public FilterSignature(Integer distKm, TypeCategorie categorie, boolean showFavorisOnly) {
        this.distKm = distKm;
        this.categorie = categorie;
        this.showFavorisOnly = showFavorisOnly;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterSignature)) {
            return false;
        }
        FilterSignature that = (FilterSignature) other;
        // categorie is compared by reference with ==, not with equals. distKm goes through a
        // null-aware equality.
        return Intrinsics.areEqual(this.distKm, that.distKm) &&
                this.categorie == that.categorie &&
                this.showFavorisOnly == that.showFavorisOnly;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier chain over the three fields, with nulls counting as 0. With all
        // fields null or false: (0*31 + 0)*31 + Boolean.hashCode(false) = 1237.
        return (Objects.hashCode(this.distKm) * 31 + Objects.hashCode(this.categorie)) * 31 + Boolean.hashCode(this.showFavorisOnly);
    }

    @Override
    public String toString() {
        return "FilterSignature(distKm=" + this.distKm +
                ", categorie=" + this.categorie +
                ", showFavorisOnly=" + this.showFavorisOnly + ")";
    }
}
