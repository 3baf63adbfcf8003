/*
 * Shows a series category list and the details page of one movie. SeriesListScreen hands its view
 * model's flows and a loader lambda to CategoryScaffold, which runs the loader and builds the
 * cards. MovieDetailScreen keeps two state holders of its own. SuspendTask fills them once for
 * each title, and the poster, text, spinner and Watch Now button are drawn from them on each
 * recomposition.
 */
package app.ui

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.account.ListFilterViewModel
import app.account.StateViewModel
import app.player.CatalogContentBuilder
import app.player.IptvLoaderCoroutine
import app.player.SampleContentLambda
import app.player.SuspendTask
import app.player.WatchNowButton
import coil.compose.AsyncImage
import ui.input.CategoryScaffold
import models.MovieDetailsModel

/**
 * Series categories of the selected account: "Favorites" and "All Series" first, then the
 * provider's categories (IptvLoaderCoroutine 4); a card opens series/{categoryId}.
 */
@Composable
fun SeriesListScreen(stateViewModel: StateViewModel, navController: NavController) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so recompositions
    // reuse the same categories and loading flows.
    val vm: ListFilterViewModel = viewModel()
    // CategoryScaffold runs the loader in a LaunchedEffect keyed on the selected account, so
    // switching accounts reloads; a null account passes null credentials to kind 4. The last
    // lambda returns CatalogContentBuilder kind 0, which the scaffold invokes with its
    // LazyListScope.
    CategoryScaffold(
        stateViewModel, navController, 12, vm.categories, vm.isLoading,
        { account -> IptvLoaderCoroutine(vm, account?.username, account?.password, account?.url, 4)(null) },
    ) { requesters, categories, loading, failed -> CatalogContentBuilder(requesters, categories, vm, navController, loading, failed, 0) }
}

/**
 * Details of one movie (route movieDetails/{title}/{stream}/{poster}): poster, title and
 * the details found for the title (SuspendTask 4), and "Watch Now", which plays [stream].
 */
@Composable
fun MovieDetailScreen(
    stateViewModel: StateViewModel,
    navController: NavController,
    name: String,
    stream: String,
    thumbnail: String?
) {
    // Both holders are remembered without a key, so recompositions keep them; only SuspendTask
    // writes them.
    val movieState = remember { mutableStateOf<MovieDetailsModel?>(null) }
    // Starts true so the spinner shows on the first frame, before the task has run.
    val isLoading = remember { mutableStateOf(true) }
    // Keyed on name only: a new title cancels the running task and starts another, while a change
    // of stream or thumbnail alone does not restart it.
    LaunchedEffect(name) {
        // SuspendTask gets the effect's CoroutineScope, so its work is cancelled when the screen
        // leaves composition.
        SuspendTask(name, movieState, isLoading, 4)(this)
    }

    Scaffold(
        topBar = {
            SampleContentLambda(navController, 10)()
        },
        content = { padding ->
            Row(modifier = Modifier.padding(padding).padding(24.dp)) {
                // Crop fills the whole 200 by 300 dp box and cuts the edges of any poster with a
                // different aspect ratio.
                AsyncImage(
                    model = thumbnail,
                    contentDescription = name,
                    modifier = Modifier.width(200.dp).height(300.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(32.dp))
                Column {
                    Text(text = name, fontSize = 26.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The spinner does not depend on the details, so it can show together with
                    // text that is already loaded.
                    if (isLoading.value) {
                        CircularProgressIndicator()
                    }
                    // Copied to a local val so the null checks below can smart-cast, which a read
                    // through the State property would not allow.
                    val details = movieState.value
                    // Each field is shown only when present; while details is null, neither line
                    // is drawn.
                    if (details?.overview != null) {
                        Text(text = details.overview, style = MaterialTheme.typography.bodyLarge)
                    }
                    if (details?.releaseDate != null) {
                        Text(text = "Release Date: ${details.releaseDate}", style = MaterialTheme.typography.bodyMedium)
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The stream URL is encoded into the player route's one path segment.
                    // The label is drawn in the secondary colour, so the button takes the secondary container.
                    Button(
                        onClick = { navController.navigate("player/" + Uri.encode(stream)) },
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
                    ) {
                        // WatchNowButton draws the label inside the button.
                        WatchNowButton()
                    }
                }
            }
        }
    )
}
