package com.evvador.app.ui.screen.home

/**
 * État combiné des filtres de recherche, de position et de distance,
 * regroupés en un seul objet.
 */
internal data class FilterState(
    val query: String,
    val lat: Double?,
    val lon: Double?,
    val distKm: Int?,
    val categorie: TypeCategorie?,
    val showFavorisOnly: Boolean
)
