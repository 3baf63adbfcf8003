/*
 * Polls the player every two seconds and restarts the current stream when its position stops
 * advancing while playback is requested. The shared position, stall time and retry count states
 * carry progress between polls. The retry count caps restarts at five, and after that each further
 * stall only shows a toast. A restart rebuilds the media source from the URL state and the given
 * referer, then reloads the same player.
 */
package app.player

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import android.widget.Toast
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay

internal suspend fun streamFreezeWatchdog(
    autoRestart: Boolean,
    context: Context,
    referer: String,
    playerState: MutableState<ExoPlayer?>,
    lastPosition: MutableLongState,
    frozenSince: MutableLongState,
    retryCount: MutableIntState,
    streamUrlState: MutableState<String?>,
    playerViewState: MutableState<PlayerView?>
) {
    if (!autoRestart) return
    // The first check waits two seconds, giving a new stream time to start before stalls are
    // counted.
    delay(2000)
    while (true) {
        val p = playerState.value
        if (p != null) {
            val pos = p.currentPosition
            // Counts as playing while playback is requested, whatever the player's state; a
            // paused player, even buffering or ready, is not a stall.
            val isPlaying = p.playWhenReady
            // Position unchanged while playing: count the stall, restart after 12 s
            if (pos == lastPosition.longValue && isPlaying) {
                // Each unchanged poll adds the 2000 ms interval, so six polls in a row reach 12000
                // and trigger a restart. Any movement or pause resets the count to zero.
                frozenSince.longValue += 2000
                if (frozenSince.longValue >= 12000) {
                    Log.e("PlayerScreen", ">>> Stream frozen, restarting...")
                    frozenSince.longValue = 0L
                    retryCount.intValue += 1
                    // Retries 1 through 5 reload the stream. The sixth stall and later ones fall
                    // to the toast, since retryCount keeps rising until a channel switch resets
                    // it.
                    if (retryCount.intValue <= 5) {
                        try {
                            // A null URL makes this cast throw, which the catch below logs, so the
                            // loop keeps polling.
                            val streamUrl = streamUrlState.value as String
                            // The referer goes in the same slot that channel
                            // switching fills with the channel referrer.
                            val mediaSource = createMediaSource(context, streamUrl, referer)
                            val currentPlayer = playerState.value
                            if (currentPlayer != null) {
                                currentPlayer.stop()
                                currentPlayer.clearVideoSurface()
                                playerViewState.value?.apply {
                                    setPlayer(currentPlayer)
                                    (videoSurfaceView as? SurfaceView)?.let { sv ->
                                        currentPlayer.setVideoSurfaceView(sv)
                                    }
                                    invalidate()
                                    requestLayout()
                                }
                                currentPlayer.setMediaSource(mediaSource)
                                currentPlayer.prepare()
                                currentPlayer.playWhenReady = true
                            }
                        } catch (e: Exception) {
                            Log.e("PlayerScreen", "freeze retry failed", e)
                        }
                    } else {
                        Toast.makeText(context, "Stream stopped. Try another channel.", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                frozenSince.longValue = 0L
            }
            lastPosition.longValue = pos
        }
        if (!autoRestart) break
        delay(2000)
    }
}
