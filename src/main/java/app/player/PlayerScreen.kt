package app.player

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.zIndex
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.NavHostController
import app.account.StateViewModel
import app.account.LiveChannelViewModel
import app.account.ListFilterViewModel
import app.account.LiveViewModel
import models.Playback
import java.util.Locale

@Composable
fun PlayerContent(
    stateViewModel: StateViewModel, navController: NavHostController, mediaUrl: String,
    channelName: String, streamId: String?, categoryId: String,
    audioTrack: Boolean, source: String
) {
    val context = LocalContext.current
    val coroutineScope    = rememberCoroutineScope()
    val sideChannelTid    = remember { mutableStateOf<ExoPlayer?>(null) }
    val showAudioFallback = remember { mutableStateOf(false) }
    val currentAudioMode  = remember { mutableStateOf("Auto") }
    val requestedUrl      = remember { mutableStateOf(mediaUrl) }
    val hasResolvedUrl    = remember { mutableStateOf(true) }
    val currentChannelId  = remember { mutableStateOf(streamId ?: "") }
    val currentChName     = remember { mutableStateOf(channelName) }
    val currentChannelPos = remember { mutableIntStateOf(0) }
    val isLoading         = remember { mutableStateOf<Boolean?>(null) }

    // Lowercasing with Locale.ROOT keeps these device checks independent of the user's locale,
    // such as Turkish dotted and dotless i.
    val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
    val model        = Build.MODEL.lowercase(Locale.ROOT)
    val hardware     = Build.HARDWARE.lowercase(Locale.ROOT)
    val device       = Build.DEVICE.lowercase(Locale.ROOT)

    val liveChannelViewModel: LiveChannelViewModel = viewModel()
    val iptvAccount   = stateViewModel.selectedAccount.value
    val streamFormat  = stateViewModel.streamFormat.value
    val decoderNotice = remember { mutableStateOf<Int?>(null) }

    // Each ViewModel is scoped to the current back stack entry, so it lives as long as that entry.
    // Any source other than "series" or "favorite" uses LiveViewModel. The `!!` throws if there is
    // no current entry.
    val playerTimestampMessages: Playback = when {
        source == "series" -> {
            val e = navController.currentBackStackEntry!!
            viewModel<ListFilterViewModel>(e, key = null, extras = e.defaultViewModelCreationExtras)
        }
        source == "favorite" -> {
            val e = navController.currentBackStackEntry!!
            viewModel<LiveChannelViewModel>(e, key = null, extras = e.defaultViewModelCreationExtras)
        }
        else -> {
            val e = navController.currentBackStackEntry!!
            viewModel<LiveViewModel>(e, key = null, extras = e.defaultViewModelCreationExtras)
        }
    }

    val channels           by playerTimestampMessages.config.collectAsState()
    // The starting index is read from count only once, on first composition. Later changes to
    // count do not move the selection.
    val selectedChannelIdx = remember { mutableIntStateOf(playerTimestampMessages.count) }
    val prevChannelIdx     = remember { mutableIntStateOf(playerTimestampMessages.count) }
    val showChannelPicker  = remember { mutableStateOf(false) }
    val watchdogMessage    = remember { mutableStateListOf<Any>() }
    val listState          = rememberLazyListState()
    val skipInProgress     = remember { mutableStateOf(false) }
    // Specific devices (by device code or hardware name) that get special playback handling
    val isTv = device.contains("blueline", ignoreCase = true) ||
        device.contains("raven", ignoreCase = true) ||
        hardware.contains("sun50iw9p1", ignoreCase = true)
    val extraScope         = rememberCoroutineScope()
    val appLifecycleOwner  = LocalLifecycleOwner.current
    val continuePlayback   = remember { mutableLongStateOf(0L) }
    val continuePlayListen = remember { mutableLongStateOf(0L) }

    // Keyed on the player instance, so the observer is re-registered whenever the player is
    // replaced and always removed on dispose. The player pauses when the host pauses and resumes
    // playing on resume.
    DisposableEffect(appLifecycleOwner, sideChannelTid.value) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE  -> { sideChannelTid.value?.pause()  }
                Lifecycle.Event.ON_RESUME -> { sideChannelTid.value?.playWhenReady = true; sideChannelTid.value?.play() }
                else -> {}
            }
        }
        appLifecycleOwner.lifecycle.addObserver(observer)
        onDispose { appLifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(skipInProgress.value) {
        handleSkipRequest(context, showAudioFallback, sideChannelTid, skipInProgress, categoryId, requestedUrl)
    }

    // This effect reruns, cancelling the previous run, whenever the selected index or the channel
    // list changes.
    LaunchedEffect(selectedChannelIdx.intValue, channels) {
        loadSelectedChannel(
            audioTrack, channels, playerTimestampMessages, iptvAccount, streamFormat, context,
            selectedChannelIdx, currentChannelPos, isLoading, currentChannelId, currentChName,
            requestedUrl, sideChannelTid, decoderNotice, hasResolvedUrl
        )
    }

    LaunchedEffect(prevChannelIdx.intValue, showChannelPicker.value) {
        scrollToChannel(listState, channels, showChannelPicker, prevChannelIdx)
    }

    // Keyed on the player instance, so preparation runs again each time a new player is set.
    LaunchedEffect(sideChannelTid.value) {
        preparePlayer(
            audioTrack, context, categoryId, sideChannelTid, continuePlayback, continuePlayListen,
            currentChannelPos, requestedUrl, decoderNotice
        )
    }

    // observePlayer must return the disposal result. Its cleanup runs before the next player's
    // observers are attached.
    DisposableEffect(sideChannelTid.value) {
        observePlayer(
            currentAudioMode, isTv, skipInProgress, currentChannelId, audioTrack, coroutineScope, context,
            isLoading, currentChannelPos, categoryId, requestedUrl, sideChannelTid, decoderNotice
        )
    }

    // Restarting on every visibility change cancels any pending hide, so the timer starts over.
    LaunchedEffect(hasResolvedUrl.value) {
        autoHideControls(hasResolvedUrl)
    }

    // The Unit key makes this run once while the screen is composed. The returned result undoes it
    // on exit.
    DisposableEffect(Unit) {
        enterPlayerMode(context)
    }

    BackHandler(enabled = false) {
        handleBack(navController, hasResolvedUrl, showChannelPicker, decoderNotice, showAudioFallback, sideChannelTid)
    }

    // focusable() is needed so the Box can take focus and receive the key events handled below.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .focusable()
            .pointerInput(Unit) { handleTaps(hasResolvedUrl) }
            .onKeyEvent {
                handlePlayerKey(
                    it, audioTrack, playerTimestampMessages, channels, showChannelPicker,
                    selectedChannelIdx, prevChannelIdx, hasResolvedUrl, decoderNotice
                )
            }
    ) {
        // Hosts the native player view
        AndroidView(
            factory = { createPlayerView(it, audioTrack, streamId, decoderNotice, currentAudioMode, sideChannelTid) },
            modifier = Modifier.matchParentSize(),
            update = { updatePlayerView(it, decoderNotice, sideChannelTid) }
        )

        // The zIndex of 3 draws the picker above the controls overlay, which is at 2. An offset of
        // -it slides it in and out by its full width from the left.
        AnimatedVisibility(
            visible = showChannelPicker.value,
            modifier = Modifier.zIndex(3f),
            enter = slideInHorizontally(initialOffsetX = { -it }) + fadeIn(),
            exit = slideOutHorizontally(targetOffsetX = { -it }) + fadeOut()
        ) {
            ChannelsPanelContent(
                listState, channels, playerTimestampMessages, showChannelPicker, prevChannelIdx, selectedChannelIdx
            )
        }

        // The overlay fades in over 300 ms.
        AnimatedVisibility(
            visible = hasResolvedUrl.value,
            modifier = Modifier.align(Alignment.BottomCenter).zIndex(2f),
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut()
        ) {
            PlayerControlsOverlay(
                navController, showAudioFallback, sideChannelTid, currentChName, currentChannelId, currentAudioMode
            )
        }
    }
}
/**
 * This builds a media source whose type is inferred from the URL. Anything not recognised as HLS,
 * SmoothStreaming, DASH or RTSP is played as progressive media.
 */
