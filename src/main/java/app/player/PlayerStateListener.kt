/*
 * Listens to an ExoPlayer and mirrors its events into Compose state holders: the media title, a
 * quality label and an unsupported-audio flag. On playback errors it either flags an audio failure
 * or schedules a retry coroutine. That coroutine shares the retry counter, stream URL, player and
 * view holders with this listener. A toast is shown once the retry limit is reached.
 */
package app.player

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.util.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Writes playback state into the given holders and owns the retry schedule for the stream. Its
 * fields are shared with the coroutines it launches.
 */
class PlayerStateListener(
    val qualityLabel: MutableState<String>,
    val ac3Unsupported: Boolean,
    val unsupportedError: MutableState<Boolean>,
    val mediaTitle: MutableState<String?>,
    val retryEnabled: Boolean,
    val scope: CoroutineScope,
    val context: Context,
    val retryJob: MutableState<Job?>,
    val retryCounter: MutableIntState,
    val referer: String,
    val streamUrlState: MutableState<String?>,
    val playerState: MutableState<ExoPlayer?>,
    val playerViewState: MutableState<PlayerView?>,
) : Player.Listener {
    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
        // A missing item, metadata or title leaves the previous title in place rather than
        // clearing it.
        item
            ?.mediaMetadata
            ?.title
            ?.toString()
            ?.let { mediaTitle.value = it }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("PlayerScreen", "Playback error", error)

        // An audio track init failure sets the unsupported flag instead of retrying; when
        // retryEnabled is false, every other error is only logged.
        if (error.errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED) {
            unsupportedError.value = true
        } else if (retryEnabled) {
            // Any earlier retry job is cancelled before the limit is checked, including on the
            // error that exhausts it.
            retryJob.value?.cancel(null)
            val counter = retryCounter
            // Retry up to five times before giving up on the stream.
            if (counter.intValue < 5) {
                // The counter is raised before launching, so with intValue at 4 it becomes 5 and a
                // retry starts, and the next error sees 5 and shows the toast.
                counter.intValue = counter.intValue + 1
                // The job is stored so that a later error can cancel it before scheduling another.
                retryJob.value =
                    scope.launch {
                        PlayerRetryCoroutine(
                            context,
                            referer,
                            retryCounter,
                            streamUrlState,
                            playerState,
                            playerViewState,
                        )(this)
                    }
            } else {
                CommonUtils.showToast(context, Toast.LENGTH_LONG, "Stream failed. Please try another channel.")
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Formats are flattened across all groups in group order, so the first match below depends
        // on that order.
        val formats =
            tracks.groups.flatMap { group ->
                val trackGroup = group.mediaTrackGroup
                (0 until trackGroup.length).map { trackGroup.getFormat(it) }
            }
        // A height of 720 gives "720p"; otherwise a bitrate of 256000 gives "256 kbps", with
        // integer division dropping any remainder.
        formats.firstOrNull { it.bitrate > 0 }?.let { format ->
            qualityLabel.value =
                if (format.height > 0) {
                    "${format.height}p"
                } else {
                    "${format.bitrate / 1000} kbps"
                }
        }

        val hasAc3 =
            tracks.groups.any { group ->
                val trackGroup = group.mediaTrackGroup
                (0 until trackGroup.length).any {
                    // This is a case-insensitive substring match, so a MIME type such as
                    // "audio/eac3" also counts.
                    trackGroup.getFormat(it).sampleMimeType?.contains("ac3", ignoreCase = true) == true
                }
            }
        // The flag is only ever set here, never cleared.
        if (hasAc3 && !unsupportedError.value && ac3Unsupported) {
            unsupportedError.value = true
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // This overwrites any label set from tracks, so whichever callback fires last decides the
        // label.
        qualityLabel.value = "${videoSize.width}x${videoSize.height}"
    }
}
