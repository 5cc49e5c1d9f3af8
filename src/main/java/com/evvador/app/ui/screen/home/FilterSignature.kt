package com.evvador.app.ui.screen.home

/**
 * Sous-ensemble de [FilterState] conservé aussi dans [EtablissementsResult].
 */
data class FilterSignature(
    val distKm: Int?,
    val categorie: TypeCategorie?,
    val showFavorisOnly: Boolean
)
