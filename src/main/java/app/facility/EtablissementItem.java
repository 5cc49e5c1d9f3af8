/*
 * Immutable value pairing one establishment with an optional distance and an optional LocalTime.
 * Equality and hashing work field by field, so two items with the same three values are
 * interchangeable in sets, maps and list diffing.
 */
package app.facility;

import com.evvador.app.data.model.Etablissement;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;
import java.util.Objects;

public final class EtablissementItem {
    public final Etablissement etablissement;
    /**
     * Boxed so it can be null, for example when no position is known. Two nulls compare equal.
     */
    public final Double distanceKm;
    public final LocalTime closingSoonAt;

    public EtablissementItem(Etablissement etablissement, Double distance, LocalTime closingSoon) {
        this.etablissement = etablissement;
        this.distanceKm = distance;
        this.closingSoonAt = closingSoon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EtablissementItem)) {
            return false;
        }
        EtablissementItem that = (EtablissementItem) other;
        return Intrinsics.areEqual(this.etablissement, that.etablissement) &&
                Intrinsics.areEqual(this.distanceKm, that.distanceKm) &&
                Intrinsics.areEqual(this.closingSoonAt, that.closingSoonAt);
    }

    @Override
    public int hashCode() {
        // Calls etablissement.hashCode() directly, so etablissement must be non-null here. The
        // other two fields go through Objects.hashCode, which gives 0 for null.
        return (this.etablissement.hashCode() * 31 + Objects.hashCode(this.distanceKm)) * 31 + Objects.hashCode(this.closingSoonAt);
    }

    @Override
    public String toString() {
        return "EtablissementItem(etablissement=" + this.etablissement +
                ", distanceKm=" + this.distanceKm +
                ", closingSoonAt=" + this.closingSoonAt + ")";
    }
}
