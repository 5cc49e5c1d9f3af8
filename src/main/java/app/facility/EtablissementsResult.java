/*
 * Immutable value pairing a list of items with the FilterSignature it was computed for. It
 * compares and hashes by both parts.
 */
package app.facility;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EtablissementsResult {
    /**
     * Raw List, so element types are not checked. HomeViewModel's initial value holds an empty
     * list here.
     */
    public final List items;
    public final FilterSignature filterSignature;

    public EtablissementsResult(List items, FilterSignature filterSignature) {
        this.items = items;
        this.filterSignature = filterSignature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EtablissementsResult)) {
            return false;
        }
        EtablissementsResult that = (EtablissementsResult) other;
        return Intrinsics.areEqual(this.items, that.items) &&
                Intrinsics.areEqual(this.filterSignature, that.filterSignature);
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced, so neither may be null. The items hash is weighted by 31
        // and added to the signature hash.
        return this.filterSignature.hashCode() + (this.items.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "EtablissementsResult(items=" + this.items +
                ", filterSignature=" + this.filterSignature + ")";
    }
}
