/*
 * Restart block for openingHours. It stores the list, the open24h flag and the caller's changed
 * flags, and when invoked with a composer it calls openingHours again with those values.
 */
package app.etablissement.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OpeningHoursRenderer implements Function2 {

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
        // OR-ing 1 sets the force bit so the rerun executes instead of skipping;
        // updateChangedFlags then adjusts the stored slots for the rerun.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EtablissementDetailsKt.openingHours(this.list, this.open24h, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
