/*
 * Shows a category's movies in a searchable grid and loads the data behind it. loadCategory fills
 * the view model's rawChannels on the IO dispatcher and then calls applyFilter, which the search
 * field also calls on every keystroke. The grid draws the results list it is given. While
 * loadCategory runs, isLoading is true and a spinner shows above the grid. BackgroundTask fetches
 * one movie's TMDB details and shares MovieParser.cache by title with any other reader of that
 * cache.
 */
package app.player

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.account.SearchViewModel
import app.iptv.MovieParser
import app.iptv.VodStreamsFetcher
import app.iptv.XtreamParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.IPTVAccount
import models.MovieModel
import okhttp3.Request
import org.json.JSONObject

/**
 * Body of the movies screen: the search field (or the button that opens it) above a grid of the
 * category's movies, one CacheItemRowContent card each.
 */
@Composable
fun CategoryContent(
    padding: PaddingValues,
    isInSearchMode: Boolean,
    itemFocusRequesters: List<FocusRequester>,
    contentFocus: FocusRequester,
    results: List<MovieModel>,
    navController: NavController,
    searchText: String,
    searchViewModel: SearchViewModel,
    isBusy: MutableState<Boolean>
) {
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
        // The button only sets the view model's isInSearchMode, while this branch reads its own
        // parameter, so the field appears once the caller passes that flag back in.
        if (isInSearchMode) {
            // Each change filters the loaded movies by name.
            OutlinedTextField(
                value = searchText,
                onValueChange = {
                    searchViewModel.searchText.value = it
                    searchViewModel.applyFilter()
                },
                label = { Text("Search movies...") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(8.dp).focusRequester(contentFocus)
            )
        } else {
            IconButton(onClick = { searchViewModel.isInSearchMode.value = true }) {
                Icon(Icons.Filled.Search, contentDescription = "Search")
            }
        }
        // Collected as state, so the spinner comes and goes as loadCategory toggles isLoading, and
        // the grid stays drawn below it meanwhile.
        if (searchViewModel.isLoading.collectAsState().value) {
            CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        }
        // One row-content object is built per composition and shared by every cell; each call gets
        // the grid scope and the cell index.
        val rowContent = CacheItemRowContent(results, itemFocusRequesters, searchViewModel, navController, isBusy, 0)
        // Adaptive columns fit as many 180dp-minimum columns as the width allows: on a 960dp-wide
        // grid, 24dp of padding leaves 936dp, and (936+12)/(180+12) rounds down to 4 columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(180.dp),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(results.size) { index -> rowContent(this, index) }
        }
    }
}

/**
 * Loads the movies of a category ("0" is all of them) into the view model and applies the current
 * search text. Without an account nothing is loaded.
 */
suspend fun loadCategory(account: IPTVAccount?, viewModel: SearchViewModel, categoryId: String?) {
    // With no account there is no URL or credentials, so isLoading is left as it was and the list
    // keeps its current content.
    if (account == null) return
    viewModel.isLoading.value = true
    // The finally clears isLoading even when the fetch throws, so the spinner cannot stay on; the
    // exception itself still reaches the caller.
    try {
        viewModel.rawChannels.value = withContext(Dispatchers.IO) {
            // Missing credentials become empty strings, and a null category becomes "0", the
            // all-movies category.
            VodStreamsFetcher(account.url, account.username ?: "", account.password ?: "", categoryId ?: "0").fetch()
        }
        // Filters again at once, so search text entered before or during the load applies to the
        // new list.
        viewModel.applyFilter()
    } finally {
        viewModel.isLoading.value = false
    }
}

/**
 * Looks up a movie's details on TMDB by title and parses the first match with MovieParser. Results
 * are kept in MovieParser.cache by title. Any failure gives null (no details).
 */
class BackgroundTask(
    private val title: String,
    continuation: Any?,
    kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // A cached title returns before any network call; only successful parses are stored, so a
        // failed lookup is tried again on the next call.
        MovieParser.cache[title]?.let { return it }
        return try {
            // The joytv.host.tmdb system property can override the host; the title is URL-encoded
            // so spaces and symbols survive in the query string.
            val url = System.getProperty("joytv.host.tmdb", "https://api.themoviedb.org") +
                    "/3/search/movie?query=" + Uri.encode(title)
            // execute() blocks the calling thread until the response arrives; use closes the
            // response on every path, including the early returns.
            XtreamParser.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                // A non-success status or an empty body means no details rather than an error.
                if (!response.isSuccessful || body.isNullOrEmpty()) return null
                // Only the first search hit is used, and a missing or empty results array yields
                // null.
                val result = JSONObject(body).optJSONArray("results")?.optJSONObject(0) ?: return null
                MovieParser.parseMovie(result).also { MovieParser.cache[title] = it }
            }
        } catch (e: Exception) {
            // Any exception, whether from the network, the JSON or the parser, is logged and
            // turned into null instead of being thrown.
            Log.e("IPTVContent", "Movie details load failed: ${e.message}")
            null
        }
    }
}
