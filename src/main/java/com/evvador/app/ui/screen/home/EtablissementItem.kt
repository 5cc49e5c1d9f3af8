package com.evvador.app.ui.screen.home

import com.evvador.app.data.model.Etablissement
import java.time.LocalTime

/**
 * Item affiché dans la liste : wrapper autour de Etablissement avec la
 * distance et l'heure de fermeture prochaine, si connues.
 */
data class EtablissementItem(
    val etablissement: Etablissement,
    val distanceKm: Double? = null,
    val closingSoonAt: LocalTime? = null
)
