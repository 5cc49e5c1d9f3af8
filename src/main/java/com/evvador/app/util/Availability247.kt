package com.evvador.app.util

/**
 * Matching is exact on the raw type string; any difference in case, accents or spacing yields
 * false.
 */
private val TYPES_24H7 = setOf(
    "Centre Hospitalier (C.H.)",
    "Centre Hospitalier Régional (C.H.R.)",
    "Centre hospitalier, ex Hôpital local",
    "Hôpital des armées",
    "Etablissement de Soins du Service de Santé des Armées",
    "Centre Crise Accueil Permanent"
)

/**
 * Indique si un établissement de ce type est généralement joignable 24h/24-7j/7.
 * Heuristique fondée uniquement sur le type d'établissement.
 */
fun isLikely24h7(type: String): Boolean = type in TYPES_24H7
