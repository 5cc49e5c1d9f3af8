/*
 * Drives MainActivity under Robolectric, with native graphics so real pixels can be read, to check
 * the About screen: its data-source rows, the theme chooser and the automatic-update switch. The
 * main test goes from home to About and selects each theme in turn. After each choice it reads the
 * top bar's pixel colour, the stored "app_theme" value and the activity's ThemeManager state. It
 * then toggles the switch and reads the state of work tagged "evvador_update_check" from a test
 * WorkManager. The second test uses ThemeManager alone on the same preference file, including what
 * happens with an unknown stored name.
 */
package com.evvador.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evvador.app.ui.theme.AppTheme
import com.evvador.app.ui.theme.ThemeManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** About: its rows, the theme chooser recolouring the app and the automatic-update switch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The preference file the app itself writes, so the test can read back what the chooser and
     * ThemeManager stored.
     */
    private val prefs = context.getSharedPreferences("evvador_prefs", Context.MODE_PRIVATE)

    /** Colour of the top bar: the window drawn into a bitmap, read at its top-right corner. */
    private fun topBarColour(): Int {
        // Lets pending recompositions finish, so the drawn frame reflects the last click.
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        // The bitmap is the size of the whole window, in ARGB_8888, so getPixel returns a packed
        // colour Int that can be compared across themes.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // View drawing must run on the UI thread.
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        // Samples just inside the top-right corner: with a window 1080 pixels wide this reads
        // pixel (1078, 2).
        return bitmap.getPixel(bitmap.width - 2, 2)
    }

    /**
     * Blocks on the WorkManager future and keeps one state per request under the tag, so the
     * list's length also shows how many requests exist.
     */
    private fun updateWorkStates() =
        WorkManager.getInstance(context).getWorkInfosByTag("evvador_update_check").get().map { it.state }

    @Test
    fun aboutRowsThemesAndUpdateSwitch() {
        // SynchronousExecutor runs WorkManager's operations on the calling thread, so each enqueue
        // or cancel is visible as soon as the click returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // A known establishment name on screen means home has loaded its list before the consent
        // card is checked.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Centre Hospitalier de la Saône").fetchSemanticsNodes().isNotEmpty() }
        // No choice stored yet: home asks for consent.
        compose.onNodeWithText("Mises à jour automatiques").assertIsDisplayed()
        compose.onNodeWithText("Non merci").assertIsDisplayed()

        compose.onNodeWithContentDescription("À propos").performClick()
        compose.onNodeWithText("Source des données").assertIsDisplayed()
        compose.onNodeWithText("FINESS — Fichier national des établissements sanitaires et sociaux").assertIsDisplayed()
        compose.onNodeWithText("Géocodage").assertIsDisplayed()
        compose.onNodeWithText("Licence Ouverte / Open Licence 2.0").assertIsDisplayed()
        compose.onNodeWithText("Code source ouvert").assertIsDisplayed()
        compose.onNodeWithText("Entièrement hors ligne : l'annuaire est stocké sur l'appareil.").performScrollTo().assertIsDisplayed()
        // On a fresh install Marbre is the selected theme, marked by the "Thème sélectionné"
        // description on its row.
        compose.onNode(hasText("Marbre") and hasContentDescription("Thème sélectionné")).performScrollTo().assertIsDisplayed()

        // Starts with the default theme's colour; duplicates collapse because this is a set.
        val colours = mutableSetOf(topBarColour())
        // Marbre comes third, so the loop selects the starting theme again: five reads in all, one
        // of them a repeat.
        val choices = listOf(AppTheme.APAISEMENT to "Apaisement", AppTheme.ARGENT to "Argent", AppTheme.MARBRE to "Marbre", AppTheme.CLINIQUE to "Clinique")
        for ((theme, label) in choices) {
            compose.onNodeWithText(label).performScrollTo().performClick()
            compose.onNode(hasText(label) and hasContentDescription("Thème sélectionné")).assertIsDisplayed()
            // The chooser stores the enum's name, for example "ARGENT".
            assertEquals(theme.name, prefs.getString("app_theme", null))
            // The activity's ThemeManager must hold the same theme, since that state is what
            // recolours the UI.
            assertEquals(theme, compose.activity.themeManager.theme.value)
            colours += topBarColour()
        }
        // Five reads with Marbre counted twice leave four distinct colours only if every theme
        // paints the top bar differently.
        assertEquals(4, colours.size)
        // Clinique is the last theme chosen; its colour is kept to compare with home.
        val cliniqueColour = topBarColour()

        // Finds the update switch as the only toggleable node on this screen; a second toggleable
        // node would make onNode fail.
        val switch = compose.onNode(isToggleable())
        // Off because no choice is stored yet; turning it on enqueues exactly one request.
        switch.performScrollTo().assertIsOff().performClick()
        switch.assertIsOn()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), updateWorkStates())
        // Turning it off cancels that same request, so the list still holds one entry, now
        // CANCELLED.
        switch.performClick()
        switch.assertIsOff()
        assertEquals(listOf(WorkInfo.State.CANCELLED), updateWorkStates())

        // Back home: same colours, and the switch counted as the consent choice.
        compose.onNodeWithContentDescription("Retour").performClick()
        compose.onNodeWithContentDescription("À propos").assertIsDisplayed()
        // The theme chosen in About stays applied on home.
        assertEquals(cliniqueColour, topBarColour())
        // Neither the card's title nor its "Non merci" button remains.
        assertEquals(0, compose.onAllNodesWithText("Non merci").fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Mises à jour automatiques").fetchSemanticsNodes().size)
    }

    @Test
    fun themeIsStoredAndRestoredUnknownFallsBackToMarbre() {
        // Each ThemeManager is new, so the value read back comes from the preferences and not from
        // an earlier instance.
        ThemeManager(prefs).setTheme(AppTheme.ARGENT)
        assertEquals(AppTheme.ARGENT, ThemeManager(prefs).theme.value)
        // commit() writes synchronously, so the next ThemeManager reads "SOMBRE", which matches no
        // AppTheme, and falls back to MARBRE.
        prefs.edit().putString("app_theme", "SOMBRE").commit()
        assertEquals(AppTheme.MARBRE, ThemeManager(prefs).theme.value)
    }
}
