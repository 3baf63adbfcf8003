/*
 * Runs favourites end to end under Robolectric against a local stub server: one test marks a live
 * channel from its row, plays it from the favourites screen, unmarks it and starts the app again;
 * the other seeds two favourites, filters them by search and checks the stream request of the one
 * left. Favourites are read back by decoding the JSON list under "favorites_json", and stop clears
 * the store after every test. Helpers poll by giving the main looper 100 ms at a time.
 */
package club.joytv.tv

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.storage.dataStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import models.FavoriteItem
import models.IPTVAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ProviderServer

/** Job 18: a favourite marked from its live row, the favourites screen, its search and preview, unmarking. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var server: ProviderServer
    private val store get() = ApplicationProvider.getApplicationContext<Application>().dataStore
    /**
     * The app keeps favourites as one JSON string under this key; stored() reads a missing key as
     * an empty list.
     */
    private val favoritesKey = stringPreferencesKey("favorites_json")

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
     * Passes once no node carries the text, as after a search has filtered a channel out.
     */
    private fun waitGone(text: String) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    private fun stored(): List<FavoriteItem> = runBlocking {
        store.data.first()[favoritesKey]?.let { Json.decodeFromString(ListSerializer(FavoriteItem.serializer()), it) }.orEmpty()
    }

    private fun waitStored(check: (List<FavoriteItem>) -> Boolean) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        check(stored())
    }

    /**
     * Each press gets 300 ms of looper time so the previous screen is back before the next press.
     */
    private fun back(scenario: ActivityScenario<MainActivity>, times: Int) = repeat(times) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    private fun restart(vararg accounts: IPTVAccount) = Scenarios.restartWith(rule, *accounts)

    /**
     * Its url is blank because the server's address is only known after startServer; each test
     * copies server.baseUrl in.
     */
    private val home = IPTVAccount("1", "Home", "xtream", "", "Active", "demo", "demo")

    @Test fun markedFavouritesShowPlayAndStayUnmarkedAfterRestart() {
        val scenario = restart(home.copy(url = server.baseUrl))
        waitFor("Live TV")

        // A live channel, from its row.
        rule.onNodeWithText("Live TV").performClick()
        waitFor("Kurdish")
        rule.onNodeWithText("Kurdish").performClick()
        waitFor("Demo Kurdish One")
        // Index 0 is the mark on the first row; the stored check below shows it belonged to "Demo
        // Kurdish One" of account "1".
        rule.onAllNodesWithContentDescription("Favorite")[0].performClick()
        waitStored { it.any { f -> f.type == "live" && f.name == "Demo Kurdish One" && f.accountId == "1" } }
        back(scenario, 2)

        // The favourites screen lists the live one and plays it, selected first.
        waitFor("Live TV")
        rule.onNodeWithText("Favorites").performClick()
        waitFor("Demo Kurdish One")
        // The Xtream rule of buildStreamUrl turns user demo, password demo, id 101 and type ts
        // into /live/demo/demo/101.ts, so this request means the favourite is playing.
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            server.requests.any { it.path == "/live/demo/demo/101.ts" }
        }

        // The button under the player unmarks the playing channel; a restart shows it gone.
        rule.onAllNodesWithContentDescription("Favorite")[0].performClick()
        waitStored { it.none { f -> f.type == "live" } }
        // The app is started again over the same store, so the favourites screen can only show
        // what was persisted.
        Scenarios.closeStarts()
        Scenarios.launch()
        waitFor("Live TV")
        rule.onNodeWithText("Favorites").performClick()
        waitFor("Select a channel")
        assertEquals(0, rule.onAllNodesWithText("Demo Kurdish One").fetchSemanticsNodes().size)
        assertEquals(emptyList<FavoriteItem>(), stored())
    }

    @Test fun searchNarrowsTheListAndTheSelectionPlaysWithItsReferrer() {
        // Only two carries a referrer, so a Referer header on the 102.ts request must come from
        // the selected item.
        val one = FavoriteItem(
            streamUrl = "${server.baseUrl}/live/demo/demo/101.ts", name = "Demo Kurdish One", logoUrl = null,
            httpReferrer = "", accountId = "1", type = "live"
        )
        val two = one.copy(streamUrl = "${server.baseUrl}/live/demo/demo/102.ts", name = "Demo Kurdish Two", httpReferrer = "https://joytv.example/")
        waitFor("Setup Source")
        // Written straight to the store after the first start; the restart below makes the
        // favourites screen read it.
        runBlocking { store.edit { it[favoritesKey] = Json.encodeToString(ListSerializer(FavoriteItem.serializer()), listOf(one, two)) } }
        restart(home.copy(url = server.baseUrl))
        waitFor("Live TV")
        rule.onNodeWithText("Favorites").performClick()
        waitFor("Demo Kurdish Two")
        // The lower-case "two" still matches "Demo Kurdish Two"; that item, left alone in the
        // list, is the one expected to play.
        rule.onNodeWithText("Search channels").performTextInput("two")
        waitGone("Demo Kurdish One")
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            server.requests.any { it.path == "/live/demo/demo/102.ts" && it.headers["Referer"] == "https://joytv.example/" }
        }
    }
}
