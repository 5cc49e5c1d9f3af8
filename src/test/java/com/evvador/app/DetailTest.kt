/*
 * Tests the establishment detail screen opened from home, either by searching and clicking a card
 * or by building it directly. Each screen is checked for its rows, weekly hours, score and action
 * buttons. The buttons are checked through Robolectric's shadow application: nextStartedActivity
 * returns each intent a button started, and checkActivities decides whether intents that no app
 * handles are refused. The favourite test goes back and forth between the detail and home's
 * favourites filter. The last two tests build DetailScreen with a hand-made DetailViewModel and
 * call the hours and share helpers directly, without navigation.
 */
package com.evvador.app

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.core.OpeningHoursUtil
import com.evvador.app.data.model.Etablissement
import com.evvador.app.data.model.Horaire
import com.evvador.app.ui.screen.detail.DetailScreen
import com.evvador.app.ui.screen.detail.DetailViewModel
import com.evvador.app.ui.screen.detail.shareEtablissement
import com.evvador.app.ui.screen.home.HomeViewModel
import com.evvador.app.util.Creneau
import com.evvador.app.util.closingSoonAt
import com.evvador.app.util.formatWeeklySchedule
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The detail page: opened from a card, its rows, hours, score, actions and favourite. */
@RunWith(RobolectricTestRunner::class)
class DetailTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use wraps the current application in its shadow.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Polls the semantics tree for up to ten seconds; waitUntil throws on timeout, which fails the
     * test.
     */
    private fun waitText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun waitDescription(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Counts matches without asserting, so a count of zero can be waited for to show that
     * something is gone.
     */
    private fun SemanticsNodeInteractionsProvider.count(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().size

    /**
     * Home must have loaded its list first; the search field is the only node with a set-text
     * action.
     */
    private fun open(search: String, name: String) {
        waitText("Centre Hospitalier de la Saône")
        compose.onNode(hasSetTextAction()).performTextInput(search)
        waitText(name)
        compose.onNodeWithText(name).performClick()
        waitText("Fiche établissement")
        // Waiting for "Adresse" as well as the title shows that the establishment's data has
        // loaded, not only the screen frame.
        waitText("Adresse")
    }

    @Test
    fun pharmacyDetailCallDirectionsShareAndFavourite() {
        open("Terreaux", "Pharmacie des Terreaux")
        listOf("3 place des Terreaux", "Lyon 69001", "04 78 00 00 01", "Lundi", "Samedi", "09:00–12:00", "Dimanche", "Fermé",
            "Score global : 3,8 / 5").forEach { compose.onNodeWithText(it).assertExists() }
        // Five weekdays share the split schedule, so the text appears five times; Saturday and
        // Sunday show other text.
        assertEquals(5, compose.count("08:30–12:30, 14:00–19:30"))

        compose.onNodeWithText("Appeler").performClick()
        // nextStartedActivity removes the intent it returns, so each later call only sees intents
        // started after it.
        val dial = app.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial URI keeps the number as displayed, spaces included; ACTION_DIAL opens the
        // dialer without placing the call.
        assertEquals("tel:04 78 00 00 01", dial.dataString)

        compose.onNodeWithText("Itinéraire").performClick()
        // A geo URI made of latitude then longitude.
        assertEquals("geo:45.7675,4.8336", app.nextStartedActivity.dataString)
        // Robolectric now makes startActivity throw for any intent that no installed app resolves,
        // so the second tap takes the screen's no-maps path.
        app.checkActivities(true) // no maps app installed
        compose.onNodeWithText("Itinéraire").performClick()
        waitText("Aucune application de cartes installée")
        // Restored, so later intents are simply recorded again.
        app.checkActivities(false)

        compose.onNodeWithContentDescription("Partager").performClick()
        // Sharing wraps its SEND intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        // Lines are name, address with the postal code before the city, phone, then a maps link
        // built from the coordinates.
        assertEquals(
            "Pharmacie des Terreaux\n📍 3 place des Terreaux, 69001 Lyon\n📞 04 78 00 00 01\n" +
                "🗺️ https://www.google.com/maps/search/?api=1&query=45.7675,4.8336",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )

        // Favourite set: the home's favourites filter shows it; cleared: it leaves the filter.
        compose.onNodeWithContentDescription("Ajouter aux favoris").performClick()
        // The icon's description changes only once the favourite is stored.
        waitDescription("Retirer des favoris")
        compose.onNodeWithContentDescription("Retour").performClick()
        // Home still holds the search for "Terreaux", so it is cleared to bring back the full
        // list.
        waitText("Favoris")
        compose.onNodeWithContentDescription("Effacer la recherche").performClick()
        waitText("PMI de la Croix-Rousse")
        compose.onNodeWithText("Favoris").performClick()
        // With the favourites filter on, a non-favourite such as the PMI leaves the list.
        compose.waitUntil(10_000) { compose.count("PMI de la Croix-Rousse") == 0 }
        compose.onNodeWithText("Pharmacie des Terreaux").performClick()
        waitDescription("Retirer des favoris")
        compose.onNodeWithContentDescription("Retirer des favoris").performClick()
        waitDescription("Ajouter aux favoris")
        compose.onNodeWithContentDescription("Retour").performClick()
        waitText("Favoris")
        // With the filter still on, removing the favourite takes the pharmacy out of the list.
        compose.waitUntil(10_000) { compose.count("Pharmacie des Terreaux") == 0 }
    }

    @Test
    fun hospitalAndLaboratoryDetails() {
        // Hospital: no hours but a 24h/7 type, a website without scheme.
        open("Saône", "Centre Hospitalier de la Saône")
        // This hospital has no hours rows, so the screen shows the text for its type instead of a
        // week.
        compose.onNodeWithText("Généralement ouvert 24h/24, 7j/7").assertExists()
        compose.onNodeWithText("Score global : 4,2 / 5").assertExists()
        compose.onNodeWithText("Site web").performClick()
        val site = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.ch-saone.example", site.action to site.dataString)
        compose.onNodeWithContentDescription("Retour").performClick()
        waitText("Favoris")
        // Clears the first search so that open() types into an empty field.
        compose.onNodeWithContentDescription("Effacer la recherche").performClick()

        // Laboratory: no phone, closes at "24:00", website already with its scheme.
        open("Bioanalyses", "Laboratoire Bioanalyses Est")
        // The closing time "24:00" is shown as written for five days; the other two show "Fermé".
        assertEquals(5, compose.count("07:00–24:00"))
        assertEquals(2, compose.count("Fermé"))
        compose.onNodeWithText("Site web").performClick()
        assertEquals("https://bioanalyses.example", app.nextStartedActivity.dataString)
        compose.onNodeWithText("Appeler").performClick()
        waitText("Aucun numéro de téléphone connu")
        // With no phone known, a message is shown and no intent is started.
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun unknownIdShowsNotFound() {
        // Reuses the repository of home's view model, so the hand-made view model reads the same
        // data.
        val repository = ViewModelProvider(compose.activity)[HomeViewModel::class.java].repository
        compose.runOnUiThread {
            // DetailViewModel reads the establishment id from the "finessEt" key of its
            // SavedStateHandle.
            val viewModel = DetailViewModel(SavedStateHandle(mapOf("finessEt" to "000000000")), repository)
            // setContent must run on the main thread, and it replaces the activity's content with
            // this screen alone.
            compose.activity.setContent { DetailScreen(onBack = {}, viewModel = viewModel) }
        }
        waitText("Aucun établissement trouvé")
    }

    @Test
    fun hoursAndShareRules() {
        // A split day, a "24:00" closing and a day without entry (closed).
        val week = listOf(
            Horaire("1", 1, "08:30", "12:30", "14:00", "19:30"),
            Horaire("1", 2, "07:00", "24:00", null, null),
        ).formatWeeklySchedule()!!
        // A day with both afternoon fields gives two Creneau entries, morning first.
        assertEquals(listOf(Creneau(LocalTime.of(8, 30), LocalTime.of(12, 30)), Creneau(LocalTime.of(14, 0), LocalTime.of(19, 30))), week[0].second)
        // formatTime turns a "24:00" closing back into "24:00".
        assertEquals("24:00", OpeningHoursUtil.formatTime(week[1].second.single().fermeture))
        // Always seven days numbered 1 to 7; day 3 has no Horaire and gets an empty list, which
        // means closed.
        assertEquals((1..7).toList() to emptyList<Creneau>(), week.map { it.first } to week[2].second)
        // At 23:30 a "24:00" closing falls within the hour and is reported as LocalTime.MAX.
        assertEquals(LocalTime.MAX, Horaire("1", 2, "07:00", "24:00", null, null).closingSoonAt(LocalTime.of(23, 30)))

        // Share text without phone (blank) nor coordinates: no phone line, a search on name and address.
        shareEtablissement(compose.activity, Etablissement("1", "PMI X", "2 rue A", "69004", "Lyon", "t", " ", null, 45.0, null))
        val send = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The search query is URL-encoded, with spaces as %20 and the comma as %2C.
        assertEquals(
            "PMI X\n📍 2 rue A, 69004 Lyon\n🗺️ https://www.google.com/maps/search/?api=1&query=PMI%20X%202%20rue%20A%2C%2069004%20Lyon",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }
}
