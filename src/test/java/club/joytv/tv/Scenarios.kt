package club.joytv.tv

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.account.LiveViewModel
import app.account.PrefKeys
import app.storage.dataStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import models.IPTVAccount
import org.robolectric.shadows.ShadowLooper
import storage.CacheStore

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Starts of the app that a test makes itself, closed after it so that no screen of one test runs on into the next. */
object Scenarios {
    private val open = mutableListOf<ActivityScenario<MainActivity>>()

    /** Waits until the text is on screen, letting the main looper run meanwhile. */
    fun waitFor(rule: AppRule, text: String) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Stores the accounts as a previous run would have, the first one selected, then starts the app again. */
    fun restartWith(rule: AppRule, vararg accounts: IPTVAccount): ActivityScenario<MainActivity> {
        // The first start has read the empty store once it shows the login screen.
        waitFor(rule, "Setup Source")
        runBlocking {
            ApplicationProvider.getApplicationContext<Application>().dataStore.edit {
                it[stringPreferencesKey("accounts_json")] = Json.encodeToString(ListSerializer(IPTVAccount.serializer()), accounts.toList())
                it[PrefKeys.lastAccountId] = accounts.first().id
            }
        }
        return launch()
    }

    /** The player's view in the given view tree, if it shows one. */
    fun playerView(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
        else -> null
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { open += it }

    fun closeStarts() {
        open.forEach { it.close() }
        open.clear()
    }

    /**
     * Closes every start of the test, the rule's own too, then lets the test clock run the effects'
     * cancellation (on a standard test dispatcher nothing else would, and a text field's input
     * session would stay open into the next test).
     */
    fun closeAll(rule: AppRule) {
        closeStarts()
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        rule.mainClock.advanceTimeBy(1_000)
        listCache().clear()
    }

    /**
     * The list cache as the app's view models see it: the view model factory keeps the Application
     * of the first test of this JVM, so a cache made from a later test's Application is another one.
     */
    fun listCache(): CacheStore =
        ViewModelProvider.AndroidViewModelFactory.getInstance(ApplicationProvider.getApplicationContext())
            .create(LiveViewModel::class.java).cache
}
