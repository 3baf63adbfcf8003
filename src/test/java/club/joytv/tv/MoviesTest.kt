/*
 * Drives the app's movie screens under Robolectric on a 1280x720 dp screen, against a local
 * ProviderServer that every remote host of the app is pointed at before each test. openMovies
 * stores an account for that server, starts the app again and opens the movie categories. The
 * tests then check the order of the category rows, filtering by category and by search, the
 * request that a movie's Watch Now makes, and that a second visit does not fetch the categories
 * again.
 */
package club.joytv.tv

import android.app.Application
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

/** Jobs 11-13: movie categories, the movies of a category with search, details and "Watch Now". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class MoviesTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var server: ProviderServer
    private val store get() = ApplicationProvider.getApplicationContext<Application>().dataStore

    @Before fun startServer() {
        server = ProviderServer.start().useForAllHosts()
    }

    /**
     * Order matters here. The activities close before the server stops and the store is cleared.
     * The store must end up empty because the next test's restart waits for the login screen that
     * an empty store shows.
     */
    @After fun stop() {
        Scenarios.closeAll(rule)
        server.stop()
        runBlocking { store.edit { it.clear() } }
    }

    private fun waitFor(text: String) = Scenarios.waitFor(rule, text)

    /**
     * Matches on the raw path only, so a query string never changes the count.
     */
    private fun requested(path: String) = server.requests.count { it.path == path }

    /** Starts again with the demo Xtream account stored and opens "Movies" on the dashboard. */
    private fun openMovies(): ActivityScenario<MainActivity> {
        val scenario = Scenarios.restartWith(rule, IPTVAccount("1", "Home", "xtream", server.baseUrl, "Active", "demo", "demo"))
        waitFor("Movies")
        rule.onNodeWithText("Movies").performClick()
        // Action is a category name from the server's catalog, so seeing it means the categories
        // have loaded.
        waitFor("Action")
        return scenario
    }

    @Test fun categoriesListFavoritesAndAllFirst() {
        openMovies()
        val names = listOf("Favorites", "All Movies", "Action", "Comedy")
        // Compares the top edge of each row. Tops of 0, 60, 120 and 180 equal their sorted form
        // and pass, while Action placed above All Movies would fail.
        val tops = names.map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
    }

    @Test fun categoryShowsItsMoviesAndSearchFilters() {
        openMovies()
        rule.onNodeWithText("Action").performClick()
        waitFor("Second Action Movie")
        rule.onNodeWithText("Demo Action Movie").assertExists()
        rule.onNodeWithText("Demo Comedy Movie").assertDoesNotExist()
        rule.onNode(hasContentDescription("Search")).performClick()
        rule.onNodeWithText("Search movies...").performTextInput("second")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Demo Action Movie").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Second Action Movie").assertExists()
    }

    @Test fun detailsWatchNowPlaysTheMovie() {
        openMovies()
        rule.onNodeWithText("Action").performClick()
        waitFor("Second Action Movie")
        rule.onNodeWithText("Second Action Movie").performClick()
        waitFor("The demo hero returns for one more chase.")
        waitFor("Release Date: 2025-02-14")
        rule.onNodeWithText("Watch Now").performClick()
        // The player runs on the main looper, so the looper is idled on each check. The server
        // answers a .mkv path for a known movie with its TS clip.
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            requested("/movie/demo/demo/1002.mkv") > 0
        }
    }

    @Test fun categoriesAreCachedPerAccount() {
        val scenario = openMovies()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Movies")
        rule.onNodeWithText("Movies").performClick()
        waitFor("Comedy")
        // The second visit reads movies_categories_demo_demo instead of asking the server.
        assertEquals(1, server.requests.count { it.query?.contains("action=get_vod_categories") == true })
    }
}
