/*
 * Launches MainActivity and checks its start. The manifest gives the activity the splash launch
 * theme, and the theme in effect resolves windowBackground to the app's background colour. Home
 * then shows the bundled establishments as cards with their name, type and town.
 */
package com.evvador.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import android.util.TypedValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: MainActivity lists the bundled establishments as cards. Also the README's start command. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startListsBundledEstablishments() {
        // The splash screen's launch theme gives way to the app theme.
        val activity = compose.activity
        // getActivityInfo reads the theme declared in the manifest, not the one in effect now.
        assertEquals(R.style.Theme_Evvador_Starting, activity.packageManager.getActivityInfo(activity.componentName, 0).theme)
        val value = TypedValue()
        // Resolves the attribute through the activity's current theme; for a colour, value.data
        // holds the colour Int.
        assertTrue(activity.theme.resolveAttribute(android.R.attr.windowBackground, value, true))
        assertEquals(activity.getColor(R.color.evvador_background), value.data)

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Centre Hospitalier de la Saône").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Centre Hospitalier de la Saône").assertIsDisplayed()
        // This type label is on several cards, so the first match is checked.
        compose.onAllNodesWithText("Centre Hospitalier (C.H.)")[0].assertIsDisplayed()
        compose.onNodeWithText("Neuville-sur-Saône").assertIsDisplayed()
        // Prints the semantics tree to the test output.
        println(compose.onRoot().printToString())
    }
}
