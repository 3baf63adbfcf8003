/*
 * Exercises live TV under Robolectric against a local stub server: categories, Xtream and M3U
 * channel lists, search, playback, pausing when the app is left, and retrying a refused stream.
 * Most tests store an account, start the app again and open Live TV through openLive, then prove
 * playback by the stream request the server records, down to its Referer header. One test drives
 * LiveViewModel through LoadChannelsAction with no screen at all. stop clears the data store after
 * each test.
 */
package club.joytv.tv

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.account.LiveViewModel
import app.account.LoadChannelsAction
import app.iptv.PlaylistType
import app.storage.dataStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import models.IPTVAccount
import models.LiveModel
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.ProviderServer

/** Jobs 8-10: live categories, live channels (Xtream and M3U, search), playing a channel. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    // Effects run on a standard test dispatcher, that is on the main thread as in the app.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher(TestCoroutineScheduler()))

    private lateinit var server: ProviderServer
    /**
     * A getter for the application, used to reach its dataStore and to build a LiveViewModel
     * outside any activity.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before fun startServer() {
        server = ProviderServer.start().useForAllHosts()
    }

    @After fun stop() {
        Scenarios.closeAll(rule)
        server.stop()
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    private fun waitFor(text: String) = Scenarios.waitFor(rule, text)

    /**
     * Credentials demo/demo and the server's base URL give Xtream stream paths of the form
     * /live/demo/demo/<id>.ts.
     */
    private fun xtream() = IPTVAccount("1", "Home", "xtream", server.baseUrl, "Active", "demo", "demo")

    /** Stores the account as a previous run would have, starts the app again and opens Live TV. */
    private fun openLive(account: IPTVAccount): ActivityScenario<MainActivity> {
        val scenario = Scenarios.restartWith(rule, account)
        waitFor("Live TV")
        rule.onNodeWithText("Live TV").performClick()
        return scenario
    }

    /**
     * Polls for up to 60 s; a null referer matches only a request sent with no Referer header.
     */
    private fun streamRequested(path: String, referer: String?) = rule.waitUntil(60_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        server.requests.any { it.path == path && it.headers["Referer"] == referer }
    }

    @Test fun xtreamCategoryChannelPlaysWithReferer() {
        openLive(xtream())
        waitFor("Kurdish")
        rule.onNodeWithText("Kurdish").performClick()
        waitFor("Demo Kurdish Two")
        rule.onNodeWithText("Demo Kurdish One").assertExists()
        rule.onNodeWithText("Demo Kurdish Two").performClick()
        streamRequested("/live/demo/demo/102.ts", "https://joytv.example/")
    }

    @Test fun failedCategoryLoadClearsShownChannels() {
        // Built by the application factory, so it belongs to no screen and only the
        // LoadChannelsAction calls below change it.
        val vm = ViewModelProvider.AndroidViewModelFactory.getInstance(app).create(LiveViewModel::class.java)
        runBlocking { LoadChannelsAction(vm, "1", "1", "demo", "demo", PlaylistType.XTREAM, server.baseUrl)() }
        assertEquals(listOf("Demo Kurdish One", "Demo Kurdish Two"), vm.visibleChannels.value.map { it.name })
        // The next category's cached list cannot be read, so its load fails.
        vm.cache.save("live_list_1_demo_demo_2", "not json")
        runBlocking { LoadChannelsAction(vm, "2", "1", "demo", "demo", PlaylistType.XTREAM, server.baseUrl)() }
        // A failed load must empty visibleChannels rather than leave category 1's two channels on
        // show.
        assertTrue(vm.visibleChannels.value.isEmpty())
    }

    @Test fun pausedChannelIsNotRestarted() {
        val scenario = openLive(xtream())
        waitFor("Kurdish")
        rule.onNodeWithText("Kurdish").performClick()
        waitFor("Demo Kurdish Two")
        rule.onNodeWithText("Demo Kurdish Two").performClick()
        streamRequested("/live/demo/demo/102.ts", "https://joytv.example/")
        // Each step moves the Compose clock 2 s and idles the looper, so advance(6) is three steps
        // and advance(20) ten.
        val advance = { seconds: Int ->
            repeat(seconds / 2) { rule.mainClock.advanceTimeBy(2_000); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        }
        advance(6)
        // Leaving the app pauses the player; its position then stays where it is.
        scenario.moveToState(Lifecycle.State.STARTED)
        advance(20)
        // After 20 s of clock in that state the player must still not be set to play.
        scenario.onActivity { assertFalse(Scenarios.playerView(it.window.decorView)!!.player!!.playWhenReady) }
    }

    @Test fun categoriesToggleToGrid() {
        openLive(xtream())
        waitFor("Sports")
        // The button described "List Mode" changes the layout, after which its description reads
        // "Grid Mode"; the categories must stay shown.
        rule.onNodeWithContentDescription("List Mode").performClick()
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            rule.onAllNodesWithContentDescription("Grid Mode").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("Sports").assertExists()
    }

    @Test fun m3uChannelsFilterBySearchAndPlay() {
        openLive(IPTVAccount("2", "Kurdish", "m3u", "${server.baseUrl}/live/cat/direct/ku.m3u8"))
        waitFor("Demo Kurdish One")
        rule.onNodeWithText("Search").performTextInput("two")
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Demo Kurdish One").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Demo Kurdish Two").performClick()
        // The M3U entry plays from its own address and referrer: /live/demo/demo/102.m3u8 with the
        // Referer the stub expects.
        streamRequested("/live/demo/demo/102.m3u8", "https://joytv.example/")
    }

    @Test fun refusedStreamRetriesThenShowsMessage() {
        openLive(xtream())
        waitFor("Kurdish")
        // A cached list (as the app writes it) holding a stream id the server does not know.
        val broken = LiveModel(name = "Broken Channel", streamUrl = "999")
        // Saved under the Kurdish category's cache key before it is opened; id 999 then becomes
        // /live/demo/demo/999.ts, requested with no Referer since none is set.
        Scenarios.listCache().save("live_list_1_demo_demo_1", JSONArray(listOf(broken.toJson())).toString())
        rule.onNodeWithText("Kurdish").performClick()
        waitFor("Broken Channel")
        rule.onNodeWithText("Broken Channel").performClick()
        streamRequested("/live/demo/demo/999.ts", null)
        // Each error waits 8 s before the next try; after five tries the message is shown.
        val message = "Stream failed. Please try another channel."
        // Each poll moves the Compose clock 2 s, so four 8 s waits between five tries need at
        // least 16 polls; 120 s leaves room.
        rule.waitUntil(120_000) {
            rule.mainClock.advanceTimeBy(2_000)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            ShadowToast.showedToast(message)
        }
        // More than one request for the stream shows it was tried again before the message.
        assertTrue(server.requests.count { it.path == "/live/demo/demo/999.ts" } > 1)
    }
}
