package com.evvador.app.util

import app.core.OpeningHoursUtil
import com.evvador.app.data.model.Horaire
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

/** Seuil en minutes en deçà duquel une fermeture est jugée imminente. */
private const val CLOSING_SOON_MINUTES = 60L

private fun String?.toLocalTimeOrNull(): LocalTime? = OpeningHoursUtil.parseTime(this)

/** Convertit les deux tranches d'un horaire brut en créneaux typés, en ignorant les champs invalides. */
private fun Horaire.creneaux(): List<Creneau> {
    val s1 = ouverture1.toLocalTimeOrNull()
    // A closing time is read only when its opening parsed, so a range whose start or end is
    // invalid is dropped entirely.
    val e1 = s1?.let { fermeture1.toLocalTimeOrNull() }?.let { e -> s1 to e }
    val s2 = ouverture2.toLocalTimeOrNull()
    val e2 = s2?.let { fermeture2.toLocalTimeOrNull() }?.let { e -> s2 to e }
    return listOfNotNull(e1, e2).map { (o, f) -> Creneau(o, f) }
}

/**
 * Si une tranche fermera d'ici au plus [CLOSING_SOON_MINUTES] minutes, renvoie l'heure de
 * fermeture de cette tranche ; sinon null. Pur (pas de `LocalTime.now()`), testable.
 */
fun Horaire.closingSoonAt(now: LocalTime): LocalTime? {
    for (c in creneaux()) {
        // Opening is inclusive and closing exclusive: at 12:00 a 08:00-12:00 range is already
        // closed.
        val open = now >= c.ouverture && now < c.fermeture
        val minutesLeft = Duration.between(now, c.fermeture).toMinutes()
        // Example: now 11:15, closing 12:00 gives 45 minutes, so 12:00 is returned; at 10:30 it
        // gives 90, so nothing.
        if (open && minutesLeft <= CLOSING_SOON_MINUTES) return c.fermeture
    }
    return null
}

/** Jour ISO du jour courant (1=Lun..7=Dim) — local à l'appareil. */
fun currentIsoDay(): Int = DayOfWeek.from(LocalDate.now()).value

/**
 * Les 7 jours ISO dans l'ordre (1..7), chacun avec sa liste de créneaux typés
 * (vide = fermé ce jour). Renvoie null si la liste d'horaires est vide.
 */
fun List<Horaire>.formatWeeklySchedule(): List<Pair<Int, List<Creneau>>>? {
    if (isEmpty()) return null
    // If several entries share a day, the last one wins.
    val byDay = associateBy { it.jour }
    // Days with no entry get an empty list, shown as closed.
    return (1..7).map { day -> day to (byDay[day]?.creneaux() ?: emptyList()) }
}
