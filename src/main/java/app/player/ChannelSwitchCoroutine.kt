/*
 * Switches playback to the channel at the stored index. It clamps that index into the list,
 * resolves the stream URL, publishes the channel's name, logo and URL to the shared states, and
 * reloads the existing player with a new media source. Nothing happens unless a switch is
 * requested, the list is non-empty and an account is present. If no player exists yet, only the
 * states change before the buffering flag is set.
 */
package app.player

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import models.IPTVAccount
import models.LiveModel
import models.Playback
import kotlinx.coroutines.Job

internal suspend fun channelSwitchCoroutine(
    switchRequested: Boolean,
    channels: List<LiveModel>,
    viewModel: Playback,
    playlist: IPTVAccount?,
    extension: String,
    context: Context,
    channelIndex: MutableIntState,
    retryCount: MutableIntState,
    streamJob: MutableState<Job?>,
    channelName: MutableState<String?>,
    channelLogo: MutableState<String?>,
    streamUrl: MutableState<String?>,
    player: MutableState<ExoPlayer?>,
    playerView: MutableState<PlayerView?>,
    isBuffering: MutableState<Boolean>
) {
    if (!switchRequested) return
    if (channels.isEmpty()) {
        Log.e("PlayerScreen", "No channels available, abort switching")
        return
    }

    // Clamping keeps an out-of-range index usable, and the clamped value is written back: with 5
    // channels, an index of 7 becomes 4 and -1 becomes 0.
    val safeIndex = channelIndex.intValue.coerceIn(0, channels.lastIndex)
    if (safeIndex != channelIndex.intValue) {
        channelIndex.intValue = safeIndex
    }
    viewModel.setCount(safeIndex)

    val channel = channels[safeIndex]
    // A null account returns here after the index and count are already updated, but before the
    // old stream job is cancelled.
    val account = playlist ?: return
    var resolvedUrl = channel.favoriteStreamUrl
    val serverStreamId = channel.streamUrl
    val directStreamPath = channel.directSource
    // A new channel starts with a fresh retry budget, and any previous stream job is cancelled so
    // it does not keep running for the old channel.
    retryCount.intValue = 0
    streamJob.value?.cancel()
    // URL precedence is directSource, then the channel's favoriteStreamUrl, then a URL built from
    // the account; streamUrl holds the Xtream stream id, or the M3U entry's URL. For xtream the built form is base/live/user/pass/streamId.extension, with one
    // trailing slash removed from the base so the path has no double slash.
    if (!directStreamPath.isNullOrEmpty()) {
        resolvedUrl = directStreamPath
    } else if (resolvedUrl.isEmpty()) {
        resolvedUrl = if (account.type.equals("xtream", true)) {
            "${account.url.removeSuffix("/")}/live/${account.username}/${account.password}/$serverStreamId.$extension"
        } else {
            serverStreamId
        }
    }

    viewModel.setTitle(serverStreamId)
    channelName.value = channel.name
    channelLogo.value = channel.iconUrl
    val channelReferer = channel.httpReferrer?.takeIf { it.isNotEmpty() }
    streamUrl.value = resolvedUrl
    val mediaSource = createMediaSource(context, resolvedUrl, channelReferer)
    val currentPlayer = player.value
    // The old source is stopped and the surface re-attached before the new source is prepared, so
    // the reused player renders into the current view.
    if (currentPlayer != null) {
        currentPlayer.stop()
        currentPlayer.clearVideoSurface()
        playerView.value?.apply {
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
    isBuffering.value = true
}
