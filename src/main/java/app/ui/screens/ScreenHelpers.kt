/*
 * Builds the Compose screens and small widgets of a TV app: about/version, support, language
 * picker, category listing, series details, stream format choice and profile. Most screens wrap a
 * Scaffold whose top bar comes from SampleContentLambda(navController, n) and whose body is handed
 * to a content composable from app.player, forwarding the Scaffold's inner padding where the body
 * takes it. The current account is read from StateViewModel when the screen composes. Loading
 * screens start work in a LaunchedEffect keyed on the account and id, so a change in either
 * restarts the load. View models are scoped to navigation back stack entries rather than to the
 * composition.
 */
package app.ui.screens

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import app.account.LiveChannelViewModel
import app.account.ListFilterViewModel
import app.account.SearchViewModel
import app.account.StateViewModel
import app.account.UpdateViewModel
import app.player.CategoryContent
import app.player.AboutContent
import app.player.ChannelViewHolder
import app.player.ProfileContent
import app.player.SampleContentLambda
import app.player.SupportContent
import app.player.SourceContentLambda
import app.player.checkForUpdates
import app.player.loadCategory
import app.player.MapLoadCoroutine
import club.joytv.tv.R

/**
 * Shows the about content under the shared top bar; updateViewModel may be null and is passed on
 * unchanged to checkForUpdates.
 */
@Composable
fun VersionScreen(
    stateViewModel: StateViewModel,
    navController: NavController,
    updateViewModel: UpdateViewModel?
) {
    // Keyed on Unit, so the update check runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        checkForUpdates(updateViewModel)
    }
    Scaffold(
        topBar = {
            SampleContentLambda(navController, 1)()
        },
        content = {
            AboutContent(it)
        }
    )
}

@Composable
fun SupportScreen(stateViewModel: StateViewModel, navController: NavController) {
    Scaffold(
        topBar = {
            SampleContentLambda(navController, 7)()
        },
        content = {
            SupportContent(it)
        }
    )
}

/**
 * A fixed 200×60 dp button that grows to 110% while focused; a null text shows an empty label.
 */
@Composable
fun FocusableCard(text: String?, onClick: () -> Unit, color: Color) {
    // Scale animation for focus effect
    var isFocused by remember { mutableStateOf(false) }
    // Animating toward 1.1 or 1.0 on each focus flip makes the size change smooth instead of
    // jumping.
    val scale = animateFloatAsState(
        targetValue = if (isFocused) 1.1f else 1.0f
    )

    // scale is applied before height and width, so it only changes how the button is drawn; its
    // 200×60 dp layout size stays the same and neighbours do not move.
    Button(
        onClick = onClick,
        modifier = Modifier
            .scale(scale.value)
            .onFocusChanged { isFocused = it.isFocused }
            .clickable { onClick() }
            .height(60.dp)
            .width(200.dp),
        shape = ButtonDefaults.shape(),
        colors = ButtonDefaults.colors(
            containerColor = color,
            contentColor = Color.White
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        content = {
            Text(text ?: "")
        }
    )

}

/**
 * The chosen language lives only in this composition's remembered state and is not written to
 * stateViewModel, so leaving and returning starts again at English.
 */
@Composable
fun LanguageScreen(stateViewModel: StateViewModel, navController: NavController) {
    val languages = listOf("English", "Arabic", "Kurdish", "Turkish")
    var selectedLanguage by remember { mutableStateOf("English") } // Default language
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0E0F1B))
            .padding(32.dp)
    ) {
        Text("Language", color = Color.White, fontSize = 28.sp)
        Spacer(modifier = Modifier.height(24.dp))
        // Each row's remember is tied to its position in the loop; this stays stable because the
        // language list is fixed.
        languages.forEach { lang ->
            // State to store the focus state
            var isFocused by remember { mutableStateOf(false) }
            // Focusable row for language selection
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .onFocusChanged { focusState ->
                        isFocused = focusState.isFocused // Update the focus state
                    }
                    .focusable() // Makes the row focusable
                    .clickable {
                        selectedLanguage = lang // Update the selected language
                    }
                    .padding(vertical = 8.dp),
                shape = RoundedCornerShape(12),
                color = Color(if (isFocused) 0xFF1E2A56 else 0xFF181A24)
            ) {
                // Selection is shown by text colour and focus by background colour, so the two are
                // independent: a focused row can be unselected.
                Text(
                    text = lang,
                    color = if (selectedLanguage == lang) Color.Cyan else Color.Gray, // Cyan when selected, Gray otherwise
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}

/**
 * Fills whatever space it is given and centres a 256 dp logo above the app name, using theme
 * colours that are meant to be paired.
 */
@Composable
fun AppLogoHeader() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.secondaryContainer),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.logo_trans_256),
            contentDescription = "App Logo",
            modifier = Modifier.size(256.dp)
        )
        Text(
            text = "StreamBox+",
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.headlineLarge
        )
    }
}

