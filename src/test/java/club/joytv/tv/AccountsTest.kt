/*
 * Drives the app end to end under Robolectric against a local stub provider server and checks both
 * what the screens show and what lands in the preferences store. Each test gets a fresh server in
 * startServer, and stop closes the scenarios, stops the server and clears the store, so no account
 * carries over. The helpers poll by running the main looper in 100 ms steps, because app work
 * queued there only moves on when the test lets it. Stored accounts are read back by decoding the
 * JSON string under "accounts_json".
 */
package club.joytv.tv

import android.app.Application
import android.os.Process
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.account.AccountViewModel
import app.account.PrefKeys
import app.storage.dataStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import models.IPTVAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import stubs.server.ProviderServer

/** Jobs 3-7: add an M3U playlist, add an Xtream account, dashboard, profile and logout, switch account. */
@RunWith(RobolectricTestRunner::class)
// A TV-sized screen: on the default phone-sized one the login form's button lies below the window.
@Config(qualifiers = "w1280dp-h720dp-land")
class AccountsTest {
    // Effects run on a standard test dispatcher, that is on the main thread as in the app.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher(TestCoroutineScheduler()))

    private lateinit var server: ProviderServer
    /**
     * A getter, so each use fetches the application's dataStore; seeding, stored() and the cleanup
     * all go through it.
     */
    private val store get() = ApplicationProvider.getApplicationContext<Application>().dataStore
    /**
     * The app keeps the whole account list as one JSON string under this key, which stored()
     * decodes and one test overwrites with a raw value.
     */
    private val accountsKey = stringPreferencesKey("accounts_json")

    @Before fun startServer() {
        // Sends Log output captured by Robolectric to standard output, so the app's logs appear
        // beside a failing test.
        ShadowLog.stream = System.out
        // Its baseUrl goes into the expected account URLs, and its requests list shows which calls
        // the app made.
        server = ProviderServer.start().useForAllHosts()
    }

    @After fun stop() {
        Scenarios.closeAll(rule)
        server.stop()
        // The store is one instance for the whole JVM, so each test leaves it empty.
        runBlocking { store.edit { it.clear() } }
    }

    private fun waitFor(text: String) = Scenarios.waitFor(rule, text)

    /** Waits until the stored accounts pass the check (the app writes them after it navigates). */
    private fun waitStored(check: (List<IPTVAccount>) -> Boolean) = rule.waitUntil(15_000) {
        // Each poll gives queued main-thread work 100 ms of looper time before the check repeats;
        // the wait fails after 15 s.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        check(stored())
    }

    /**
     * For checks that something did not happen, where no event can be waited for: 20 rounds of 100
     * ms looper time plus a 20 ms real sleep, about 2 s of looper time in all.
     */
    private fun settle() = repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    private fun stored(): List<IPTVAccount> = runBlocking {
        // A missing key gives an empty list; a value that fails to decode makes decodeFromString
        // throw, so the unreadable-data test compares the raw string instead.
        store.data.first()[accountsKey]?.let { Json.decodeFromString(ListSerializer(IPTVAccount.serializer()), it) }.orEmpty()
    }

    /** The form's submit button (the tab of the same name is selectable). */
    private val loginButton: SemanticsMatcher = hasText("Login") and hasClickAction() and !isSelectable()

    /**
     * Returns the activity scenario, which the back-press test uses to call onBackPressed
     * directly.
     */
    private fun restartWith(vararg accounts: IPTVAccount) = Scenarios.restartWith(rule, *accounts)

    @Test fun addM3uPlaylistByKeywordOpensDashboard() {
        waitFor("Setup Source")
        rule.onNodeWithText("M3U Name").performTextInput("Kurdish")
        rule.onNodeWithText("M3U URL").performTextInput("KU")
        rule.onNode(loginButton).performClick()
        waitFor("Live TV")
        waitStored { it.size == 1 }
        val account = stored().single()
        assertEquals("m3u", account.type)
        // The field took only the keyword "KU", yet the stored URL is
        // <baseUrl>/live/cat/direct/ku.m3u8, so the keyword was resolved to a full playlist
        // address before saving.
        assertEquals("${server.baseUrl}/live/cat/direct/ku.m3u8", account.url)
    }

    @Test fun quickAddsKeepEveryAccount() {
        waitFor("Setup Source")
        // With the activity as owner this is the activity-scoped view model, not a new one.
        val vm = ViewModelProvider(rule.activity)[AccountViewModel::class.java]
        // Both adds run back to back in one main-thread block, before the first can have been
        // written; the store must still end with both, in call order.
        rule.runOnUiThread {
            vm.addAccount("m3u", "First", "${server.baseUrl}/live/cat/direct/ku.m3u8", null, null, null, null, null)
            vm.addAccount("m3u", "Second", "${server.baseUrl}/live/cat/direct/all.m3u8", null, null, null, null, null)
        }
        waitStored { it.size == 2 }
        assertEquals(listOf("First", "Second"), stored().map { it.name })
    }

