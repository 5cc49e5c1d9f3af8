package com.evvador.app.ui.screen.home

/**
 * Une liste d'[EtablissementItem] accompagnée de sa signature de filtres
 * (distance max, catégorie, favoris seuls).
 */
data class EtablissementsResult(
    val items: List<EtablissementItem>,
    val filterSignature: FilterSignature
)
