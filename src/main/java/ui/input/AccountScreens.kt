/*
 * Dashboard composables: a formatter for expiry timestamps, a focus-aware gradient tile, the main
 * dashboard grid and the switch-account wrapper. The dashboard routes system back through
 * ActionTask, using a remembered last-press time. Its tiles send every click to EnumValueAction
 * with one shared ValueHolder, the tile and its position in the grid. The switch-account screen
 * only wraps ScreenContent.SwitchAccount in a Scaffold, along with a pending-account holder.
 */
package ui.input

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.account.StateViewModel
import app.player.ActionTask
import app.player.DashboardItem
import app.player.EnumValueAction
import app.player.ScreenContent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ValueHolder

/** Xtream's exp_date (unix seconds) as a date; anything that is not a number is returned as it is. */
fun formatTimestamp(timestamp: String): String {
    // toLongOrNull fails on blanks, decimals and words; such values are shown as they are.
    val seconds = timestamp.toLongOrNull() ?: return timestamp
    // Seconds times 1000 gives milliseconds, so 86400 becomes 86400000, which is 1970-01-02 in
    // UTC. The formatter uses the device's default time zone, so the day shown can differ near
    // midnight.
    return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(seconds * 1000))
}

/** One dashboard tile: the gradient body of [ScreenContent.GradientCard], lightened while focused. */
@Composable
fun gradientCard(title: String, gradient: List<Color>, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // Written only by the onFocusChanged callback below.
    var focused by remember { mutableStateOf(false) }
    val overlay = remember { mutableStateOf(Color.Transparent) }
    // Set again on each recomposition: 20% white while focused, transparent otherwise.
    // GradientCard reads it from the shared State.
    overlay.value = if (focused) Color.White.copy(alpha = 0.2f) else Color.Transparent
    // onFocusChanged is chained after the caller's modifier, so it sees the card's own focus.
    Card(onClick = onClick, enabled = enabled, modifier = modifier.onFocusChanged { focused = it.isFocused }) {
        with(ScreenContent) { GradientCard(gradient, title, overlay) }
    }
}

/** Dashboard: gradient tiles for live, movies, series, favourites, settings and profile; back twice exits. */
@Composable
fun mainScreen(
    stateViewModel: StateViewModel,
    navController: NavController,
    onLiveClick: () -> Any?,
    onMoviesClick: () -> Any?,
    onSeriesClick: () -> Any?,
    onSearchClick: () -> Any?,
    onProfileClick: () -> Any?,
    onThemeClick: () -> Any?,
    onLanguageClick: () -> Any?,
    onNavigateToDetail: () -> Any?,
) {
    val context = LocalContext.current
    // 0 means no earlier back press. ActionTask reads and updates this holder, and it is
    // remembered per context, so a new context gets a new ActionTask.
    val lastBack = remember { mutableStateOf(0L) }
    val onBack = remember(context) { ActionTask(context, lastBack) }
    // While the dashboard is composed, system back goes only to ActionTask and does not pop the
    // nav stack.
    BackHandler { onBack() }
    // One holder shared by every tile's EnumValueAction.
    val state = remember { ValueHolder() }
    // Rebuilt on each recomposition. Each row holds three tiles, which the index row * 3 + column
    // depends on: Settings, at row 1 and column 1, gets index 4.
    val rows = listOf(
        listOf(
            DashboardItem("Live TV", listOf(Color(0xFF7B1FA2), Color(0xFFE040FB)), 320.dp, 180.dp) { onLiveClick() },
            DashboardItem("Movies", listOf(Color(0xFF1565C0), Color(0xFF42A5F5)), 320.dp, 180.dp) { onMoviesClick() },
            DashboardItem("Series", listOf(Color(0xFF2E7D32), Color(0xFF66BB6A)), 320.dp, 180.dp) { onSeriesClick() },
        ),
        listOf(
            DashboardItem("Favorites", listOf(Color(0xFFC62828), Color(0xFFEF5350)), 320.dp, 120.dp) { onSearchClick() },
            DashboardItem("Settings", listOf(Color(0xFF455A64), Color(0xFF90A4AE)), 320.dp, 120.dp) { onThemeClick() },
            DashboardItem("Profile", listOf(Color(0xFFEF6C00), Color(0xFFFFA726)), 320.dp, 120.dp) { onProfileClick() },
        ),
    )
    Scaffold { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            rows.forEachIndexed { row, items ->
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    items.forEachIndexed { column, item ->
                        @Suppress("UNCHECKED_CAST")
                        gradientCard(
                            item.title,
                            item.gradient as List<Color>,
                            true,
                            Modifier.width(item.width).height(item.height),
                            onClick = { EnumValueAction(state, row * 3 + column, item).invoke() },
                        )
                    }
                }
            }
        }
    }
}

/** Switch account: the stored accounts to pick from and a button to add one. */
@Composable
fun switchAccountScreen(stateViewModel: StateViewModel, navController: NavController) {
    // Starts null and is shared with SwitchAccount, which reads and sets it.
    val pendingAccount = remember { mutableStateOf<String?>(null) }
    Scaffold { padding ->
        ScreenContent.SwitchAccount(padding, stateViewModel, navController, pendingAccount)
    }
}
