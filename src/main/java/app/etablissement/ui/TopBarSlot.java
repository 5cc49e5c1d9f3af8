package app.etablissement.ui;

import values.UnitValue;

import material.ContentKt;
import material.ScaffoldState;

import runtime.Composer;

import functions.BiFunction;

/**
 * Slot lambda that hosts the snackbar for the given scaffold state. Both variants draw the same
 * content.
 */
public final class TopBarSlot implements BiFunction {

    public final int id;
    public final ScaffoldState scaffoldState;

    public TopBarSlot(ScaffoldState scaffoldState, int id) {
        this.id = id;
        this.scaffoldState = scaffoldState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.id;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (variant) {
            case 0:
                // The body is skipped only when the caller reports no change (bits equal 2) and no
                // force bit is set.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ContentKt.snackbarHost(this.scaffoldState, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ContentKt.snackbarHost(this.scaffoldState, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
