/*
 * Plays an episode full screen. One ExoPlayer is built per composition and shown through a
 * PlayerView. A background task loads it again whenever episodeId changes, and the player is
 * released when the screen leaves composition. The back button pops the navigation stack, which
 * disposes the screen and so releases the player.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import app.account.StateViewModel

@Composable
fun EpisodePlayerScreen(
    dependencies: StateViewModel, navController: NavController, episodeId: Int, episodeTitle: String
) {
    // Read on each composition; the effect below restarts only on a new episodeId, so an account
    // change alone does not reload the stream.
    val account = dependencies.selectedAccount.value

    val context = LocalContext.current
    // Remembered without keys, so recompositions reuse the same player instead of building new
    // ones.
    val playerHolder = remember { ExoPlayer.Builder(context).build() }

    // Keyed on Unit, so the release runs only when the screen leaves composition; after that the
    // player must not be used.
    DisposableEffect(Unit) {
        onDispose {
            playerHolder.release()
        }
    }

    // Load the stream again whenever another one is selected
    LaunchedEffect(episodeId) {
        // setMediaItem replaces the current source, prepare loads it, and playWhenReady starts it.
        SuspendTaskRunner(0, account, playerHolder, episodeId).run(this)
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory runs once when the view is created, so the player is attached only there.
        AndroidView(
            factory = { PlayerView(it).apply { player = playerHolder } },
            modifier = Modifier.fillMaxSize()
        )
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier.padding(16.dp).align(Alignment.TopStart)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White
            )
        }
    }
}
