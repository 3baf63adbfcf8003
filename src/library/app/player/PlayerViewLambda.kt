/*
 * A function object whose kind picks the result: kind 0 wraps the player in a PlayerDisposeResult
 * and ignores the argument, and any other kind needs a Context and returns a PlayerView showing
 * the player with its controller on.
 */
package app.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class PlayerViewLambda(
    private val player: ExoPlayer,
    private val kind: Int,
) : (Any?) -> Any {
     override fun invoke(p1: Any?): Any {
        return when (kind) {
                    0 -> PlayerDisposeResult(0, player)
                    else -> {
                        val it = p1 as Context
                        androidx.media3.ui.PlayerView(
                            it
                        ).apply {
                            setPlayer(player)
                            useController = true
                        }
                    }
                }
    }
}
