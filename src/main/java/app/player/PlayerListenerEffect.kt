package app.player

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Attaches the state listener to the current player, if there is one.
 */
internal fun PlayerListenerEffect(
    qualityLabel: MutableState<String>,
    ac3Unsupported: Boolean,
    unsupportedError: MutableState<Boolean>,
    mediaTitle: MutableState<String?>,
    autoPlay: Boolean,
    coroutineScope: CoroutineScope,
    context: Context,
    retryJob: MutableState<Job?>,
    retryCounter: MutableIntState,
    referer: String,
    streamUrlState: MutableState<String?>,
    exoPlayerState: MutableState<ExoPlayer?>,
    playerViewState: MutableState<PlayerView?>
): DisposableEffectScope.() -> DisposableEffectResult = {
    val listener = PlayerStateListener(
        qualityLabel,
        ac3Unsupported,
        unsupportedError,
        mediaTitle,
        autoPlay,
        coroutineScope,
        context,
        retryJob,
        retryCounter,
        referer,
        streamUrlState,
        exoPlayerState,
        playerViewState
    )
    val player: Player? = exoPlayerState.value
    player?.addListener(listener)
    onDispose { exoPlayerState.value?.removeListener(listener) }
}
