package com.evvador.app.util

import java.time.LocalTime

/** Un créneau d'ouverture horaire dans une journée (ex : 08h00-12h00, puis 14h00-19h00). */
data class Creneau(val ouverture: LocalTime, val fermeture: LocalTime)
