/*
 * Switches playback to the stream held in selectedStream: it records the stream's channel
 * position, picks a URL, builds an HTTP media source and restarts the shared ExoPlayer with it.
 * Nothing happens when no stream is selected or no account is given.
 */
package app.player

import android.view.SurfaceView
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.account.LiveViewModel
import kotlinx.coroutines.CoroutineScope
import models.IPTVAccount
import models.LiveModel

class StreamPlayback(
    private val account: IPTVAccount?,
    private val channels: List<LiveModel>,
    private val liveViewModel: LiveViewModel,
    private val streamExtension: String,
    private val selectedStream: MutableState<LiveModel?>,
    private val titleState: MutableState<String?>,
    private val player: MutableState<ExoPlayer?>,
    private val playerViewState: MutableState<PlayerView?>,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val model = selectedStream.value ?: return
        val streamId = model.streamUrl
        val directSource = model.directSource
        val streamUrl = model.favoriteStreamUrl
        val accountData = account ?: return
        // indexOfFirst gives -1 when no entry matches, and coerceIn turns that into 0, as it does
        // for an empty list.
        val selectedIndex = channels.indexOfFirst { it.streamUrl == streamId }
        liveViewModel.playingIndex.intValue = selectedIndex.coerceIn(0, maxOf(0, channels.lastIndex))

        // The URL is chosen in order: a non-empty direct source, then a non-empty favorite URL,
        // then for Xtream accounts one built from the account's details, otherwise the stream id
        // itself. A trailing slash on the base is removed, so base B/, user u, password p, stream
        // 42 and extension ts give B/live/u/p/42.ts.
        val finalStreamUrl = when {
            !directSource.isNullOrEmpty() -> directSource
            streamUrl.length > 0 -> streamUrl
            accountData.type.equals("xtream", ignoreCase = true) -> {
                "${accountData.url.removeSuffix("/")}/live/${accountData.username}/${accountData.password}/$streamId.$streamExtension"
            }
            else -> streamId
        }
        // The view model's title gets the stream id, while titleState gets the display name.
        liveViewModel.setTitle(streamId)
        titleState.value = model.name
        // A Referer header is sent only for a non-empty referrer; cross-protocol redirects are
        // always followed.
        val referer = model.httpReferrer.takeIf { !it.isNullOrEmpty() }
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(true)
            if (referer != null) {
                setDefaultRequestProperties(mapOf("Referer" to referer))
            }
        }
        val mediaItem = MediaItem.fromUri(finalStreamUrl)
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem)
        // Without a player the method returns here, but the title and playing index have already been
        // updated.
        val exoPlayer = player.value ?: return
        // The old stream is stopped and its surface detached before rebinding, so video renders
        // onto the view's current SurfaceView; other surface types are left unset.
        exoPlayer.stop()
        exoPlayer.clearVideoSurface()
        playerViewState.value?.let { playerView ->
            playerView.player = exoPlayer
            playerView.videoSurfaceView?.let { surface ->
                if (surface is SurfaceView) {
                    exoPlayer.setVideoSurfaceView(surface)
                }
            }
            playerView.invalidate()
            playerView.requestLayout()
        }
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }
}
