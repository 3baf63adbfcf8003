package app.player

import androidx.compose.foundation.focusable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.navigation.NavController

/**
 * Serves twenty-two composable bodies from one class: classId picks the body, and source is the
 * controller the click actions are built from. Each odd case, and the default, is a title body
 * that nests the body of the case just before it, by making a new instance with classId one lower.
 * The title and button of each pair are those of one screen, in the order App Version, Auto Start,
 * Clear Cache, Contact Support, (a lone back button), Movies, Series, Settings, Stream Format,
 * Switch Account, Theme, User Profile.
 */
class SampleContentLambda(
    val source: NavController,
    val classId: Int,
) {

    @Composable
    operator fun invoke() {
        // classId selects which composable body this instance renders. The NavigationAction
        // index is not the classId. The pairs are 0→0, 2→1, 4→2, 6→3, 8→7, 9→8, 11→11, 13→13,
        // 15→14, 17→15, 19→17 and 21→18. Change them only together with whatever reads that index.
        when (classId) {
            // No modifier is passed in cases 0, 6 and 8; the other buttons are focusable.
            0 -> BackButton(0, false, SettingsScreenLambda.BACK_NAVIGATION_1)
            1 -> TitleBar(SettingsScreenLambda.APP_VERSION_LABEL, 0)
            2 -> BackButton(1, true, SettingsScreenLambda.BACK_NAVIGATION_2)
            3 -> TitleBar(SettingsScreenLambda.AUTO_START_SETTINGS_LABEL, 2)
            4 -> BackButton(2, true, SettingsScreenLambda.BACK_NAVIGATION_3)
            5 -> TitleBar(SettingsScreenLambda.CLEAR_CACHE_LABEL, 4)
            6 -> BackButton(3, false, SettingsScreenLambda.BACK_NAVIGATION_4)
            7 -> TitleBar(SettingsScreenLambda.CONTACT_SUPPORT_LABEL, 6)
            8 -> BackButton(7, false, SettingsScreenLambda.BACK_NAVIGATION_5)
            9 -> BackButton(8, true, SettingsScreenLambda.BACK_NAVIGATION_11)
            10 -> TitleBar(SettingsScreenLambda.MOVIES_LABEL, 9)
            11 -> BackButton(11, true, ScreenComposable.backArrowScreen)
            12 -> TitleBar(ScreenComposable.seriesTitleScreen, 11)
            13 -> BackButton(13, true, ScreenComposable.settingsBackScreen)
            14 -> TitleBar(ScreenComposable.settingsScreen, 13)
            15 -> BackButton(14, true, ScreenComposable.streamFormatBackScreen)
            16 -> TitleBar(ScreenComposable.streamFormatScreen, 15)
            17 -> BackButton(15, true, ScreenComposable.switchAccountBackScreen)
            18 -> TitleBar(ScreenComposable.switchAccountScreen, 17)
            19 -> BackButton(17, true, ScreenComposable.themeBackScreen)
            20 -> TitleBar(ScreenComposable.themeSettingsScreen, 19)
            21 -> BackButton(18, true, ScreenComposable.userProfileBackScreen)
            // Any classId outside 0 to 21, negatives included, renders the User Profile title.
            else -> TitleBar(ScreenComposable.userProfileScreen, 21)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TitleBar(title: @Composable () -> Unit, buttonId: Int) {
        TopAppBar(title = title, navigationIcon = { SampleContentLambda(source, buttonId)() })
    }

    @Composable
    private fun BackButton(action: Int, focusable: Boolean, content: @Composable () -> Unit) {
        // A new onClick is built only when the controller changes.
        val onClick = remember(source) { NavigationAction(source, action) }
        IconButton(
            onClick = { onClick.invoke() },
            modifier = if (focusable) Modifier.focusable().onFocusEvent { } else Modifier,
            content = content,
        )
    }
}
