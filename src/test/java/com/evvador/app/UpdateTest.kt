/*
 * Tests database updates against MockWebServer. UpdateRepository takes its manifest URL from a
 * system property that is set before each test and cleared after it. The first test goes through
 * consent and one periodic worker run forced by WorkManager's test driver, then the "ready"
 * notice. It continues with the install on the next start, with the favourite carried into the new
 * database, a second run that finds nothing newer and a run against a stopped server. The second
 * test calls checkForUpdate and download directly. Responses are queued in order and each request
 * takes the next one.
 */
package com.evvador.app

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.evvador.app.data.update.Failure
import com.evvador.app.data.update.UpToDate
import com.evvador.app.data.update.UpdateAvailable
import com.evvador.app.data.update.UpdateRepository
import com.evvador.app.ui.screen.home.HomeViewModel
import com.evvador.app.util.AppLogger
import com.evvador.app.worker.DatabaseUpdateWorker
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily worker, against the update server stand-in's files served by MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: EvvadorApp get() = ApplicationProvider.getApplicationContext()
    private val prefs get() = app.getSharedPreferences("evvador_prefs", Context.MODE_PRIVATE)
    private val server = MockWebServer()
    /**
     * Read from a path relative to the directory the tests run in; these bytes are served as the
     * newer database.
     */
    private val newerDb = File("stubs/update-server/evvador.db").readBytes()

    /**
     * The manifest's url is relative, so the database request also goes to this server, which the
     * request count later confirms.
     */
    private fun manifest(version: Int) =
        MockResponse().setBody("""{"version": $version, "releasedAt": "2026-12-01", "url": "evvador.db"}""")

    @Before
    fun pointAtServer() {
        server.start()
        // Set before any UpdateRepository reads it.
        System.setProperty(UpdateRepository.MANIFEST_URL_PROPERTY, server.url("/manifest.json").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty(UpdateRepository.MANIFEST_URL_PROPERTY)
        // The first test has already shut the server down, so a second shutdown is wrapped in
        // runCatching.
        runCatching { server.shutdown() }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /**
     * The indeterminate progress bar is the sign that a download is running.
     */
    private fun progressBarShown() =
        compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun consentThenScheduledWorkDownloadsNewerDatabaseKeepingFavourites() {
        // Uses the app's worker factory so that DatabaseUpdateWorker gets its UpdateRepository.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        )
        server.enqueue(manifest(2))
        // The one-second body delay keeps the download running long enough for the progress bar to
        // be seen.
        server.enqueue(MockResponse().setBody(Buffer().write(newerDb)).setBodyDelay(1, TimeUnit.SECONDS))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { shown("Activer") }
        // A favourite written to the current database before the update, to be looked for after
        // the install.
        scenario.onActivity { runBlocking { ViewModelProvider(it)[HomeViewModel::class.java].repository.addFavori("690000003") } }

        compose.onNodeWithText("Activer").performClick()
        compose.waitForIdle()
        // single() fails unless consent enqueued exactly one request.
        val work = WorkManager.getInstance(app).getWorkInfosByTag("evvador_update_check").get().single()
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Marking the constraints and the period delay as met makes the periodic work run now, on
        // the synchronous executor.
        driver.setAllConstraintsMet(work.id)
        driver.setPeriodDelayMet(work.id)
        compose.waitUntil(10_000) { progressBarShown() }
        compose.waitUntil(10_000) { shown("Une nouvelle version des données est prête.") }
        assertFalse(progressBarShown())
        // The download stores the manifest's version, its release date and the update_downloaded
        // flag.
        assertEquals(2, prefs.getInt("db_version", 0))
        assertEquals("2026-12-01", prefs.getString("db_released_at", null))
        assertTrue(prefs.getBoolean("update_downloaded", false))

        // The user leaves the app; the next start installs the download, with the favourite copied over.
        scenario.close()
        // Called directly, as it would be at app start.
        UpdateRepository.installPendingUpdate(app, AppLogger())
        assertFalse(prefs.getBoolean("update_downloaded", true))
        // Opens the installed file with SQLite and looks for a row expected from the downloaded
        // database.
        SQLiteDatabase.openDatabase(app.getDatabasePath("evvador.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT nom FROM etablissements WHERE finess_et = ?", arrayOf("690000008")).use {
                assertTrue(it.moveToFirst()); assertEquals("Pharmacie de la Guillotière", it.getString(0))
            }
            // The favourite added before the update is in the favoris table.
            db.rawQuery("SELECT finessEt FROM favoris", null).use { assertTrue(it.moveToFirst()); assertEquals("690000003", it.getString(0)) }
        }
        // The install removes the pending file.
        assertFalse(app.getDatabasePath(UpdateRepository.PENDING_DB_NAME).exists())
        // Once installed, nothing is announced as waiting for a restart.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { shown("Centre Hospitalier de la Saône") }
            assertFalse(shown("Une nouvelle version des données est prête."))
        }

        // A second run finds the same version: up to date, nothing downloaded.
        server.enqueue(manifest(2))
        val worker = TestListenableWorkerBuilder<DatabaseUpdateWorker>(app).setWorkerFactory(app.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // Three requests: the first manifest, the database and this manifest; nothing was
        // downloaded this time.
        assertEquals(3, server.requestCount)
        assertFalse(app.getDatabasePath(UpdateRepository.PENDING_DB_NAME).exists())

        // A stopped server: failure, and WorkManager is asked to try again.
        server.shutdown()
        // With no server, the check gives neither UpToDate nor UpdateAvailable, so the worker
        // returns retry.
        assertEquals(ListenableWorker.Result.retry(), runBlocking { worker.doWork() })
    }

    @Test
    fun checkComparesVersionsAndRejectsBadManifestsAndHttpErrors() {
        // Built by hand with a plain OkHttpClient.
        val repo = UpdateRepository(OkHttpClient(), prefs, AppLogger())
        prefs.edit().putInt("db_version", 2).commit()
        server.enqueue(manifest(3))
        // Only a higher version is offered: with 2 stored, 3 is available and 2 or 1 give
        // UpToDate.
        assertEquals(3, (repo.checkForUpdate() as UpdateAvailable).manifest.version)
        server.enqueue(manifest(2))
        assertEquals(UpToDate.INSTANCE, repo.checkForUpdate())
        server.enqueue(manifest(1))
        assertEquals(UpToDate.INSTANCE, repo.checkForUpdate())
        // A version given as a string is rejected as Failure.
        server.enqueue(MockResponse().setBody("""{"version": "trois"}"""))
        assertTrue(repo.checkForUpdate() is Failure)
        // An HTTP 500 also gives Failure.
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(repo.checkForUpdate() is Failure)

        // A failed download keeps the stored version and leaves no file behind.
        server.enqueue(MockResponse().setResponseCode(404))
        val target = app.getDatabasePath(UpdateRepository.PENDING_DB_NAME)
        // The 404 makes download return false.
        assertFalse(repo.download(com.evvador.app.data.update.UpdateManifest(3, "2026-12-02", "evvador.db"), target))
        // No file is left behind, and db_version stays 2.
        assertFalse(target.exists())
        assertEquals(2, prefs.getInt("db_version", 0))
    }
}
