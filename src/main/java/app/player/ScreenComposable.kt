/*
 * Draws one small piece of UI chosen by `kind`: a title text, a back-arrow icon, a search hint, a
 * centred add-account tile or the logout texts. The companion keeps one ready-made composable
 * lambda for each kind. Some kinds read `LocalAppColors` while composing, so their colours follow
 * whatever app colours are provided above them. Kinds 1, 8 and 13 draw the back arrow with the
 * icon's default tint. Kinds 4, 6 and 11 tint it with `headerContent`.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.theme.LocalAppColors
import club.joytv.tv.R

/**
 * Composable content picked by kind. Any kind above 14 shows the logout message.
 */
class ScreenComposable(val kind: Int) {

    @Composable
    operator fun invoke() {
        // Only the matching branch emits anything. `kind` is fixed at construction, so one
        // instance always draws the same content.
        when (kind) {

            0 -> Text("Series")

            1 -> Icon(imageVector = AppIcons.backArrow, contentDescription = "Back")

            2 -> Text("Search movies...")

            // `LocalAppColors.current` resolves to the nearest provided value during composition.
            // This branch recomposes when that value changes.
            3 -> Text("Settings", color = LocalAppColors.current.headerContent)

            4 -> Icon(imageVector = AppIcons.backArrow, contentDescription = "Back", tint = LocalAppColors.current.headerContent)

            5 -> Text("Stream Format Settings", color = LocalAppColors.current.headerContent)

            6 -> Icon(imageVector = AppIcons.backArrow, contentDescription = "Back", tint = LocalAppColors.current.headerContent)

            7 -> Text("Switch Account")

            8 -> Icon(imageVector = AppIcons.backArrow, contentDescription = "Back")

            // The column fills all the space it is given and centres its children both ways. It
            // stacks the icon, then a 12 dp gap, then the label.
            9 -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Unlike the back arrows, this icon comes from a drawable resource rather than a
                // vector in `AppIcons`. It shares `actionContent` with the label below, so the
                // icon and the text always match in colour.
                Icon(
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = "Add Account",
                    modifier = Modifier.size(28.dp),
                    tint = LocalAppColors.current.actionContent,
                )
                Spacer(modifier = Modifier.height(12.dp))
                // At 18 sp and bold, the label stands out more than the plain `Text` calls in the
                // other branches.
                Text("Add New Account", color = LocalAppColors.current.actionContent, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }

            10 -> Text("Theme Settings", color = LocalAppColors.current.headerContent)

            11 -> Icon(imageVector = AppIcons.backArrow, contentDescription = "Back", tint = LocalAppColors.current.headerContent)

            12 -> Text(text = "User Profile")

            13 -> Icon(imageVector = AppIcons.backArrow, contentDescription = "Back")

            14 -> Text(text = "Confirm Logout")

            else -> Text("Are you sure you want to log out from this account?")
        }
    }

    /**
     * One shared composable lambda per kind, 0 through 15; kind 15 reaches the else branch.
     */
    companion object {
        /**
         * Each lambda is created once, when the companion is initialised, so every read returns
         * the same instance. Each call still builds a new `ScreenComposable` with the fixed kind.
         */
        val seriesTitleScreen: @Composable () -> Unit = { ScreenComposable(0)() }
        val backArrowScreen: @Composable () -> Unit = { ScreenComposable(1)() }
        val searchMoviesScreen: @Composable () -> Unit = { ScreenComposable(2)() }
        val settingsScreen: @Composable () -> Unit = { ScreenComposable(3)() }
        val settingsBackScreen: @Composable () -> Unit = { ScreenComposable(4)() }
        val streamFormatScreen: @Composable () -> Unit = { ScreenComposable(5)() }
        val streamFormatBackScreen: @Composable () -> Unit = { ScreenComposable(6)() }
        val switchAccountScreen: @Composable () -> Unit = { ScreenComposable(7)() }
        val switchAccountBackScreen: @Composable () -> Unit = { ScreenComposable(8)() }
        val addAccountScreen: @Composable () -> Unit = { ScreenComposable(9)() }
        val themeSettingsScreen: @Composable () -> Unit = { ScreenComposable(10)() }
        val themeBackScreen: @Composable () -> Unit = { ScreenComposable(11)() }
        val userProfileScreen: @Composable () -> Unit = { ScreenComposable(12)() }
        val userProfileBackScreen: @Composable () -> Unit = { ScreenComposable(13)() }
        val logoutConfirmScreen: @Composable () -> Unit = { ScreenComposable(14)() }
        /**
         * The `else` branch renders this text for kind 15.
         */
        val logoutMessageScreen: @Composable () -> Unit = { ScreenComposable(15)() }
    }
}
