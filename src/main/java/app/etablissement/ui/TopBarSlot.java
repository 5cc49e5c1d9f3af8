/*
 * Supplies the snackbar-host slot content for the scaffold in showScreen, invoked by Compose with
 * a composer and changed flags.
 */
package app.etablissement.ui;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.ContentKt;

/**
 * Slot lambda that hosts the snackbar for the given snackbar host state. Both variants draw the
 * same content.
 */
public final class TopBarSlot implements Function2 {

    /**
     * Selects a branch in invoke; showScreen passes 0.
     */
    public final int id;
    public final SnackbarHostState snackbarHostState;

    public TopBarSlot(SnackbarHostState snackbarHostState, int id) {
        this.id = id;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.id;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (variant) {
            case 0:
                // Runs unless the low two bits are exactly 2, meaning the force bit is clear and
                // the parent marks the lambda unchanged. In that case skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ContentKt.snackbarHost(this.snackbarHostState, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ContentKt.snackbarHost(this.snackbarHostState, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
