package app.player

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * Attaches the state listener to the current player, if there is one.
 */
private fun PlayerListenerEffect(
    playerHolder: MutableState<*>,
    playerRef: kotlin.jvm.internal.z_2,
    surfaceViewState: MutableState<*>,
    statusText: MutableState<*>,
    autoPlay: Boolean,
    coroutineScope: CoroutineScope,
    context: Context,
    selectedState: MutableState<*>,
    focused: t0.x0_2,
    currentChannel: String,
    qualityState: MutableState<*>,
    exoPlayerState: MutableState<ExoPlayer?>,
    titleState: MutableState<*>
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
    a0.g1_2(listener, 6, exoPlayerState)
}
