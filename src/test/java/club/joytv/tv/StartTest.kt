/*
 * Checks that a first start with nothing stored ends on the login screen, waiting for its "Setup
 * Source" text and then asserting that it is displayed.
 */
package club.joytv.tv

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun startsOnLogin() {
        // "loading" shows until the view model has read the (empty) store, then the login screen.
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // fetchSemanticsNodes does not throw when nothing matches, so polling can continue
            // until the 15 s limit.
            rule.onAllNodesWithText("Setup Source").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("Setup Source").assertIsDisplayed()
    }
}
