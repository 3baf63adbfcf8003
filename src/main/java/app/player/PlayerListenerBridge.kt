package app.player

import androidx.compose.runtime.MutableState

class PlayerListenerBridge(
    val playerViewState: MutableState<androidx.media3.ui.PlayerView?>,
    val resolutionState: MutableState<String>
) : androidx.media3.common.Player.Listener {

    override fun onTracksChanged(tracks: androidx.media3.common.Tracks) {
        // Monta o texto da qualidade com a altura (ou o bitrate) do primeiro formato de faixa com bitrate conhecido
        val videoFormats = tracks.groups.filter { it.type == androidx.media3.common.C.TRACK_TYPE_VIDEO }.flatMap { group ->
            (0 until group.mediaTrackGroup.length).map { i -> group.mediaTrackGroup.getFormat(i) }
        }
        // Formats come from the video track groups only; the first with a positive bitrate wins,
        // and if none has one the text is left unchanged.
        val activeVideo = videoFormats.find { it.bitrate > 0 }
        if (activeVideo != null) {
            // Bitrate is divided by 1000 with integer truncation, e.g. 2500999 gives "2500 kbps".
            val heightText = if (activeVideo.height > 0) "${activeVideo.height}p" else "${activeVideo.bitrate / 1000} kbps"
            resolutionState.value = heightText
        }
    }

    override fun onVideoSizeChanged(videoSize: androidx.media3.common.VideoSize) {
        resolutionState.value = "${videoSize.width}x${videoSize.height}"
        // A zero height gives 1f, which falls between both thresholds, so no axis is scaled.
        val aspectRatio = if (videoSize.height != 0) videoSize.width.toFloat() / videoSize.height else 1f
        
        // Modo FIT; vídeos verticais ou muito largos recebem uma ampliação de 5% em um dos eixos
        playerViewState.value?.setResizeMode(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT)
        val surface = playerViewState.value?.videoSurfaceView
        // Both scales are reset first so a zoom from a previous video does not carry over.
        surface?.scaleX = 1f
        surface?.scaleY = 1f

        // 1080x1920 gives 0.5625, so X grows by 5%; 2560x1080 gives about 2.37, so Y grows.
        if (aspectRatio < 1f) {
            surface?.scaleX = 1.05f
        } else if (aspectRatio > 1.9f) {
            surface?.scaleY = 1.05f
        }
    }
}
