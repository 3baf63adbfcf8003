/*
 * Builds the PlayerView for a Compose-hosted player: the factory creates a controller-less,
 * fit-scaled view bound to the shared ExoPlayer and publishes it into the shared view state.
 * update re-publishes a given view and re-attaches whatever player the shared state holds at that
 * moment.
 */
package app.player

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

internal class PlayerViewFactory(
    private val playerView: MutableState<PlayerView?>,
    private val sharedPlayer: MutableState<ExoPlayer?>,
) : (Context) -> PlayerView {
    override fun invoke(ctx: Context): PlayerView {
        val view = PlayerView(ctx).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            // The player is read once here, so a view created while the shared player is null
            // shows nothing until update runs.
            player = sharedPlayer.value
        }
        playerView.value = view
        // Force PlayerView to match its parent
        (playerView.value?.layoutParams as? FrameLayout.LayoutParams)?.let { lp ->
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        // Slight 1% zoom on the video surface.
        view.videoSurfaceView?.scaleX = 1.01f
        view.videoSurfaceView?.scaleY = 1.01f
        return view
    }

    /** Stores an existing view and attaches the shared player to it. */
    fun update(view: PlayerView) {
        playerView.value = view
        // Re-reading sharedPlayer.value on every update call is what binds a player that was
        // created after the view.
        view.player = sharedPlayer.value
    }
}
