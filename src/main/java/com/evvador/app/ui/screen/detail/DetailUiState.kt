/*
 * Detail screen state: loading, not found, or Success with an establishment whose quality and
 * hours may each be null.
 */
package com.evvador.app.ui.screen.detail

import com.evvador.app.data.model.Etablissement
import com.evvador.app.data.model.Qualite
import com.evvador.app.util.Creneau

sealed class DetailUiState {
    data object Loading : DetailUiState()
    data object NotFound : DetailUiState()
    data class Success(
        val etablissement: Etablissement,
        val qualite: Qualite?,
        val horaires: List<Pair<Int, List<Creneau>>>?
    ) : DetailUiState()
}
