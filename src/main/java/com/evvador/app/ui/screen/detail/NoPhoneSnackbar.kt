/*
 * Shows the given no-phone text as a snackbar, suspending until dismissed.
 */
package com.evvador.app.ui.screen.detail

import androidx.compose.material3.SnackbarHostState

internal suspend fun showNoPhoneSnackbar(
    snackbarHostState: SnackbarHostState,
    noPhone: String
) {
    snackbarHostState.showSnackbar(noPhone)
}