    @Test fun unreadableStoredAccountsAreNotOverwritten() {
        waitFor("Setup Source")
        // A list this version cannot decode (its entries lack type and url).
        val unreadable = """[{"id":"1","name":"Old"}]"""
        // Written once the start screen is up; adding an account afterwards must leave this exact
        // string in place.
        runBlocking { store.edit { it[accountsKey] = unreadable } }
        rule.onNodeWithText("M3U Name").performTextInput("Kurdish")
        rule.onNodeWithText("M3U URL").performTextInput("KU")
        rule.onNode(loginButton).performClick()
        waitFor("Live TV")
        // No write is expected, so there is nothing to wait for; settle gives any pending write
        // time to land first.
        settle()
        assertEquals(unreadable, runBlocking { store.data.first()[accountsKey] })
    }

    @Test fun emptyPlaylistFieldDoesNothing() {
        waitFor("Setup Source")
        rule.onNodeWithText("M3U Name").performTextInput("Mine")
        rule.onNode(loginButton).performClick()
        // Only the name was typed, so the click must neither navigate nor store anything.
        settle()
        rule.onNodeWithText("Setup Source").assertExists()
        assertTrue(stored().isEmpty())
    }

    @Test fun addXtreamAccountThroughProviderAlias() {
        waitFor("Setup Source")
        // The selectable "Login" is the tab, not the submit button; it switches the form to the
        // Xtream fields, hence the wait for "Username".
        rule.onNode(hasText("Login") and isSelectable()).performClick()
        waitFor("Username")
        rule.onNodeWithText("Name").performTextInput("Home")
        rule.onNodeWithText("Username").performTextInput("1234")
        rule.onNodeWithText("Password").performTextInput("5678")
        rule.onNodeWithText("Server").performTextInput("provider")
        rule.onNode(loginButton).performClick()
        waitFor("Live TV")
        waitStored { it.size == 1 }
        val account = stored().single()
        // Typed 1234 / 5678 with server "provider" come back stored as url = baseUrl, username
        // "demo" and paikUsername "1234", so both the alias and the code were looked up on the
        // server rather than saved as typed.
        assertEquals("xtream", account.type)
        assertEquals(server.baseUrl, account.url)
        assertEquals("demo", account.username)
        assertEquals("Active", account.status)
        assertEquals("1234", account.paikUsername)
        assertEquals("2028-01-01", account.expiration)
    }

    @Test fun unknownProviderCodeKeepsLoginScreen() {
        waitFor("Setup Source")
        rule.onNode(hasText("Login") and isSelectable()).performClick()
        waitFor("Username")
        rule.onNodeWithText("Name").performTextInput("Home")
        rule.onNodeWithText("Username").performTextInput("0000")
        rule.onNodeWithText("Password").performTextInput("0000")
        rule.onNodeWithText("Server").performTextInput("provider")
        rule.onNode(loginButton).performClick()
        // Waiting for the /api/iptv call shows the lookup was made; settle then lets its answer be
        // handled before the asserts.
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            server.requests.any { it.path == "/api/iptv" }
        }
        settle()
        rule.onNodeWithText("Setup Source").assertExists()
        assertTrue(stored().isEmpty())
    }

    @Test fun restartLandsOnDashboardAndBackTwiceExits() {
        val scenario = restartWith(IPTVAccount("1", "Kurdish", "m3u", "${server.baseUrl}/live/cat/direct/ku.m3u8"))
        waitFor("Live TV")
        // On the dashboard the first back press only shows a toast; a second one straight after
        // ends the process, which ShadowProcess records.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test fun switchAccountSelectsAnother() {
        val a = IPTVAccount("1", "First", "m3u", "${server.baseUrl}/live/cat/direct/ku.m3u8")
        // b starts with a null status, the fifth argument, so the "Active" checked at the end can
        // only have come from the server.
        val b = IPTVAccount("2", "Second", "xtream", server.baseUrl, null, "demo", "demo")
        restartWith(a, b)
        waitFor("Profile")
        rule.onNodeWithText("Profile").performClick()
        waitFor("Switch Account")
        rule.onNodeWithText("Switch Account").performClick()
        waitFor("Second")
        rule.onNodeWithText("Second").performClick()
        waitFor("Live TV")
        // Choosing "Second" must also persist its id "2" under PrefKeys.lastAccountId.
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            runBlocking { store.data.first()[PrefKeys.lastAccountId] } == "2"
        }
        // The Xtream account's status is refreshed from the server and written back.
        waitStored { it.firstOrNull { a -> a.id == "2" }?.status == "Active" }
    }

    @Test fun profileShowsAccountAndLogoutRemovesIt() {
        restartWith(IPTVAccount("1", "Home", "xtream", server.baseUrl, "Active", "demo", "demo", "2028-01-01"))
        waitFor("Profile")
        rule.onNodeWithText("Profile").performClick()
        waitFor("Home")
        rule.onNodeWithText("Type: Xtream").assertExists()
        rule.onNodeWithText("Expires: 2028-01-01").assertExists()
        rule.onNodeWithText("Logout").performClick()
        waitFor("Are you sure you want to log out from this account?")
        // Two nodes now read "Logout", the profile button and the dialog's confirm button; index 1
        // is taken as the dialog's.
        rule.onAllNodesWithText("Logout")[1].performClick()
        // With the only account removed, the app falls back to "Add New Account" and the stored
        // list must end up empty.
        waitFor("Add New Account")
        waitStored { it.isEmpty() }
    }
}
