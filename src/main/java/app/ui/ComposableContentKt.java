/*
 * Opens a Compose restart group, then either runs or skips the body depending on the flags in i.
 * It closes the group and, when Compose returns a restart scope, registers a RestartLambda built
 * from the same i so this function can be re-invoked on recomposition.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.ColorKt;

import lambda.RestartLambda;

public abstract class ComposableContentKt {

    static {
        ColorKt.Color(4293284096L);
    }

    public static final void content(int i, Composer composer) {
        composer.startRestartGroup(1049654734);
        ScopeUpdateScope scope;
        RestartLambda block;
        // The low bit of i and whether i is nonzero decide between executing and skipping.
        if (composer.shouldExecute(i & 1, i != 0)) {
            scope = composer.endRestartGroup();
            // A null scope means there is nothing to restart, so no block is registered.
            if (scope == null) {
                return;
            }
            block = new RestartLambda(i, 6);
        } else {
            composer.skipToGroupEnd();
            scope = composer.endRestartGroup();
            if (scope == null) {
                return;
            }
            block = new RestartLambda(i, 7);
        }
        // Registers the block that re-runs this content on recomposition.
        scope.updateScope(block);
    }
}
