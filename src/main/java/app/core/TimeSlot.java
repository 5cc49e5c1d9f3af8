/*
 * Holds one opening period as an opening and a closing LocalTime, with equality and hashing over
 * both times.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;

public final class TimeSlot {
    public final LocalTime opening;
    public final LocalTime closing;

    public TimeSlot(LocalTime opening, LocalTime closing) {
        this.opening = opening;
        this.closing = closing;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof TimeSlot)) {
                return false;
            }
            TimeSlot slot = (TimeSlot)object;
            if (!Intrinsics.areEqual(this.opening, slot.opening)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.closing, slot.closing)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both times directly, so it needs both to be non-null. parseSlots only
        // builds slots whose two times parsed successfully.
        return this.closing.hashCode() + this.opening.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Creneau(ouverture=" + this.opening + ", fermeture=" + this.closing + ")";
    }
}
