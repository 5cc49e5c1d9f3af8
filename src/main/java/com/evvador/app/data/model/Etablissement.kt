package com.evvador.app.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Modèle : Etablissement (registre FINESS)
 *
 * finessEt → numéro FINESS de l'établissement, clé de toutes les autres tables
 */
@Entity(tableName = "etablissements")
data class Etablissement(
    @PrimaryKey @ColumnInfo(name = "finess_et") val finessEt: String,
    val nom: String,
    val adresse: String,
    @ColumnInfo(name = "code_postal") val codePostal: String,
    val ville: String,
    val type: String,
    val telephone: String?,
    @ColumnInfo(name = "site_web") val siteWeb: String?,
    val latitude: Double?,
    val longitude: Double?
)
