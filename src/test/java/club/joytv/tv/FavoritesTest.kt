package club.joytv.tv

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.account.PrefKeys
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

/** Job 18: favourites marked from live rows, movie details and series, the favourites screen and the "-1" lists. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var server: ProviderServer
    private val store get() = ApplicationProvider.getApplicationContext<Application>().dataStore
    private val favoritesKey = stringPreferencesKey("favorites_json")

    @Before fun startServer() {
        server = ProviderServer.start().useForAllHosts()
    }

    @After fun stop() {
        server.stop()
        // The store is one instance for the whole JVM, so each test leaves it empty.
        runBlocking { store.edit { it.clear() } }
    }

    private fun waitFor(text: String) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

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

    private fun back(times: Int) = repeat(times) { Espresso.pressBack() }

    /** Starts the app again with the given accounts stored, the first one selected. */
    private fun restart(vararg accounts: IPTVAccount): ActivityScenario<MainActivity> {
        waitFor("Setup Source")
        runBlocking {
            store.edit {
                it[stringPreferencesKey("accounts_json")] = Json.encodeToString(ListSerializer(IPTVAccount.serializer()), accounts.toList())
                it[PrefKeys.lastAccountId] = accounts.first().id
            }
        }
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private val home = IPTVAccount("1", "Home", "xtream", "", "Active", "demo", "demo")

    @Test fun markedFavouritesShowPlayAndStayUnmarkedAfterRestart() {
        restart(home.copy(url = server.baseUrl))
        waitFor("Live TV")

        // A live channel, from its row.
        rule.onNodeWithText("Live TV").performClick()
        waitFor("Kurdish")
        rule.onNodeWithText("Kurdish").performClick()
        waitFor("Demo Kurdish One")
        rule.onAllNodesWithContentDescription("Favorite")[0].performClick()
        waitStored { it.any { f -> f.type == "live" && f.name == "Demo Kurdish One" && f.accountId == "1" } }
        back(2)

        // A movie, from its details.
        waitFor("Movies")
        rule.onNodeWithText("Movies").performClick()
        waitFor("Action")
        rule.onNodeWithText("Action").performClick()
        waitFor("Demo Action Movie")
        rule.onNodeWithText("Demo Action Movie").performClick()
        waitFor("Watch Now")
        rule.onAllNodesWithContentDescription("Favorite")[0].performClick()
        waitStored { it.any { f -> f.type == "movie" && f.streamId == 1001 } }
        back(3)

        // A series, from its details.
        waitFor("Series")
        rule.onNodeWithText("Series").performClick()
        waitFor("Drama")
        rule.onNodeWithText("Drama").performClick()
        waitFor("Demo Drama Series")
        rule.onNodeWithText("Demo Drama Series").performClick()
        waitFor("Demo Drama S01E01")
        rule.onAllNodesWithContentDescription("Favorite")[0].performClick()
        waitStored { it.any { f -> f.type == "series" && f.streamId == 2001 } }
        back(3)

        // The "-1" categories list them.
        waitFor("Live TV")
        rule.onNodeWithText("Movies").performClick()
        waitFor("Favorites")
        rule.onNodeWithText("Favorites").performClick()
        waitFor("Demo Action Movie")
        back(2)
        rule.onNodeWithText("Series").performClick()
        waitFor("Favorites")
        rule.onNodeWithText("Favorites").performClick()
        waitFor("Demo Drama Series")
        back(2)

        // The favourites screen lists all three and plays the first one selected.
        waitFor("Live TV")
        rule.onNodeWithText("Favorites").performClick()
        waitFor("Demo Kurdish One")
        waitFor("Demo Action Movie")
        waitFor("Demo Drama Series")
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            server.requests.any { it.path == "/live/demo/demo/101.ts" }
        }

        // The button under the player unmarks the playing channel; a restart shows it gone.
        rule.onAllNodesWithContentDescription("Favorite")[0].performClick()
        waitStored { it.none { f -> f.type == "live" } }
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("Live TV")
        rule.onNodeWithText("Favorites").performClick()
        waitFor("Demo Action Movie")
        assertEquals(0, rule.onAllNodesWithText("Demo Kurdish One").fetchSemanticsNodes().size)
    }
}
