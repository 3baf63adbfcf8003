/*
 * Shows the live categories of the selected account. LiveViewModel loads them, and its flows are
 * collected as State. A derived state filters them by the search text, and one focus requester is
 * made for each visible card. A header row holds the search field, with BackKeyHandler on its key
 * events, the grid/list toggle and the top-bar actions. The body shows a spinner while loading,
 * otherwise a grid (ListContentBuilder kind 1) or a list (kind 0) over the same filtered state.
 */
package ui.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.account.LiveViewModel
import app.account.StateViewModel
import app.player.BackKeyHandler
import app.player.ListContentBuilder
import app.player.PlayerToggleAction
import app.player.ScreenContent

/**
 * Live categories of the selected account: a search field filtering the categories by
 * name, the grid/list toggle, refresh, and one card per category (ListContentBuilder, whose click
 * opens live_channels/{categoryId}).
 */
@Composable
fun liveCategoriesScreen(stateViewModel: StateViewModel, navController: NavController) {
    // viewModel() returns the instance owned by the current ViewModelStoreOwner, so the loaded
    // categories survive recomposition.
    val vm: LiveViewModel = viewModel()
    val account = stateViewModel.selectedAccount.value
    // Keyed on the account: a change cancels the running load and starts a new one. A null account
    // loads nothing and leaves the old list in place.
    LaunchedEffect(account) {
        if (account != null) vm.loadCategories(account)
    }
    // Kept as State objects so that derivedStateOf reads them and recomputes the filter when they
    // change.
    val categoriesState = vm.categories.collectAsState()
    val loading = vm.isLoading.collectAsState()
    val failed = vm.errorState.collectAsState()
    val grid by vm.toggleState.collectAsState()
    // Categories whose name contains the search text, ignoring case; an empty text keeps all.
    val visibleState = remember {
        derivedStateOf {
            categoriesState.value.filter { it.categoryName.contains(vm.searchInput.value, ignoreCase = true) }
        }
    }
    // Counts the visible cards, not all categories, so typing in the search field can rebuild the
    // requesters.
    val count = visibleState.value.size
    // One focus requester per shown card; the card builders emit nothing while the sizes differ.
    val requesters = remember(count) { mutableStateListOf<FocusRequester>().apply { repeat(count) { add(FocusRequester()) } } }
    // Read and set only by BackKeyHandler.
    val searchExpanded = remember { mutableStateOf(false) }
    // refreshFocused and tint are passed to TopBarActions, which keeps its own focus and colour in
    // them.
    val refreshFocused = remember { mutableStateOf(false) }
    val tint = remember { mutableStateOf(Color.White) }
    // Remembered per view model, so recompositions do not create a new action.
    val onToggle = remember(vm) { PlayerToggleAction(vm, 0) }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Live TV", style = MaterialTheme.typography.headlineSmall)
            OutlinedTextField(
                value = vm.searchInput.value,
                onValueChange = { vm.searchInput.value = it },
                label = { Text("Search") },
                singleLine = true,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .onKeyEvent { BackKeyHandler(visibleState.value, navController, requesters, searchExpanded)(it) }
            )
            // The icon and its description follow vm.toggleState, which also chooses the layout
            // below.
            IconButton(onClick = { onToggle.invoke() }) {
                Icon(
                    if (grid) Icons.Filled.GridView else Icons.Filled.List,
                    contentDescription = if (grid) "Grid Mode" else "List Mode"
                )
            }
            with(ScreenContent) { TopBarActions(vm, refreshFocused, tint) }
        }
        // While loading, no cards are composed, so the focus requesters have nothing attached
        // until the list comes back.
        if (loading.value) {
            CircularProgressIndicator(modifier = Modifier.padding(32.dp))
        } else if (grid) {
            // Adaptive fits as many columns of at least 240 dp as the width allows: 1000 dp gives
            // 4 columns of 250 dp.
            LazyVerticalGrid(columns = GridCells.Adaptive(240.dp)) {
                // The same builder and state as the list below; only the kind differs, 1 here and
                // 0 there.
                ListContentBuilder(requesters, visibleState, vm, navController, loading, failed, 1)(this)
            }
        } else {
            LazyColumn {
                ListContentBuilder(requesters, visibleState, vm, navController, loading, failed, 0)(this)
            }
        }
    }
}
