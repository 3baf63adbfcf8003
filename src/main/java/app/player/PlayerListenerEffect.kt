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
    playerHolder: MutableState<String>,
    playerRef: Boolean,
    surfaceViewState: MutableState<Boolean>,
    statusText: MutableState<String?>,
    autoPlay: Boolean,
    coroutineScope: CoroutineScope,
    context: Context,
    selectedState: MutableState<Job?>,
    focused: MutableIntState,
    currentChannel: String,
    qualityState: MutableState<String?>,
    exoPlayerState: MutableState<ExoPlayer?>,
    titleState: MutableState<PlayerView?>
): DisposableEffectScope.() -> DisposableEffectResult = {
    val listener = PlayerStateListener(
        playerHolder,
        playerRef,
        surfaceViewState,
        statusText,
        autoPlay,
        coroutineScope,
        context,
        selectedState,
        focused,
        currentChannel,
        qualityState,
        exoPlayerState,
        titleState
    )
    val player: Player? = exoPlayerState.value
    player?.addListener(listener)
    onDispose { exoPlayerState.value?.removeListener(listener) }
}
