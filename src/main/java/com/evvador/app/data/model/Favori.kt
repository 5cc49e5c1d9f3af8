package com.evvador.app.data.model

/**
 * Modèle : Favori
 *
 * finessEt  → FINESS de l'établissement ajouté en favori
 * addedAt   → horodatage de l'ajout
 */
data class Favori(
    val finessEt: String,
    val addedAt: Long = System.currentTimeMillis()
)
