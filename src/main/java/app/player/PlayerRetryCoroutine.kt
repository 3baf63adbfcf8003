/*
 * Waits eight seconds, logs the current retry count, then builds a media source from the stored
 * source string and referer and loads it into the stored ExoPlayer. The player and its PlayerView
 * come from shared Compose state, so the block uses whatever those states hold when the wait ends.
 * The public constructor always selects case 0, and the when has only an else branch, so every
 * instance runs this path. Exceptions thrown during the rebuild are logged, not rethrown.
 */
package app.player

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend block whose work is chosen by [caseIndex]; the remaining properties hold
 * the values captured for that case.
 */
class PlayerRetryCoroutine private constructor(
    val caseIndex: Int,
    val context: Any?,
    val referer: Any?,
    val retryState: Any?,
    val sourceState: Any?,
    val playerState: Any?,
    val playerViewState: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Case 0; only case 0 reads context.
     */
    constructor(
        context: Context?,
        referer: String?,
        retryState: MutableIntState?,
        sourceState: MutableState<String?>?,
        playerState: MutableState<ExoPlayer?>?,
        playerViewState: MutableState<PlayerView?>?
    ) : this(0, context, referer, retryState, sourceState, playerState, playerViewState)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            else -> {
                // delay is cancellable, so cancelling the surrounding scope during the wait ends
                // the block before any player work.
                delay(8000L)
                // The count is only read here; this block never increments it.
                Log.e("PlayerScreen", "Retry attempt " + (retryState as MutableIntState).intValue)
                try {
                    val source: BaseMediaSource = createMediaSource(
                        context as Context,
                        (sourceState as MutableState<*>).value as String,
                        referer as String?
                    )
                    // With no stored player, the new source is built but never used.
                    val player = (playerState as MutableState<*>).value as ExoPlayer?
                    if (player != null) {
                        player.stop()
                        // The player is stopped and has no surface until the view, if present,
                        // gives it one below.
                        player.clearVideoSurface()
                        val playerView = (playerViewState as MutableState<*>).value as PlayerView?
                        if (playerView != null) {
                            playerView.player = player
                            // The as? cast gives null for any other surface type, and then only
                            // the PlayerView binding above supplies one.
                            val surfaceView = playerView.videoSurfaceView as? SurfaceView
                            if (surfaceView != null) {
                                player.setVideoSurfaceView(surfaceView)
                            }
                            playerView.invalidate()
                            playerView.requestLayout()
                        }
                        player.setMediaSource(source)
                        player.prepare()
                        // Setting playWhenReady after prepare starts playback once enough media is
                        // buffered.
                        player.playWhenReady = true
                    }
                } catch (e: Exception) {
                    Log.e("PlayerScreen", "Retry failed", e)
                }
                // Unit is returned both on success and after a caught failure.
                return Unit
            }
        }
    }
}
