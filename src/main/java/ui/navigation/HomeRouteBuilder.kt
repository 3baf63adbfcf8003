package ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.player.ActionDispatcher
import app.player.ActionTask
import app.player.MovieCatalog
import app.player.TaskRunner
import app.util.CommonUtils

/**
 * The sample catalog: index 0 is the "home" route, 1 the "details/{id}" route (callback is the
 * NavController for both), any other index one category row of the home list (callback receives
 * the id of the poster clicked, p2 is the row index).
 */
class HomeRouteBuilder(
    private val callback: Any?,
    private val index: Int,
) {
    constructor(index: Int, content: (Any?) -> Any?) : this(content, index)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0 -> {
                val navController = callback as NavController
                // A poster opens "details/<id>"; play hands the stream URL and title to the player.
                val onOpenDetails = remember(navController) { ActionDispatcher(navController, 21, null) }
                MovieCatalog.showCatalog(onOpenDetails as (app.player.Poster) -> Unit) { url, title ->
                    TaskRunner(navController, url, title, 0)()
                }
            }
            1 -> {
                val navController = callback as NavController
                val id = (p2 as NavBackStackEntry).arguments?.getString("id") ?: ""
                CommonUtils.DetailContent(
                    id,
                    onPlayClick = { title ->
                        ActionTask({ url: String, name: String -> TaskRunner(navController, url, name, 0)() }, 18, title)()
                    },
                    onBackClick = { navController.popBackStack() },
                )
            }
            else -> {
                val (name, posters) = MovieCatalog.CATEGORIES[p2 as Int]
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(name)
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        items(posters.size) { item -> ComposableRoutes(posters, 23, callback)(null, item) }
                    }
                }
            }
        }
    }
}
