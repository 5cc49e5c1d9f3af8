/*
 * Top-bar button that shows DetailBackIcon and calls onBack when tapped.
 */
package com.evvador.app.ui.screen.detail

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun BackNavigationButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        DetailBackIcon()
    }
}
