/*
 * Wraps a detail-screen action as a no-argument function object that keeps its arguments and
 * passes them unchanged to runDetailAction on each call, returning its result as Any?.
 */
package com.evvador.app.ui.screen.detail

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.evvador.app.data.model.Etablissement
import kotlinx.coroutines.CoroutineScope

internal class DetailActionLambda(
    val etablissement: Etablissement,
    val scope: CoroutineScope,
    val context: Context,
    val snackbarHostState: SnackbarHostState,
    val message: String
) : () -> Any? {
    override fun invoke() = runDetailAction(
        etablissement,
        scope,
        context,
        snackbarHostState,
        message
    )
}
