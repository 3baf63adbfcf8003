package club.joytv.tv

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.storage.dataStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import models.IPTVAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.ProviderServer

/** Jobs 14-17: series categories, the series of a category, seasons and episodes, playing an episode. */
@RunWith(RobolectricTestRunner::class)
// A full-HD TV screen, tall enough for both seasons of the demo series.
@Config(qualifiers = "w1920dp-h1080dp")
class SeriesTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var server: ProviderServer
    private val store get() = ApplicationProvider.getApplicationContext<Application>().dataStore

    @Before fun startServer() {
        server = ProviderServer.start().useForAllHosts()
    }

    @After fun stop() {
        Scenarios.closeAll(rule)
        server.stop()
        runBlocking { store.edit { it.clear() } }
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("list_cache", 0).edit().clear().commit()
    }

    private fun waitFor(text: String) = Scenarios.waitFor(rule, text)

    /** Starts again with the demo Xtream account stored and opens "Series" on the dashboard. */
    private fun openSeries(): ActivityScenario<MainActivity> {
        val scenario = Scenarios.restartWith(rule, IPTVAccount("1", "Home", "xtream", server.baseUrl, "Active", "demo", "demo"))
        waitFor("Series")
        rule.onNodeWithText("Series").performClick()
        waitFor("Drama")
        return scenario
    }

    /** Steps the frames by hand until [text] shows, or until it is gone when [gone]. */
    private fun stepUntil(text: String, gone: Boolean = false) = rule.waitUntil(15_000) {
        rule.mainClock.advanceTimeBy(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() == gone
    }

    /** Opens the Drama category and its one series. */
    private fun openDramaSeries(): ActivityScenario<MainActivity> {
        val scenario = openSeries()
        rule.onNodeWithText("Drama").performClick()
        waitFor("Demo Drama Series")
        // The seasons screen does not go idle under the test clock (see notes-vod), so its frames
        // are stepped by hand.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Demo Drama Series").performClick()
        stepUntil("Season 2")
        return scenario
    }

    @Test fun categoriesListFavoritesAndAllFirst() {
        openSeries()
        val names = listOf("Favorites", "All Series", "Drama", "Kids")
        val tops = names.map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
    }

    @Test fun categoryShowsItsSeriesAndSearchFilters() {
        openSeries()
        rule.onNodeWithText("All Series").performClick()
        waitFor("Demo Kids Series")
        rule.onNodeWithText("Demo Drama Series").assertExists()
        rule.onNodeWithText("Search series...").performTextInput("kids")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Demo Drama Series").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Demo Kids Series").assertExists()
    }

    @Test fun seriesDetailsShowSeasonsAndEpisodes() {
        openDramaSeries()
        rule.onNodeWithText("Season 1").assertExists()
        rule.onNodeWithText("Demo Drama S01E02").assertExists()
        rule.onNodeWithText("Demo Drama S02E01").assertExists()
        // The header shows the details of the series picked in the list.
        rule.onNodeWithText("Two seasons of a demo drama.").assertExists()
    }

    @Test fun markedSeriesIsListedUnderFavorites() {
        val scenario = openDramaSeries()
        // The heart in the details header.
        rule.onNode(hasContentDescription("") and hasClickAction()).performClick()
        repeat(2) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        stepUntil("Search series...", gone = true)
        stepUntil("Favorites")
        rule.onNodeWithText("Favorites").performClick()
        stepUntil("Demo Drama Series")
        rule.onNodeWithText("Demo Kids Series").assertDoesNotExist()
        rule.onNodeWithText("Demo Drama Series").performClick()
        stepUntil("Season 2")
    }

    @Test fun episodePlaysFromTheServer() {
        openDramaSeries()
        rule.onNodeWithText("Demo Drama S02E01").performClick()
        rule.waitUntil(15_000) {
            rule.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            server.requests.any { it.path == "/series/demo/demo/20021.mkv" }
        }
    }
}
