package com.evvador.app.data.model

/**
 * The second opening period is nullable, so a day may have only one.
 */
data class Horaire(
    val finessEt: String,
    val jour: Int,
    val ouverture1: String,
    val fermeture1: String,
    val ouverture2: String?,
    val fermeture2: String?
)
