/*
 * Category and series list screens. CategoryScaffold is the shared layout for movie and series
 * categories: it starts the caller's loader for the selected account, collects the caller's flows,
 * makes one focus requester per category and hands them to the caller's card builder inside a lazy
 * column. seriesScreen gets its items either from stored favourites or from SeriesListFetcher,
 * puts them into vm.rawItems and calls applyFilter. It then shows vm.filteredItems in an adaptive
 * grid under a search field that filters again on each keystroke.
 */
package ui.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.account.ListFilterViewModel
import app.account.SearchViewModel
import app.account.StateViewModel
import app.iptv.SeriesListFetcher
import app.player.CacheItemRowContent
import app.player.GridContentLambda
import app.player.IptvLoaderCoroutine
import app.player.SampleContentLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import models.IPTVAccount
import models.SeriesModel

/**
 * Movie categories of the selected account: "Favorites" and "All Movies" first, then the
 * provider's categories (IptvLoaderCoroutine 3); a card opens movies/{categoryId}.
 */
@Composable
fun movieCategoriesScreen(stateViewModel: StateViewModel, navController: NavController) {
    // Movies use SearchViewModel, top bar kind 10, loader kind 3 and GridContentLambda kind 0.
    val vm: SearchViewModel = viewModel()
    CategoryScaffold(
        stateViewModel, navController, 10, vm.categories, vm.isLoading,
        { account -> IptvLoaderCoroutine(vm, account?.username, account?.password, account?.url, 3)(null) },
    ) { requesters, categories, loading, failed -> GridContentLambda(requesters, categories, vm, navController, loading, failed, 0) }
}

/**
 * The category screen of movies and series: [load] fills [categories] for the
 * selected account, the top bar is SampleContentLambda [topBarKind], a spinner shows while
 * [isLoading], then the cards that [cards] builds into a lazy column.
 */
@Composable
fun CategoryScaffold(
    stateViewModel: StateViewModel,
    navController: NavController,
    topBarKind: Int,
    categories: StateFlow<List<*>>,
    isLoading: StateFlow<Boolean>,
    load: suspend (IPTVAccount?) -> Unit,
    cards: (SnapshotStateList<FocusRequester>, State<List<*>>, State<Boolean>, State<Boolean>) -> (Any?) -> Any?,
) {
    val account = stateViewModel.selectedAccount.value
    // Keyed on the account, so a change cancels the running load and starts a new one. load also
    // runs when the account is null and receives null.
    LaunchedEffect(account) { load(account) }
    val categoriesState = categories.collectAsState()
    val loading = isLoading.collectAsState()
    // Starts false and is not written in this method; only the card builder receives it.
    val failed = remember { mutableStateOf(false) }
    // Counts every category, since this scaffold does no filtering.
    val count = categoriesState.value.size
    // One focus requester per card; the card builders emit nothing while the sizes differ.
    val requesters = remember(count) { mutableStateListOf<FocusRequester>().apply { repeat(count) { add(FocusRequester()) } } }

    Scaffold(
        topBar = {
            SampleContentLambda(navController, topBarKind)()
        },
        content = { padding ->
            if (loading.value) {
                // The Scaffold padding is applied first, so the spinner sits below the top bar.
                CircularProgressIndicator(modifier = Modifier.padding(padding).padding(32.dp))
            } else {
                LazyColumn(modifier = Modifier.padding(padding).fillMaxSize()) {
                    // cards returns a function taking Any?; it is called with the LazyListScope as
                    // this.
                    cards(requesters, categoriesState, loading, failed)(this)
                }
            }
        }
    )
}

/**
 * Series of one category (route series/{categoryId}),
 * filtered by the search field. A card stores the series and opens its seasons. "-1" lists the
 * account's favourite series from vm.allChannels instead of asking the server.
 */
@Composable
fun seriesScreen(stateViewModel: StateViewModel, navController: NavController, categoryId: String) {
    // The same view model type as SeriesListScreen, taken from the current ViewModelStoreOwner.
    val vm: ListFilterViewModel = viewModel()
    val account = stateViewModel.selectedAccount.value
    // Keyed on both account and category, so either change cancels the current branch and runs
    // again.
    LaunchedEffect(account, categoryId) {
        if (account != null && categoryId == "-1") {
            // collect does not return while the flow is active, so this branch stays suspended
            // here until a key changes or the screen leaves composition. Each emission rebuilds
            // the list, and this path never sets isLoading.
            vm.allChannels.collect { favorites ->
                vm.rawItems.value = favorites.filter { it.accountId == account.id && it.type == "series" }
                    .map { SeriesModel(name = it.name, seriesId = it.streamId ?: 0, cover = it.logoUrl ?: "", accountId = it.accountId) }
                vm.applyFilter()
            }
        } else if (account != null) {
            vm.isLoading.value = true
            @Suppress("UNCHECKED_CAST")
            vm.rawItems.value = withContext(
                Dispatchers.IO,
                SeriesListFetcher(account.url, account.username ?: "", account.password ?: "", categoryId, null)
                    as suspend CoroutineScope.() -> List<SeriesModel>
            )
            // Applies the current search text to the fresh items before the spinner is cleared.
            vm.applyFilter()
            vm.isLoading.value = false
        }
    }
    // The grid shows the filtered list; rawItems is only its source.
    val series = vm.filteredItems.collectAsState().value
    val searchText = vm.searchText.collectAsState().value
    val loading = vm.isLoading.collectAsState()
    // Keyed on the list itself, so any new filtered list gets a new requester for each series.
    val requesters = remember(series) { List(series.size) { FocusRequester() } }
    // Starts false and is handed to every card through CacheItemRowContent.
    val isBusy = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            SampleContentLambda(navController, 12)()
        },
        content = { padding ->
            Column(modifier = Modifier.padding(padding).fillMaxSize()) {
                OutlinedTextField(
                    value = searchText,
                    onValueChange = {
                        vm.searchText.value = it
                        vm.applyFilter()
                    },
                    label = { Text("Search series...") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(8.dp)
                )
                // Unlike CategoryScaffold, the spinner is drawn above the grid and the grid stays
                // on screen.
                if (loading.value) {
                    CircularProgressIndicator(modifier = Modifier.padding(32.dp))
                }
                // Built for each recomposition from the current series and requesters, then called
                // once for each index.
                val rowContent = CacheItemRowContent(series, requesters, vm, navController, isBusy, 2)
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(180.dp),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Items are identified by position only, because no keys are given.
                    items(series.size) { index -> rowContent(this, index) }
                }
            }
        }
    )
}
