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
    private val visible: Any?,
    private val player: Any,
    private val kind: Int
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke() {
        when (kind) {
            0 -> {
                val nc = owner as NavController
                val f = flag as MutableState<Boolean>
                val s = secondFlag as MutableState<Boolean>
                val pv = playerView as MutableState<PlayerView?>
                val pb = visible as MutableState<Boolean>
                val ep = player as MutableState<ExoPlayer?>
                try {
                    // Each back press undoes one layer: first flag, then second flag, then the
                    // visible controller. Only when none applies is the player released and
                    // navigation done.
                    if (f.value) f.value = false
                    else if (s.value) s.value = false
                    else if (pv.value?.isControllerFullyVisible == true) {
                        pv.value?.hideController()
                    } else {
                        try {
                            // Sets pb before release, so a second pass skips releasing the player
                            // again.
                            if (!pb.value) { pb.value = true; ep.value?.release() }
                        } catch (ex: Exception) { Log.e("PlayerScreen", "BackHandler0", ex) }
                        // Runs even if release threw, because the inner catch handles that.
                        nc.popBackStack()
                    }
                } catch (ex: Exception) { Log.e("PlayerScreen", "BackHandler", ex) }
            }
        }
    }
}
