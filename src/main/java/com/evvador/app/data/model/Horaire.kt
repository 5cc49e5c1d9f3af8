/*
 * Room entity with one or two time ranges; keying on finess_et, jour and ouverture1 lets one day
 * hold several rows.
 */
package com.evvador.app.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "horaires", primaryKeys = ["finess_et", "jour", "ouverture1"])
data class Horaire(
    @ColumnInfo(name = "finess_et") val finessEt: String,
    val jour: Int,
    val ouverture1: String,
    val fermeture1: String,
    val ouverture2: String?,
    val fermeture2: String?
)
