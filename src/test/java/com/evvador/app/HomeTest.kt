/*
 * Drives home in MainActivity: text search, the category and favourites chips, distances from a
 * location fix, the path after a refused permission, the closing-soon time and the update consent
 * card. Location is faked with Robolectric's permission grants and LocationManager shadow. One
 * test calls HomeViewModel.requestLocation directly and reads its latitude and isLocating state.
 * Two tests read view-model flows outside Compose, so they run the main looper themselves with
 * idleUntil instead of relying on Compose's waits. Update scheduling is checked through the state
 * of WorkManager work tagged "evvador_update_check".
 */
package com.evvador.app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evvador.app.data.model.Horaire
import com.evvador.app.ui.screen.home.EtablissementItem
import com.evvador.app.ui.screen.home.HomeViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home screen: search, category and favourites filters, location and distance, consent card. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks the current application for its LocationManager.
     */
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /**
     * On timeout, prints the semantics tree and then rethrows, so the test log shows what the
     * screen held.
     */
    private fun waitFor(text: String) = try { compose.waitUntil(10_000) { shown(text) } } catch (e: Throwable) {
        println(compose.onRoot().printToString()); throw e
    }
    private fun waitGone(text: String) = compose.waitUntil(10_000) { !shown(text) }
    /**
     * Finds the search field by its placeholder text.
     */
    private fun search(query: String) = compose.onNodeWithText("Rechercher un nom, une ville, un type…").performTextInput(query)

    /** Runs the main looper until [done], for flows collected outside the composition. */
    private fun idleUntil(done: () -> Boolean) {
        // A ten-second deadline; check throws "timed out" once it has passed.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs every task queued on the main looper so that flow emissions posted there are
            // delivered; the 20 ms sleep gives background work time between passes.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The fix's time is set ageMs in the past: 60_000 makes it one minute old and 3_600_000 one
     * hour old.
     */
    private fun fix(lat: Double, lon: Double, ageMs: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; time = System.currentTimeMillis() - ageMs
    }

    private fun updateWorkStates() =
        WorkManager.getInstance(app).getWorkInfosByTag("evvador_update_check").get().map { it.state }

    @Test
    fun searchFiltersAndClearEmpties() {
        waitFor("Centre Hospitalier de la Saône")
        search("Terreaux")
        waitFor("Pharmacie des Terreaux")
        waitGone("Centre Hospitalier de la Saône")
        compose.onNodeWithContentDescription("Effacer la recherche").performClick()
        // Clearing the query brings back entries that did not match "Terreaux".
        waitFor("PMI de la Croix-Rousse")
    }

    @Test
    fun categoryAndFavouriteChipsFilterAndExcludeEachOther() {
        waitFor("Centre Hospitalier de la Saône")
        compose.onNodeWithText("Laboratoires").performClick()
        waitFor("Laboratoire Bioanalyses Est")
        waitGone("Centre Hospitalier de la Saône")
        // A second tap on the selected category clears it.
        compose.onNodeWithText("Laboratoires").performClick()
        waitFor("Centre Hospitalier de la Saône")
        // Clearing a category selects "Tous" again.
        compose.onNodeWithText("Tous").assertIsSelected()

        compose.onNodeWithText("Hôpitaux").performClick()
        waitFor("Centre Hospitalier du Bugey")
        // Favourites clear the category; no favourite stored yet.
        compose.onNodeWithText("Favoris").performClick()
        // No favourite is stored on a fresh start, so the filtered list is empty and shows its
        // empty text.
        waitFor("Aucun établissement trouvé")
        compose.onNodeWithText("Hôpitaux").assertIsNotSelected()
        compose.onNodeWithText("Favoris").assertIsSelected()
        // A category clears the favourites filter.
        compose.onNodeWithText("PMI").performScrollTo().performClick()
        waitFor("PMI de la Croix-Rousse")
        compose.onNodeWithText("Favoris").assertIsNotSelected()
        compose.onNodeWithText("Tous").performScrollTo().performClick()
        waitFor("Centre Hospitalier de la Saône")
    }

    @Test
    fun grantedLocationShowsDistancesAndDistanceChipsFilter() {
        // Permissions are granted beforehand, so no permission request is made when "Autour de
        // moi" is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fix one minute old, close to the Terreaux pharmacy.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(45.7640, 4.8357, 60_000))
        waitFor("Centre Hospitalier de la Saône")
        compose.onNodeWithText("Autour de moi").performClick()
        waitFor("5 km")
        // Distances use a decimal comma, as in "12,5 km".
        waitFor("12,5 km")
        // Within 10 km of the fix the laboratory and the pharmacy remain and the Saône hospital
        // goes.
        compose.onNodeWithText("10 km").performClick()
        waitFor("Laboratoire Bioanalyses Est")
        waitGone("Centre Hospitalier de la Saône")
        compose.onNodeWithText("Pharmacie des Terreaux").assertIsDisplayed()
        compose.onNodeWithText("5 km").performClick()
        // At 5 km the laboratory goes as well.
        waitGone("Laboratoire Bioanalyses Est")
        // A second tap on the selected distance clears it.
        compose.onNodeWithText("5 km").performClick()
        waitFor("Centre Hospitalier de la Saône")
    }

    @Test
    fun refusedLocationOffersTheAppSettings() {
        waitFor("Autour de moi")
        compose.onNodeWithText("Autour de moi").performClick()
        compose.waitForIdle()
        // No permission is granted here, so the tap asks for it; Robolectric records the request
        // without showing a dialog.
        val request = shadowOf(compose.activity).lastRequestedPermission
        // Delivers the answer through the deprecated callback, with every requested permission
        // denied.
        @Suppress("DEPRECATION")
        compose.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        waitFor("Réglages")
        compose.onNodeWithText("Réglages").performClick()
        compose.waitForIdle()
        val intent: Intent = shadowOf(app).nextStartedActivity
        // The intent opens the app-details settings for this app's own package, given as a
        // package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:com.evvador.app", intent.dataString)
    }

    @Test
    fun recentFixIsUsedStaleFixWaitsForFreshOneNoProviderStops() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The same view model instance the activity uses.
        val vm = ViewModelProvider(compose.activity)[HomeViewModel::class.java]
        val shadowLm = shadowOf(locationManager)

        // No enabled provider: nothing to wait for.
        shadowLm.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowLm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // With both providers off, requestLocation returns without waiting: isLocating stays false
        // and latitude stays null.
        vm.requestLocation()
        assertFalse(vm.isLocating.value)
        assertNull(vm.latitude.value)

        // Stale fix: applied at once, then the first fresh fix ends the request.
        shadowLm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowLm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(45.0, 4.0, 3_600_000))
        vm.requestLocation()
        // The hour-old fix is applied at once, while isLocating stays true until a fresh fix
        // arrives.
        assertEquals(45.0, vm.latitude.value!!, 0.0)
        assertTrue(vm.isLocating.value)
        shadowLm.simulateLocation(fix(45.5, 4.5, 0))
        // The simulated fix is delivered through the main looper, so the looper is idled before
        // the checks.
        shadowOf(compose.activity.mainLooper).idle()
        assertEquals(45.5, vm.latitude.value!!, 0.0)
        assertFalse(vm.isLocating.value)

        // Recent fix: used directly, no waiting.
        shadowLm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(46.0, 5.0, 60_000))
        // A fix one minute old counts as recent: it is used and the request ends at once.
        vm.requestLocation()
        assertEquals(46.0, vm.latitude.value!!, 0.0)
        assertFalse(vm.isLocating.value)
    }

    @Test
    fun loaderGivesTodaysClosingTimeWithinTheHour() {
        // Cut to the minute, to match times written as HH:mm.
        val now = LocalTime.now().withSecond(0).withNano(0)
        val fmt = DateTimeFormatter.ofPattern("HH:mm")
        // Late in the evening the closing within the hour is midnight, "24:00".
        val soon = if (now.isBefore(LocalTime.of(23, 0))) now.plusMinutes(30) else LocalTime.MAX
        val soonText = if (soon == LocalTime.MAX) "24:00" else soon.format(fmt)
        // At 14:10 later is 16:10, outside the hour; from 21:00 on, two hours later would pass
        // midnight, so that entry is left out.
        val later = if (now.isBefore(LocalTime.of(21, 0))) now.plusHours(2) else null
        val vm = ViewModelProvider(compose.activity)[HomeViewModel::class.java]
        var items = emptyList<EtablissementItem>()
        // The collector copies each list the view model emits into items.
        vm.viewModelScope.launch { vm.etablissements.collect { items = it.items } }
        idleUntil { items.isNotEmpty() }
        // Hours keyed by finessEt, each opening at 00:00 and closing at the time computed above.
        val hours = listOfNotNull(
            Horaire("690000002", 1, "00:00", soonText, null, null),
            later?.let { Horaire("690000001", 1, "00:00", it.format(fmt), null, null) },
        ).associateBy { it.finessEt }
        // Set again on each turn: the view model's own load of today's hours may land after it.
        idleUntil { vm.horaires.value = hours; items.any { it.closingSoonAt != null } }
        // Only 690000002 gets a closing time; 690000001, which closes two hours later, keeps null.
        assertEquals(mapOf("690000002" to soon), items.filter { it.closingSoonAt != null }.associate { it.etablissement.finessEt to it.closingSoonAt })
    }

    @Test
    fun consentChoiceIsStoredAndSchedulesOrCancelsTheUpdate() {
        // With no choice stored, the consent card offers "Activer".
        waitFor("Activer")
        compose.onNodeWithText("Activer").performClick()
        waitGone("Mises à jour automatiques")
        val prefs = app.getSharedPreferences("evvador_prefs", Context.MODE_PRIVATE)
        // The default false makes the check fail if the key was never written.
        assertTrue(prefs.getBoolean("auto_update_enabled", false))
        // Exactly one request is enqueued.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), updateWorkStates())

        val settings = (app as EvvadorApp).updateSettings
        // The setting is changed on the UI thread.
        compose.runOnUiThread { settings.setAutoUpdateEnabled(false) }
        // The default true means the check only passes if false was actually stored.
        assertFalse(prefs.getBoolean("auto_update_enabled", true))
        // Every request under the tag must be CANCELLED, however many there are.
        assertTrue(updateWorkStates().all { it == WorkInfo.State.CANCELLED })
    }
}