fun createMediaSource2(context: Context, streamUrl: String, referer: String?): BaseMediaSource {
    val uri = Uri.parse(streamUrl)
    // Connect times out after 15 s and reads after 30 s. Redirects between http and https are
    // followed.
    val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent("StreamApp/1.0")
        .setAllowCrossProtocolRedirects(true)
        .setKeepPostFor302Redirects(true)
        .setConnectTimeoutMs(15_000)
        .setReadTimeoutMs(30_000)
        .setTransferListener(null)
        .apply {
            // A Referer header is sent only when a non-empty value is given.
            if (!referer.isNullOrEmpty()) {
                setDefaultRequestProperties(mapOf("Referer" to referer))
            }
        }
        .setKeepPostFor302Redirects(true)
    // DefaultDataSource also serves local schemes such as file and content, and hands http(s) to
    // the factory above.
    val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
    return run {
        Util.inferContentType(uri)
        val type = Util.inferContentType(uri)
        when (type) {
            C.CONTENT_TYPE_HLS  -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_SS   -> SsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            // RTSP uses its own transport, so it does not take the HTTP data source factory.
            C.CONTENT_TYPE_RTSP -> RtspMediaSource.Factory()
                .createMediaSource(MediaItem.fromUri(uri))
            else -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }
}
