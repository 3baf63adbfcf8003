/*
 * Composes the settings screens. SettingsTopBar gives each screen a title and a back button that
 * pops the back stack. SettingsScreen passes a fixed list of ten tiles to ContentLambda4, and
 * SettingItemRow draws one tile whose colour follows its focus. ThemePickerScreen seeds a
 * check-mark holder from the stored theme name and passes it, with three choices, to
 * ItemListContent. ResetCacheSection builds three cards, each running ActionTask with its own view
 * model.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.account.ListFilterViewModel
import app.account.LiveViewModel
import app.account.SearchViewModel
import app.account.StateViewModel
import app.player.ActionTask
import app.player.CacheItemData
import app.player.ContentLambda4
import app.player.FocusChangeHandler
import app.player.ItemListContent
import app.player.ListItemsContent
import app.player.ScreenComposable
import app.player.SettingItem
import app.player.SettingsScreenLambda
import club.joytv.tv.R
import kotlin.jvm.internal.Ref

/** Top bar of the settings screens: a title and a back button that leaves the screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopBar(title: @Composable () -> Unit, backIcon: @Composable () -> Unit, navController: NavController) {
    TopAppBar(
        title = title,
        navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = backIcon) },
    )
}

/** The settings grid: one tile per setting, each opening its route. */
@Composable
fun SettingsScreen(stateViewModel: StateViewModel, navController: NavController) {
    // Built once and kept for the life of this composition. Each entry holds a title, a drawable
    // resource and a string key.
    val menuItems = remember {
        listOf(
            SettingItem("Theme", R.drawable.logo_trans_256, "theme"),
            SettingItem("Stream Format", R.drawable.logo_trans_256, "streamFormat"),
            SettingItem("Auto Start", R.drawable.logo_trans_256, "autoStart"),
            SettingItem("Language", R.drawable.logo_trans_256, "language"),
            SettingItem("Clear Cache", R.drawable.logo_trans_256, "clear_cache"),
            SettingItem("Reset Data", R.drawable.logo_trans_256, "reset_data"),
            SettingItem("App Version", R.drawable.logo_trans_256, "version"),
            SettingItem("Support", R.drawable.logo_trans_256, "support"),
            SettingItem("Switch Account", R.drawable.ic_user, "switchAccount"),
            SettingItem("User Profile", R.drawable.ic_user, "userDetail"),
        )
    }
    // The Scaffold padding is handed to ContentLambda4 together with the tile list and kind 0.
    Scaffold(
        topBar = { SettingsTopBar({ ScreenComposable.settingsScreen() }, { ScreenComposable.settingsBackScreen() }, navController) },
        content = { ContentLambda4(menuItems, 0, navController)(it) },
    )
}

/** One tile of the settings grid: icon and title, coloured by focus. */
@Composable
fun SettingItemRow(setting: SettingItem, onClick: () -> Any?) {
    // Per-tile focus flag, written by FocusChangeHandler and read for the surface colour.
    val isFocused = remember { mutableStateOf(false) }
    // onFocusChanged sits before clickable so that it observes the focus target that clickable
    // adds. Placed after it, the handler would see no focus change and the tile colour would never
    // switch.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .onFocusChanged(FocusChangeHandler(isFocused, 0))
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        color = if (isFocused.value) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is null, so accessibility services read only the title below the
            // icon.
            Icon(painterResource(setting.icon), contentDescription = null, modifier = Modifier.size(40.dp))
            Spacer(Modifier.height(8.dp))
            Text(setting.title, fontSize = 16.sp)
        }
    }
}

/** Theme choice; the chosen theme is stored by setTheme and shows through ScreenHost. */
@Composable
fun ThemePickerScreen(stateViewModel: StateViewModel, navController: NavController) {
    // The when below maps stored names onto exactly these labels.
    val themes = listOf("System Default", "Light", "Dark")
    // The check mark starts on the stored theme.
    val selection = remember {
        // A plain Ref holder, not Compose state, remembered without keys. Writing element does not
        // recompose by itself, and a later change of themeName does not reset it. For example,
        // stored "dark" maps to "Dark", while any value other than "light" or "dark" maps to
        // "System Default".
        Ref.ObjectRef<String>().apply {
            element = when (stateViewModel.themeName.value) {
                "light" -> "Light"
                "dark" -> "Dark"
                else -> "System Default"
            }
        }
    }
    // ItemListContent kind 1 receives the choices, the view model and this same holder.
    Scaffold(
        topBar = { SettingsTopBar({ ScreenComposable.themeSettingsScreen() }, { ScreenComposable.themeBackScreen() }, navController) },
        content = { padding -> ItemListContent(1, themes, stateViewModel, selection).Content(padding) },
    )
}

/** Clears the cached lists of live channels, movies and series, one card each. */
@Composable
fun ResetCacheSection(stateViewModel: StateViewModel, navController: NavController) {
    val context = LocalContext.current
    // viewModel() returns the instance already held by the current ViewModelStoreOwner, or creates
    // one. These instances are therefore shared with other screens that use the same owner.
    val live: LiveViewModel = viewModel()
    val movies: SearchViewModel = viewModel()
    val series: ListFilterViewModel = viewModel()
    // Each card's action builds its ActionTask at click time, with kind 0, 1 or 2 and the matching
    // view model.
    val items = remember(live, movies, series) {
        listOf(
            CacheItemData("Clear Live Channels Cache") { ActionTask(live, 0, context)() },
            CacheItemData("Clear Movies Cache") { ActionTask(movies, 1, context)() },
            CacheItemData("Clear Series Cache") { ActionTask(series, 2, context)() },
        )
    }
    // A new ListItemsContent with kind 0 is built on each composition, and only its paddedList is
    // used as the Scaffold content.
    Scaffold(
        topBar = { SettingsTopBar({ SettingsScreenLambda.CLEAR_CACHE_LABEL() }, { SettingsScreenLambda.BACK_NAVIGATION_3() }, navController) },
        content = ListItemsContent(0, items).paddedList,
    )
}
