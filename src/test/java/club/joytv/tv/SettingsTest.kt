/*
 * Drives the settings grid and what its choices change, under Robolectric on a 1280x720 dp screen,
 * against a local ProviderServer that every remote host of the app is pointed at. Most tests go
 * through openSettings, which stores an account for the server, restarts the app and opens the
 * grid. Each test then waits for a text on screen, a preference value in the DataStore, or a
 * request in the server's log. The update tests set the version that the server offers, either
 * before or after the restart.
 */
package club.joytv.tv

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.account.AccountViewModel
import app.account.PrefKeys
import app.storage.dataStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import models.IPTVAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.ProviderServer

/** Jobs 2 and 19-27: settings grid, theme, stream format, auto start, clear cache, reset data, version and update. */
// A TV-sized screen, so the whole settings grid is laid out.
@Config(qualifiers = "w1280dp-h720dp")
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var server: ProviderServer
    /**
     * These are getters, so each use asks ApplicationProvider for the current Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val store get() = app.dataStore

    @Before fun startServer() {
        server = ProviderServer.start().useForAllHosts()
    }

    @After fun stop() {
        Scenarios.closeAll(rule)
        server.stop()
        // The store is one instance for the whole JVM, so each test leaves it empty.
        runBlocking { store.edit { it.clear() } }
    }

    private fun waitFor(text: String) = Scenarios.waitFor(rule, text)

    /**
     * Polls the stored preferences, idling the main looper 100 ms between checks, for up to 15 s.
     * It returns once the key holds the value and times out if the key stays missing or different.
     */
    private fun <T> waitForPref(key: Preferences.Key<T>, value: T) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        runBlocking { store.data.first()[key] } == value
    }

    /** Starts the app again with an Xtream account of the local server stored. */
    private fun restart() =
        Scenarios.restartWith(rule, IPTVAccount("1", "Home", "xtream", server.baseUrl, "Active", "demo", "demo"))

    /** The back key of the restarted app. */
    private fun back(scenario: ActivityScenario<MainActivity>) {
        // Goes through the activity's back dispatcher, then idles the main looper once so the
        // navigation is handled before the next wait.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /** Opens the settings grid from the dashboard of a restarted app. */
    private fun openSettings(): ActivityScenario<MainActivity> {
        val scenario = restart()
        waitFor("Settings")
        rule.onNodeWithText("Settings").performClick()
        waitFor("Stream Format")
        return scenario
    }

    @Test fun themeChoiceShowsAfterRestart() {
        openSettings()
        rule.onNodeWithText("Theme").performClick()
        waitFor("Light")
        rule.onNodeWithText("Light").performClick()
        waitForPref(PrefKeys.themeMode, "light")
        // Starts another instance, whose activity-scoped AccountViewModel has to read the stored
        // choice itself. The wait ends when its theme name is "light", and only then is the dark
        // mode flag checked.
        val restarted = Scenarios.launch()
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            var light = false
            restarted.onActivity { light = ViewModelProvider(it)[AccountViewModel::class.java].themeName.value == "light" }
            light
        }
        restarted.onActivity { assertFalse(ViewModelProvider(it)[AccountViewModel::class.java].isDarkMode.value) }
    }

    @Test fun streamFormatIsUsedByTheNextLiveUrl() {
        val scenario = openSettings()
        rule.onNodeWithText("Stream Format").performClick()
        waitFor("m3u8")
        rule.onNodeWithText("m3u8").performClick()
        waitForPref(PrefKeys.liveFormat, "m3u8")
        repeat(2) { back(scenario) }
        waitFor("Live TV")
        rule.onNodeWithText("Live TV").performClick()
        waitFor("News")
        rule.onNodeWithText("News").performClick()
        waitFor("Demo News 24")
        rule.onNodeWithText("Demo News 24").performClick()
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // A request for stream 201 with the .m3u8 extension shows that the chosen format
            // reached the channel URL. The server answers it with a one-segment HLS playlist.
            server.requests.any { it.path == "/live/demo/demo/201.m3u8" }
        }
    }

    @Test fun autoStartOnLetsTheBootBroadcastStartTheApp() {
        openSettings()
        rule.onNodeWithText("Auto Start").performClick()
        waitFor("On")
        rule.onNodeWithText("On").performClick()
        waitForPref(PrefKeys.autoStart, true)
        val shadowApp = shadowOf(app)
        // Empties the queue of activities started so far, so the wait below can only see a start
        // that the broadcast caused.
        while (shadowApp.nextStartedActivity != null) Unit
        // Robolectric does not dispatch broadcasts to manifest receivers: register the receiver the
        // manifest declares for boot, then send the broadcast.
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
        // single() fails the test unless exactly one receiver for the boot action is declared for
        // the package. Its class is built with its no-argument constructor.
        val declared = app.packageManager.queryBroadcastReceivers(boot, 0).single().activityInfo.name
        val receiver = Class.forName(declared).getDeclaredConstructor().newInstance() as BroadcastReceiver
        app.registerReceiver(receiver, IntentFilter(Intent.ACTION_BOOT_COMPLETED))
        app.sendBroadcast(boot)
        var started: Intent? = null
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            started = shadowApp.nextStartedActivity
            started != null
        }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
    }

    @Test fun clearingTheLiveCacheMakesTheNextLoadFetchAgain() {
        val scenario = openSettings()
        // Counts every get_live_streams call for any category, and reads the log again each time
        // the lambda runs.
        val streams = { server.requests.count { it.query.orEmpty().contains("action=get_live_streams") } }
        repeat(1) { back(scenario) }
        waitFor("Live TV")
        rule.onNodeWithText("Live TV").performClick()
        waitFor("News")
        rule.onNodeWithText("News").performClick()
        waitFor("Demo News 24")
        // Taken once the channels show, so the cache has been filled. The count must grow after
        // this for the test to pass.
        val before = streams()
        back(scenario)
        back(scenario)
        waitFor("Settings")
        rule.onNodeWithText("Settings").performClick()
        waitFor("Clear Cache")
        rule.onNodeWithText("Clear Cache").performClick()
        waitFor("Clear Live Channels Cache")
        rule.onNodeWithText("Clear Live Channels Cache").performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("Live Channels List Cache cleared", ShadowToast.getTextOfLatestToast())
        repeat(2) { back(scenario) }
        waitFor("Live TV")
        rule.onNodeWithText("Live TV").performClick()
        waitFor("News")
        rule.onNodeWithText("News").performClick()
        // Passes only once a new get_live_streams request arrives after the cache was cleared.
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            streams() > before
        }
    }

    @Test fun resetDataReturnsToSetup() {
        openSettings()
        rule.onNodeWithText("Reset Data").performClick()
        waitFor("Reset")
        rule.onNodeWithText("Reset").performClick()
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Expects two login screens: the rule's own start, which restartWith left on Setup
            // Source, and the restarted app after the reset.
            rule.onAllNodesWithText("Setup Source").fetchSemanticsNodes().size == 2
        }
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The reset must leave the DataStore with no keys at all, not just without the
            // account.
            runBlocking { store.data.first().asMap().isEmpty() }
        }
    }

    @Test fun newerVersionOnTheServerIsOfferedAtStartAndDownloaded() {
        // 129 is above the 128 that the server offers by default, so the restarted app sees an
        // update at start.
        server.latestVersionCode = 129
        server.latestVersionName = "1.2.9"
        val scenario = restart()
        waitFor("Update available")
        rule.onNodeWithText("Version: 1.2.9").assertExists()
        rule.onNodeWithText("Download").performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // After Download, the activity's downloadId must no longer be -1.
        scenario.onActivity { assertNotEquals(-1L, it.downloadId) }
    }

    @Test fun versionScreenShowsTheVersionAndChecksForUpdates() {
        openSettings()
        // Set after the restart, so the version screen's own check, made when it opens, reports
        // build 130.
        server.latestVersionCode = 130
        rule.onNodeWithText("App Version").performClick()
        waitFor("App Version: 1.0.2")
        waitFor("Update available")
        rule.onNodeWithText("Build: 130").assertExists()
    }

    @Test fun supportShowsTheContact() {
        openSettings()
        rule.onNodeWithText("Support").performClick()
        waitFor("Email: support@mediaapp.example")
    }
}
