/*
 * Shows a long snackbar with a settings action after location is denied. It opens this app's
 * system details screen only if that action is tapped.
 */
package com.evvador.app.ui.screen.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

internal suspend fun showLocationSettingsSnackbar(
    snackbarHostState: SnackbarHostState,
    locationDeniedMsg: String,
    locationSettingsLabel: String,
    context: Context,
) {
  val result =
      snackbarHostState.showSnackbar(
          message = locationDeniedMsg,
          actionLabel = locationSettingsLabel,
          withDismissAction = false,
          duration = SnackbarDuration.Long,
      )
  // Suspends until the snackbar ends; a Dismissed result, including a timeout, does nothing.
  if (result == SnackbarResult.ActionPerformed) {
    // The package: URI built from packageName points at this app's own details page.
    context.startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null),
        ))
  }
}
