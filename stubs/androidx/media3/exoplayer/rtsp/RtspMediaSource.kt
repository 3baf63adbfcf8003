// Stand-in for RtspMediaSource of androidx.media3:media3-exoplayer-rtsp, which the package registry
// does not serve. Only the members the app calls are here. It opens no stream: preparing it fails
// with an IOException, which ExoPlayer reports through the player's own error path
// (Player.Listener.onPlayerError).
package androidx.media3.exoplayer.rtsp

import androidx.media3.common.MediaItem
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator
import java.io.IOException

class RtspMediaSource private constructor(private val mediaItem: MediaItem) : BaseMediaSource() {

    class Factory {
        fun createMediaSource(mediaItem: MediaItem): RtspMediaSource = RtspMediaSource(mediaItem)
    }

    override fun getMediaItem(): MediaItem = mediaItem

    override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {}

    override fun maybeThrowSourceInfoRefreshError() {
        throw IOException("RTSP is not supported: " + mediaItem.localConfiguration?.uri)
    }

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
        throw IOException("RTSP is not supported")

    override fun releasePeriod(mediaPeriod: MediaPeriod) {}

    override fun releaseSourceInternal() {}
}
