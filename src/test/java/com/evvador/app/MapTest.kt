/*
 * Tests home's map mode. "Carte" switches home to a map where each establishment with coordinates
 * has a mark, described by its finessEt. Tapping a mark shows that establishment's name, and
 * tapping the name opens its detail. While a name is shown the "Liste" switch is hidden; a tap on
 * the map away from the marks drops the name and brings the switch back.
 */
package com.evvador.app

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's map mode: marks of the establishments that have coordinates, a picked name, its detail. */
@RunWith(RobolectricTestRunner::class)
class MapTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openMap() {
        // Waits for home's list before switching to the map.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Centre Hospitalier de la Saône").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Carte").performClick()
    }

    @Test
    fun pickAMarkThenOpenItsDetail() {
        openMap()
        // Marks are reached by content description; this one brings up the Terreaux pharmacy's
        // name.
        compose.onNodeWithContentDescription("690000001").performClick()
        compose.onNodeWithText("Pharmacie des Terreaux").assertIsDisplayed().performClick()
        // The detail replaced home.
        compose.onAllNodesWithContentDescription("Rechercher").assertCountEquals(0)
        // Sends a system back through the activity's dispatcher, on the activity's thread.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithContentDescription("Carte").performClick()
        compose.onNodeWithContentDescription("Liste").performClick()
        // After switching to the map and back to the list, the list entries show again.
        compose.onNodeWithText("Centre Hospitalier de la Saône").assertIsDisplayed()
    }

    @Test
    fun marksLeaveOffEstablishmentsWithoutCoordinatesAndAPickHidesTheSwitchTillDropped() {
        openMap()
        for (finessEt in listOf("690000001", "690000002", "690000003", "690000004", "380000005", "010000007")) {
            compose.onNodeWithContentDescription(finessEt).assertExists()
        }
        // 690000006 has no mark, so it is left off the map.
        compose.onAllNodes(hasContentDescription("690000006")).assertCountEquals(0)

        // A picked name hides the switch; a tap on the map away from the marks drops the name.
        compose.onNodeWithContentDescription("380000005").performClick()
        compose.onNodeWithText("Centre de Santé du Rhône").assertIsDisplayed()
        compose.onAllNodesWithContentDescription("Liste").assertCountEquals(0)
        // A click at (10, 10) in the map's own frame.
        compose.onNodeWithTag("MaplibreMap").performTouchInput { click(Offset(10f, 10f)) }
        compose.onAllNodesWithText("Centre de Santé du Rhône").assertCountEquals(0)
        compose.onNodeWithContentDescription("Liste").assertIsDisplayed()
    }
}
