package app.player

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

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
                val nc = owner as a5.o0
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
                        nc.p()
                    }
                } catch (ex: Exception) { Log.e("PlayerScreen", "BackHandler", ex) }
            }
            else -> {
                // Updates a saveable holder and re-registers it when its registry or key changed
                val holder = owner as c1.a_2
                val saver = flag as c1.j
                val registry = secondFlag as c1.f_2
                val key = playerView as String
                val inputs = player as Array<Any?>
                var changed = false
                // The registry is compared by identity and the key by equality. A change in either
                // forces re-registration.
                if (holder.e !== registry) {
                    holder.e = registry
                    changed = true
                }
                if (holder.f != key) {
                    holder.f = key
                    changed = true
                }
                holder.d = saver
                holder.g = visible
                holder.h = inputs
                val entry = holder.i
                // The existing entry is torn down and re-registered only on such a change.
                // Otherwise the new values apply in place.
                if (entry != null && changed) {
                    (entry as a5.e0_2).Z()
                    holder.i = null
                    holder.b()
                }
            }
        }
    }
}
