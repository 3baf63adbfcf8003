package club.joytv.tv

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.account.LiveViewModel
import storage.CacheStore
import androidx.test.ext.junit.rules.ActivityScenarioRule

/** Starts of the app that a test makes itself, closed after it so that no screen of one test runs on into the next. */
object Scenarios {
    private val open = mutableListOf<ActivityScenario<MainActivity>>()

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
    fun closeAll(rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {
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
