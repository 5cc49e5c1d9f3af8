package app.etablissement.ui;

import java.util.List;

import values.UnitValue;

import runtime.Composer;
import runtime.FlowHelpers;

import functions.BiFunction;

/**
 * Restart block for openingHours. It re-invokes the function with the captured arguments when its
 * scope is invalidated.
 */
public final class OpeningHoursRenderer implements BiFunction {

    public final List list;
    public final boolean open24h;
    public final int changedFlags;

    public OpeningHoursRenderer(List list, boolean open24h, int changedFlags) {
        this.list = list;
        this.open24h = open24h;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 forces re-execution. The helper then converts the stored flags for a recomposition
        // pass.
        int updatedFlags = FlowHelpers.updateChangedFlags(this.changedFlags | 1);
        EtablissementDetailsKt.openingHours(this.list, this.open24h, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
