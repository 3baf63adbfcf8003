/*
 * Factory that AndroidView-style hosts call with a Context to build the player view. It creates a
 * PlayerView and publishes it to viewState, and sets the controller, fill resize and timeout. It
 * then inflates an extra controls layout into the controller and fills in the title and bitrate.
 * Last, it attaches the current player. The bitrate and player states are read once at creation,
 * so later changes to them are not applied by this factory.
 */
package app.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.compose.runtime.MutableState
import club.joytv.tv.R

class PlayerViewFactory2(
    private val hideControls: Boolean,
    private val title: String,
    private val viewState: MutableState<PlayerView?>,
    private val bitrateState: MutableState<String>,
    private val playerState: MutableState<ExoPlayer?>
) : (Context) -> View {
    override fun invoke(ctx: Context): View {
        // The view is published before it is configured, so any reader of viewState gets the same
        // instance that is set up below.
        val playerView = PlayerView(ctx).also { viewState.value = it }
        playerView.useController = !hideControls
        // FILL stretches video to the view's bounds without keeping the aspect ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // Controls hide after 4000 ms, which is 4 seconds, without input. Touch does not hide
        // them, because of the next line.
        playerView.controllerShowTimeoutMs = 4000
        playerView.controllerHideOnTouch = false
        playerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The PlayerView layout must contain exo_controller, or this throws NullPointerException.
        val controlsView = playerView.findViewById<ViewGroup>(R.id.exo_controller)!!
        // Inflated with attachToRoot false, so the controller's layout params apply and addView
        // below attaches it.
        val inflatedView = LayoutInflater.from(ctx).inflate(R.layout.player_extra_controls, controlsView, false)
        playerView.keepScreenOn = true
        controlsView.addView(inflatedView)
        // Both text views must exist in player_extra_controls, because the assertion throws
        // otherwise.
        val titleTextView = inflatedView.findViewById<TextView>(R.id.extra_title)!!
        val bitrateTextView = inflatedView.findViewById<TextView>(R.id.extra_bitrate)!!
        val favoriteButton = inflatedView.findViewById<ImageButton>(R.id.extra_favorite)
        val logoImageView = inflatedView.findViewById<ImageView>(R.id.extra_logo)
        titleTextView.text = title
        // A snapshot of the bitrate at creation time, which is not updated afterwards here.
        bitrateTextView.text = bitrateState.value
        // May be null if no player exists yet, and the view then shows nothing until a player is
        // set elsewhere.
        playerView.player = playerState.value
        playerView.elevation = 0f
        playerView.setShowSubtitleButton(true)
        return playerView
    }
}