@Composable
fun CategoryScreen(stateViewModel: StateViewModel, navController: NavController, categoryId: String?) {
    // Get data from view model
    val accountInfo = stateViewModel.currentAccount.value

    // View models come from the current back stack entry, so they live as long as that entry
    // rather than this composition.
    val backStackEntry = navController.currentBackStackEntry!!
    // The !! throws if there is no current back stack entry; otherwise the same SearchViewModel
    // instance comes back on every recomposition while that entry exists.
    val searchViewModel: SearchViewModel = viewModel(viewModelStoreOwner = backStackEntry)

    // A change to the account or category cancels the running load and starts a new one.
    LaunchedEffect(accountInfo, categoryId) {
        loadCategory(accountInfo, searchViewModel, categoryId)
    }

    // Each collected flow recomposes the screen on every new value, so results, search mode and
    // search text stay current.
    val results = searchViewModel.filteredChannels.collectAsState().value
    val isInSearchMode = searchViewModel.isInSearchMode.collectAsState().value
    val searchText = searchViewModel.searchText.collectAsState().value

    // Both are remembered so they survive recomposition; CategoryContent decides how they are
    // used.
    val contentFocus = remember { FocusRequester() }
    val showDialog = remember { mutableStateOf(false) }
    // One focus requester per item
    val itemFocusRequesters = remember(results) { List(results.size) { FocusRequester() } }

    // itemFocusRequesters is rebuilt whenever results changes, so its size always equals
    // results.size; for example, 5 results give 5 requesters and the earlier list is dropped.
    Scaffold(
        topBar = {
            SampleContentLambda(navController, 10)()
        },
        content = { padding ->
            CategoryContent(
                padding,
                isInSearchMode,
                itemFocusRequesters,
                contentFocus,
                results,
                navController,
                searchText,
                searchViewModel,
                showDialog
            )
        }
    )
}

@Composable
fun SeriesDetailsScreen(
    stateViewModel: StateViewModel,
    navController: NavController,
    seriesId: Int,
    seriesName: String,
    cover: String
) {
    // The series list screen below this one holds the series view model, where the opened
    // series was stored (NavigationAction3 1) for the details header.
    val backStackEntry = navController.previousBackStackEntry!!
    // The !! throws if this screen is the first destination, since there is then no entry below
    // it.
    val seriesViewModel: ListFilterViewModel = viewModel(viewModelStoreOwner = backStackEntry)
    // With no owner given, this view model comes from the default LocalViewModelStoreOwner, not
    // from the entry below.
    val favoritesViewModel: LiveChannelViewModel = viewModel()

    // Starts as an empty map with loading set to true; both states are shared with
    // MapLoadCoroutine and SourceContentLambda, so loaded data reaches the content through them.
    val seriesInfo = remember { mutableStateOf<Map<*, *>>(emptyMap<Any, Any>()) }
    val isLoading = remember { mutableStateOf(true) }

    val accountInfo = stateViewModel.currentAccount.value
    // Starts empty and is passed only to SourceContentLambda, which decides what fills it.
    val items = remember { mutableStateListOf<Any>() }

    // Reloads when the account or seriesId changes.
    LaunchedEffect(accountInfo, seriesId) {
        // The effect's CoroutineScope is passed in, and that scope is cancelled when the keys
        // change or the screen leaves composition.
        MapLoadCoroutine(accountInfo, seriesId, seriesInfo, isLoading).invoke(this)
    }

    BackHandler {
        // Pops one entry, returning to the screen whose entry holds seriesViewModel.
        navController.popBackStack()
    }

    Scaffold(
        topBar = {
            SampleContentLambda(navController, 12)()
        },
        content = { padding ->
            SourceContentLambda(
                cover,
                seriesName,
                accountInfo,
                favoritesViewModel,
                seriesId,
                seriesViewModel,
                navController,
                isLoading,
                seriesInfo,
                items
            )(padding)
        }
    )
}

/**
 * Offers three fixed format strings; the current choice is read from stateViewModel once per
 * composition and passed with them to ChannelViewHolder.
 */
@Composable
fun StreamFormatSelector(stateViewModel: StateViewModel, navController: NavController) {
    val selectedFormat = stateViewModel.selectedFormat.value
    val formats = listOf("m3u8", "ts", "rtsp")
    Scaffold(topBar = {
        SampleContentLambda(navController, 16)()
    }, content = {
        ChannelViewHolder(formats, stateViewModel, selectedFormat)
    })
}

/**
 * With no current account, every text field falls back to an empty string and accountInfo itself
 * is passed on as null.
 */
@Composable
fun ProfileCard(
    stateViewModel: StateViewModel,
    navController: NavController,
    onEditProfile: () -> Unit,
) {
    val accountInfo = stateViewModel.currentAccount.value
    val accountName = accountInfo?.name ?: ""
    val status = accountInfo?.status ?: ""
    val type = accountInfo?.type
    // The match is exact: "m3u" gives "M3U" and "xtream" gives "Xtream", while null or any other
    // value, such as "M3U", gives an empty label.
    val typeLabel = when (type) {
        "m3u" -> "M3U"
        "xtream" -> "Xtream"
        else -> ""
    }
    val expiration = accountInfo?.expiration ?: ""
    val accountId = accountInfo?.id ?: ""

    // Remembered here so the dialog's open state survives recomposition of ProfileContent, which
    // receives it.
    val showDialog = remember { mutableStateOf(false) }

    Scaffold(topBar = {
        SampleContentLambda(navController, 22)()
    }, content = {
        ProfileContent(
            accountName,
            status,
            accountId,
            typeLabel,
            expiration,
            showDialog,
            stateViewModel,
            accountInfo,
            navController
        )
    })
}
