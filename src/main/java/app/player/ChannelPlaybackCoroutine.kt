/*
 * Suspend block that plays the channel currently held in channelState. It copies the channel name
 * into nameState and then, only if a player exists, stops it, rebinds it to the player view, and
 * loads the channel's stream with an optional Referer header. Nothing happens when no channel is
 * selected. The name is still updated when a channel is selected but no player exists yet. The
 * three state holders are shared with the caller, and each is read at the moment this block runs.
 */
package app.player

import android.util.Log
import android.view.SurfaceView
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import models.FavoriteItem
import kotlinx.coroutines.CoroutineScope

class ChannelPlaybackCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Read once per run; a later change needs another run of this block to take effect.
     */
    private val channelState: MutableState<FavoriteItem?>
    private val nameState: MutableState<String?>
    private val playerState: MutableState<ExoPlayer?>
    private val playerViewState: MutableState<PlayerView?>
    constructor(
        channelState: MutableState<FavoriteItem?>,
        nameState: MutableState<String?>,
        playerState: MutableState<ExoPlayer?>,
        playerViewState: MutableState<PlayerView?>
    ) {
        this.channelState = channelState
        this.nameState = nameState
        this.playerState = playerState
        this.playerViewState = playerViewState
    }
    override suspend fun invoke(scope: CoroutineScope) {
        val selectedChannel = channelState.value
        if (selectedChannel != null) {
            val referrer = selectedChannel.httpReferrer
            val streamUrl = selectedChannel.streamUrl
            // Set before the player check, so the title changes even when no player exists yet.
            nameState.value = selectedChannel.name
            Log.e("FavoritesScreen", "Channel URL: $streamUrl")
            val exoPlayer = playerState.value
            if (exoPlayer != null) {
                // The old stream is stopped and its surface released before the player is rebound
                // and given the new source.
                exoPlayer.stop()
                exoPlayer.clearVideoSurface()
                val view = playerViewState.value
                if (view != null) {
                    view.player = exoPlayer
                    val surface = view.videoSurfaceView
                    // Only a SurfaceView is attached directly. Any other surface type, or none, is
                    // left to the binding made through view.player.
                    val surfaceView = if (surface is SurfaceView) surface else null
                    if (surfaceView != null) {
                        exoPlayer.setVideoSurfaceView(surfaceView)
                    }
                    view.invalidate()
                    view.requestLayout()
                }
                // The state is read again, so a missing view skips the resize and scaling without
                // error.
                playerViewState.value?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                playerViewState.value?.videoSurfaceView?.apply {
                    // Scales the surface by 1 percent on each axis, so a 1920 by 1080 surface
                    // draws at about 1939 by 1091 pixels.
                    scaleX = 1.01f
                    scaleY = 1.01f
                }
                Log.e("FavoritesScreen", "httpReferrer: $referrer")
                // Null and empty referrers are treated alike, and neither sends a Referer header.
                val headers = if (referrer != null && referrer.length > 0) referrer else null

                val httpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
                    // Lets a redirect switch between http and https instead of failing.
                    setAllowCrossProtocolRedirects(true)
                    headers?.let { headerValue -> setDefaultRequestProperties(mapOf("Referer" to headerValue)) }
                }
                val exoMediaItem = MediaItem.fromUri(streamUrl)
                // DefaultMediaSourceFactory picks the media source type from the URI, and every
                // request goes through the HTTP factory above.
                val mediaSource = DefaultMediaSourceFactory(httpDataSourceFactory).createMediaSource(exoMediaItem)
                exoPlayer.setMediaSource(mediaSource)
                // Playback starts once prepare has buffered enough, because playWhenReady is set
                // right after.
                exoPlayer.prepare()
                exoPlayer.setPlayWhenReady(true)
            }
        }
    }
}
