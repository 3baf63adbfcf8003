/*
 * Hosts the setup screen that adds a playlist or account. It hands SetupSourceContent the scope,
 * repository, view model, tab index and loading flag that it needs.
 */
package app.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.account.StateViewModel
import app.account.XtreamRepository
import app.player.SetupSourceContent

/** Login route: adds an M3U playlist or an Xtream account; [onLoginSuccess] runs after a playlist is saved. */
@Composable
fun LoginScreen(stateViewModel: StateViewModel, navController: NavController, onLoginSuccess: () -> Any?) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Created once per composition from the application context rather than the activity context.
    val repository = remember { XtreamRepository(context.applicationContext) }
    val selectedTab = remember { mutableStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    // Mirrors the repository's loading flow into Compose state for as long as this screen stays
    // composed.
    LaunchedEffect(repository) { repository.loading.collect { isLoading.value = it } }
    val content = remember(scope, repository, stateViewModel, onLoginSuccess, navController) {
        // The wrapper lambda drops the return value of onLoginSuccess. The content is rebuilt only
        // when one of the keys changes.
        SetupSourceContent(scope, repository, stateViewModel, { onLoginSuccess() }, navController, selectedTab, isLoading)
    }
    Scaffold { padding -> content(padding) }
}
