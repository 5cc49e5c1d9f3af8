package com.evvador.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Modèle : Favori
 *
 * finessEt  → FINESS de l'établissement ajouté en favori
 * addedAt   → horodatage de l'ajout
 */
@Entity(tableName = "favoris")
data class Favori(
    @PrimaryKey val finessEt: String,
    val addedAt: Long = System.currentTimeMillis()
)
