package app.player

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController

class BackHandlerAction constructor(
    private val owner: Any,
    private val flag: Any,
    private val secondFlag: Any,
    private val playerView: Any,
    private val released: Any?,
    private val player: Any,
    private val kind: Int
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke() {
        when (kind) {
            0 -> {
                val navController = owner as NavController
                val overlayVisible = flag as MutableState<Boolean>
                val pickerVisible = secondFlag as MutableState<Boolean>
                val viewState = playerView as MutableState<PlayerView?>
                val releasedState = released as MutableState<Boolean>
                val playerState = player as MutableState<ExoPlayer?>
                try {
                    // Each back press undoes one layer: first the overlay, then the channel picker,
                    // then the visible controller. Only when none applies is the player released and
                    // navigation done.
                    if (overlayVisible.value) overlayVisible.value = false
                    else if (pickerVisible.value) pickerVisible.value = false
                    else if (viewState.value?.isControllerFullyVisible == true) {
                        viewState.value?.hideController()
                    } else {
                        try {
                            // Sets the released flag before release, so a second pass skips releasing
                            // the player again.
                            if (!releasedState.value) { releasedState.value = true; playerState.value?.release() }
                        } catch (ex: Exception) { Log.e("PlayerScreen", "BackHandler0", ex) }
                        // Runs even if release threw, because the inner catch handles that.
                        navController.popBackStack()
                    }
                } catch (ex: Exception) { Log.e("PlayerScreen", "BackHandler", ex) }
            }
        }
    }
}
