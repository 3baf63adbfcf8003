package club.joytv.tv

import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.AccountViewModel
import app.account.UpdateViewModel
import app.player.RouteLambda
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ProviderServer

/** Job 28: the sample catalog opens from the "home" route and hands a sample item's URL to the player. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    // Effects run on the main thread as in the app, where the player is built and handed its source.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher(TestCoroutineScheduler()))

    private lateinit var server: ProviderServer

    @Before fun start() {
        server = ProviderServer.start().useForAllHosts()
        // Posters and sample streams are on the internet: a proxy nobody listens on keeps every https
        // request on this machine, so the player is handed the URL but fetches nothing.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
    }

    @After fun stop() {
        Scenarios.closeAll(rule)
        server.stop()
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
    }

    /** Waits until the text is on screen (a new destination fades in). */
    private fun waitShown(text: String) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        runCatching { rule.onNodeWithText(text).assertIsDisplayed() }.isSuccess
    }

    @Test fun sampleItemPlaysItsUrl() {
        // The app's start screen first; then, as no screen links to "home", its graph (RouteLambda) starts there.
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            rule.onAllNodesWithText("Setup Source").fetchSemanticsNodes().isNotEmpty()
        }
        rule.runOnUiThread {
            rule.activity.setContent {
                val account: AccountViewModel = viewModel()
                val updates: UpdateViewModel = viewModel()
                val navController = rememberNavController()
                NavHost(navController, startDestination = "home", route = "main", builder = RouteLambda(navController, account, updates, 5))
            }
        }
        waitShown("Featured")
        rule.onNodeWithText("Movie 0").performClick()
        waitShown("Selected Item #0")
        rule.onNodeWithText("Play Now").performClick()

        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Scenarios.playerView(rule.activity.window.decorView)?.player?.currentMediaItem != null
        }
        val item = Scenarios.playerView(rule.activity.window.decorView)!!.player!!.currentMediaItem!!
        assertEquals("https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8", item.localConfiguration!!.uri.toString())
    }
}
