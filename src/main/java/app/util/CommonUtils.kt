/*
 * Holds app-wide helpers: a toast shortcut, the root Compose screen that picks its start route
 * from account state, a detail screen with play and back buttons, an image composable that paints
 * a Painter with optional accessibility semantics, and a parser that turns a loosely typed map
 * into an EpisodeModel. MainContent reads the account view model's ready and login flows and hands
 * the chosen route to a NavHost. The other members stand alone and share no state.
 */
package app.util

import android.content.Context
import android.text.Layout
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.AccountViewModel
import app.account.UpdateViewModel
import app.player.RouteLambda
import models.EpisodeModel

object CommonUtils {
    fun showToast(context: Context, duration: Int, text: String) {
        // The duration is passed to Toast unchanged, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast.makeText(context, text, duration).show()
    }

    @Composable
    fun MainContent(stateViewModel: AccountViewModel, updateViewModel: UpdateViewModel) {
        val context = LocalContext.current
        val navController = rememberNavController()

        // Both flows are collected as Compose state, so each new value recomposes this function
        // and can change the start destination.
        val isLoggedIn by stateViewModel.isLoggedIn
            .collectAsState()
        val isReady by stateViewModel.isReady
            .collectAsState()

        // Readiness decides first: while isReady is false the route is "loading" even if
        // isLoggedIn is true. Once ready, true gives "dashboard" and false gives "login".
        val finalScreen = when {
            isReady -> if (isLoggedIn) "dashboard" else "login"
            else -> "loading"
        }

        // The graph is the app's one nav graph of RouteLambda: every route the screens navigate to.
        // The builder is kept, so only a new start destination builds the graph again.
        val graph = remember(navController, stateViewModel, updateViewModel) { RouteLambda(navController, stateViewModel, updateViewModel, 5) }
        NavHost(
            navController = navController,
            startDestination = finalScreen,
            route = "main",
            builder = graph,
        )
    }

    @Composable
    fun DetailContent(
        itemId: String,
        onPlayClick: (String) -> Unit,
        onBackClick: () -> Unit
    ) {
        // The same string is shown as the heading and passed to onPlayClick, so itemId "42" sends
        // "Selected Item #42" to the callback.
        val itemTitle: String = "Selected Item #$itemId"
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(48.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Text(itemTitle)
            Text("Overview / description goes here.")

            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Button(onClick = { onPlayClick(itemTitle) }) {
                    Text("Play Now")
                }

                Button(onClick = onBackClick) {
                    Text("Go Back")
                }
            }
        }
    }

    @Composable
    fun PosterImage(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale = ContentScale.Fit,
        alpha: Float,
    ) {
        // A node with the description and the Image role is added only for a non-null description.
        // A null one adds no semantics, so accessibility services get no description or role for
        // the image.
        val semantics = if (contentDescription != null) {
            Modifier.semantics {
                this.contentDescription = contentDescription
                this.role = Role.Image
            }
        } else {
            Modifier
        }

        // Draws the painter with no content of its own, sized by the incoming constraints
        Layout(
            modifier = modifier
                .then(semantics)
                .clipToBounds()
                .paint(
                    painter,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                ),
        ) { _, constraints ->
            layout(constraints.minWidth, constraints.minHeight) {}
        }
    }

    fun parseEpisodeInfo(data: Map<*, *>): EpisodeModel {
        val rawInfo: Any? = data["info"]
        // The safe cast gives null when "info" is missing or is not a map, and then duration and
        // imageUrl are both null.
        val info: Map<*, *>? = rawInfo as? Map<*, *>
        val title: String = data["title"]?.toString() ?: ""
        // Missing or null values fall back to "" for the title and "mp4" for the extension. Any
        // other value is used through its toString.
        val containerExtension: String = data["container_extension"]?.toString() ?: "mp4"
        val episodeId: Int =
            data["id"].toString().toIntOrNull() ?: 0
        // Only values whose text is a whole number parse: "7" gives 7, while "7a" or a missing key
        // gives 0.
        val episodeNumber: Int = data["episode_num"]?.toString()?.toIntOrNull() ?: 0
        val duration: String? = info?.get("duration")?.toString()
        val imageUrl: String? = info?.get("movie_image")?.toString()

        // The arguments are positional, so their order must match EpisodeModel's constructor.
        return EpisodeModel(title, containerExtension, episodeId, episodeNumber, duration, imageUrl)
    }
}
