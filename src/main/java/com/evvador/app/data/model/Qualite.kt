package com.evvador.app.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Modèle : Qualite — scores de qualité d'un établissement (sur 5), chacun pouvant manquer.
 */
@Entity(tableName = "qualite")
data class Qualite(
    @PrimaryKey @ColumnInfo(name = "finess_et") val finessEt: String,
    @ColumnInfo(name = "score_global") val scoreGlobal: Double?,
    @ColumnInfo(name = "score_patient") val scorePatient: Double?,
    @ColumnInfo(name = "score_securite") val scoreSecurite: Double?,
    @ColumnInfo(name = "annee_evaluation") val anneeEvaluation: Int?
)
