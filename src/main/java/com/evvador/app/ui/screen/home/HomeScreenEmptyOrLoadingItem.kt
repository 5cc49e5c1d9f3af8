/*
 * Fills the home list's placeholder row, choosing between a spinner and a not-found message by
 * reading the four filter states.
 */
package com.evvador.app.ui.screen.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evvador.app.R

/**
 * Takes State holders rather than plain values, so the .value reads happen here and this item
 * recomposes when any filter changes.
 */
@Composable
internal fun LazyItemScope.HomeScreenEmptyOrLoadingItem(
    query: State<String>,
    selectedDistanceKm: State<Int?>,
    selectedCategorie: State<TypeCategorie?>,
    showFavorisOnly: State<Boolean>,
) {
        Box(
          modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
          contentAlignment = Alignment.Center) {
          // No filter active yet: still loading; otherwise the filters matched nothing
          if (query.value.isBlank() && selectedDistanceKm.value == null &&
              selectedCategorie.value == null &&
              !showFavorisOnly.value) {
            // A blank query such as "   " counts as no filter. A selected distance of 0 is
            // non-null, so it counts as an active filter.
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
          } else {
            // Shown when at least one filter is set; onSurface at alpha 0.6 dims the message.
            Text(
              text = stringResource(R.string.error_not_found),
              style = MaterialTheme.typography.bodyMedium,
              color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
          }
        }
}
