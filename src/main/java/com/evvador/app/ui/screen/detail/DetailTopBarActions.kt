/*
 * Adds share and favourite buttons to the detail top bar; reading isFavori.value here makes the
 * heart recompose whenever the flag changes.
 */
package com.evvador.app.ui.screen.detail

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.evvador.app.R
import com.evvador.app.data.model.Etablissement

@Composable
internal fun RowScope.DetailTopBarActions(
    context: Context,
    etablissement: Etablissement,
    viewModel: DetailViewModel,
    isFavori: State<Boolean>
) {
    IconButton(onClick = { shareEtablissement(context, etablissement) }) {
        ShareIcon()
    }
    // A method reference keeps the toggle logic in DetailViewModel; the icon updates only through
    // isFavori.
    IconButton(onClick = viewModel::toggleFavori) {
        // One flag drives all three properties: true gives a filled heart in the error colour with
        // the remove label, false an outlined heart with the add label.
        Icon(
            imageVector = if (isFavori.value) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
            contentDescription = if (isFavori.value) stringResource(R.string.action_remove_favori) else stringResource(R.string.action_add_favori),
            tint = if (isFavori.value) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
