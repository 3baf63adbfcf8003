package app.player

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.media3.ui.compose.PlayerSurfaceKt

/** Single-argument callback whose work is chosen by [caseIndex]; every case uses [playerState]. */
class PlayerSurfaceLambda(
    val playerState: MutableState<*>?,
    val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Cases 0 to 3 make the same call. Any other index requires p1 to be a View.
        return when (caseIndex) {
            0, 1, 2, 3 -> {
                a0.g_2.y(p1 as k1.u_2, playerState)
                Unit
            }

            else -> PlayerSurfaceKt.b(playerState, p1 as View)
        }
    }
}
