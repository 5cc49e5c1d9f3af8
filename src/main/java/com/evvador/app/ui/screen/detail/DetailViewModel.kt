/*
 * Loads one establishment, identified by the finessEt navigation argument, into a DetailUiState
 * and lets the user add or remove it as a favourite. The constructor starts loadData, which moves
 * the state from Loading to NotFound or Success. isFavori follows the repository flow separately,
 * and toggleFavori reads its latest value to choose between removal and addition.
 */
package com.evvador.app.ui.screen.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvador.app.data.repository.EtablissementRepository
import com.evvador.app.util.formatWeeklySchedule
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: EtablissementRepository
) : ViewModel() {

    /**
     * Throws IllegalStateException when the saved state lacks finessEt, so the screen must be
     * opened with that argument.
     */
    private val finessEt: String = checkNotNull(savedStateHandle.get<String>("finessEt"))

    private val _uiState = MutableStateFlow<DetailUiState>(DetailUiState.Loading)
    val uiState: StateFlow<DetailUiState> = _uiState

    val isFavori: StateFlow<Boolean> = repository.isFavori(finessEt)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            val etab = repository.getEtablissementById(finessEt)
            // A missing establishment stops here, so quality and hours are never queried for it.
            if (etab == null) {
                _uiState.value = DetailUiState.NotFound
                return@launch
            }
            val qualite  = repository.getQualite(finessEt)
            val horaires = repository.getHorairesEtablissement(finessEt).formatWeeklySchedule()
            _uiState.value = DetailUiState.Success(etab, qualite, horaires)
        }
    }

    fun toggleFavori() {
        viewModelScope.launch {
            if (isFavori.value) repository.removeFavori(finessEt)
            else repository.addFavori(finessEt)
        }
    }
}
