package app.player

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

// Each instance renders one fixed label, text field label or back icon, chosen by its variant.
class SettingsScreenLambda(
    /**
     * Selects the branch in invoke. Variant 29 and any value not listed fall to the default back
     * icon.
     */
    val variant: Int,
) {

    @Composable
    operator fun invoke() {
        when (variant) {
            // The label is a literal string, not a resource lookup.
            0 -> Text("App Version")
            1 -> Icon(AppIcons.backArrow, "Back")
            // The color comes from the current color scheme at composition time, so this
            // label follows the theme. Branches that pass no color never read the scheme.
            2 -> Text("Auto Start Settings", color = MaterialTheme.colorScheme.onSurface)
            // Same icon as the plain back branches, but tinted with the scheme's content
            // color.
            3 -> Icon(AppIcons.backArrow, "Back", tint = MaterialTheme.colorScheme.onSurface)
            4 -> Text("Clear Cache", color = MaterialTheme.colorScheme.onSurface)
            5 -> Icon(AppIcons.backArrow, "Back", tint = MaterialTheme.colorScheme.onSurface)
            6 -> Text("Contact Support")
            7 -> Icon(AppIcons.backArrow, "Back")
            // Passes Color.Unspecified instead of the default tint.
            8 -> Icon(AppIcons.backArrow, "Back", tint = Color.Unspecified)
            9 -> Text("Favorite Live Channels")
            10 -> Icon(AppIcons.backArrow, "Back", tint = Color.Unspecified)
            11 -> Text("Search channels")
            // These two variants label text fields rather than standalone text.
            12 -> Text("M3U Name")
            13 -> Text("M3U URL")
            14 -> Text("Live Categories")
            15 -> Icon(AppIcons.backArrow, "Back")
            16 -> Text("Live Channels")
            17 -> Icon(AppIcons.backArrow, "Back")
            // Same text as variant 11. The two are separate instances, so either can
            // change without affecting the other.
            18 -> Text("Search channels")
            19 -> Text("Movie Categories")
            20 -> Icon(AppIcons.backArrow, "Back")
            21 -> Icon(AppIcons.backArrow, "Back")
            22 -> Text("Movies")
            23 -> Icon(AppIcons.backArrow, "Back")
            24 -> Text("Search movies...")
            // The only back icon with a modifier, sized 50.
            25 -> Icon(AppIcons.backArrow, "Back", Modifier.size(50.dp), tint = Color.Unspecified)
            26 -> Text("Series Categories")
            27 -> Icon(AppIcons.backArrow, "Back")
            28 -> Text("Back")
            // Variant 29 and any value not listed above end up here.
            else -> Icon(AppIcons.backArrow, "Back")
        }
    }

    /**
     * Shared composable lambdas, one per variant, so the same one can be reused in every
     * composition and passed as a content slot.
     */
    companion object {
        val APP_VERSION_LABEL: @Composable () -> Unit = { SettingsScreenLambda(0)() }
        val BACK_NAVIGATION_1: @Composable () -> Unit = { SettingsScreenLambda(1)() }
        val AUTO_START_SETTINGS_LABEL: @Composable () -> Unit = { SettingsScreenLambda(2)() }
        val BACK_NAVIGATION_2: @Composable () -> Unit = { SettingsScreenLambda(3)() }
        val CLEAR_CACHE_LABEL: @Composable () -> Unit = { SettingsScreenLambda(4)() }
        val BACK_NAVIGATION_3: @Composable () -> Unit = { SettingsScreenLambda(5)() }
        val CONTACT_SUPPORT_LABEL: @Composable () -> Unit = { SettingsScreenLambda(6)() }
        val BACK_NAVIGATION_4: @Composable () -> Unit = { SettingsScreenLambda(7)() }
        val BACK_NAVIGATION_5: @Composable () -> Unit = { SettingsScreenLambda(8)() }
        val FAVORITE_LIVE_CHANNELS_LABEL: @Composable () -> Unit = { SettingsScreenLambda(9)() }
        val BACK_NAVIGATION_6: @Composable () -> Unit = { SettingsScreenLambda(10)() }
        val SEARCH_CHANNELS_LABEL: @Composable () -> Unit = { SettingsScreenLambda(11)() }
        val M3U_NAME_LABEL: @Composable () -> Unit = { SettingsScreenLambda(12)() }
        val M3U_URL_LABEL: @Composable () -> Unit = { SettingsScreenLambda(13)() }
        val LIVE_CATEGORIES_LABEL: @Composable () -> Unit = { SettingsScreenLambda(14)() }
        val BACK_NAVIGATION_7: @Composable () -> Unit = { SettingsScreenLambda(15)() }
        val LIVE_CHANNELS_LABEL: @Composable () -> Unit = { SettingsScreenLambda(16)() }
        val BACK_NAVIGATION_8: @Composable () -> Unit = { SettingsScreenLambda(17)() }
        val SEARCH_CHANNELS_RESULTS_LABEL: @Composable () -> Unit = { SettingsScreenLambda(18)() }
        val MOVIE_CATEGORIES_LABEL: @Composable () -> Unit = { SettingsScreenLambda(19)() }
        val BACK_NAVIGATION_9: @Composable () -> Unit = { SettingsScreenLambda(20)() }
        val BACK_NAVIGATION_10: @Composable () -> Unit = { SettingsScreenLambda(21)() }
        val MOVIES_LABEL: @Composable () -> Unit = { SettingsScreenLambda(22)() }
        val BACK_NAVIGATION_11: @Composable () -> Unit = { SettingsScreenLambda(23)() }
        val SEARCH_MOVIES_LABEL: @Composable () -> Unit = { SettingsScreenLambda(24)() }
        val BACK_NAVIGATION_12: @Composable () -> Unit = { SettingsScreenLambda(25)() }
        val SERIES_CATEGORIES_LABEL: @Composable () -> Unit = { SettingsScreenLambda(26)() }
        val BACK_NAVIGATION_13: @Composable () -> Unit = { SettingsScreenLambda(27)() }
        val BACK_LABEL: @Composable () -> Unit = { SettingsScreenLambda(28)() }
        val BACK_NAVIGATION_14: @Composable () -> Unit = { SettingsScreenLambda(29)() }
    }
}
