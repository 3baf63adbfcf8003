/*
 * Builds two Compose screens around Media3's ExoPlayer: a full-screen player that moves through a
 * channel list owned by the screen it was opened from, and a favourites screen with a search
 * field, a list and a small preview player. In the full-screen player, the route arguments seed
 * remembered states (URL, title, logo). Effects keyed on those states build the player, load a
 * stream, switch channels, restart helpers and attach listeners. Every helper receives the same
 * MutableState holders rather than copies, so they all read and write one shared set of values.
 * createMediaSource turns a URL into a source whose type comes from the URI. The favourites screen
 * creates its own player on entry and releases it on dispose.
 */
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
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.zIndex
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
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import app.account.StateViewModel
import app.account.LiveChannelViewModel
import app.account.ListFilterViewModel
import app.account.LiveViewModel
import models.LiveModel
import models.Playback
import java.util.Locale
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import models.FavoriteItem

/**
 * Full-screen player for one route. streamUrl, channelName and logoUrl only seed remembered states
 * on the first composition, so later changes to these parameters do not reset them. httpReferrer
 * is passed to every place that loads a stream. vmMode picks which earlier screen's view model
 * supplies the channel list.
 */
@Composable
fun PlayerContent(
    dependencies: StateViewModel, navController: NavController, streamUrl: String,
    logoUrl: String, channelName: String, httpReferrer: String,
    isLive: Boolean, vmMode: String
) {
    val context = LocalContext.current
    val coroutineScope    = rememberCoroutineScope()
    // Null until the player is built; several effects below are keyed on this instance, so
    // assigning a new player disposes and restarts each of them.
    val playerState       = remember { mutableStateOf<ExoPlayer?>(null) }
    // Once true, preparePlayer returns at once and neither builds nor loads anything; it is also
    // handed to back handling and the controls panel.
    val playerReleased    = remember { mutableStateOf(false) }
    val qualityLabel      = remember { mutableStateOf("Auto") }
    // Holds the URL the player should load next; a null value makes preparePlayer stop after
    // building the player.
    val requestedUrl      = remember { mutableStateOf<String?>(streamUrl) }
    val controlsVisible   = remember { mutableStateOf(true) }
    val channelTitle      = remember { mutableStateOf<String?>(channelName) }
    val channelLogo       = remember { mutableStateOf<String?>(logoUrl) }
    // One counter and one job holder, shared by the channel switch, watchdog and listener helpers,
    // so a retry started by one of them is visible to the others.
    val retryCount        = remember { mutableIntStateOf(0) }
    val retryJob          = remember { mutableStateOf<Job?>(null) }

    // Lowercased with Locale.ROOT so the result does not depend on the device language; the
    // contains checks below also ignore case.
    val hardware     = Build.HARDWARE.lowercase(Locale.ROOT)
    val device       = Build.DEVICE.lowercase(Locale.ROOT)

    val liveChannelViewModel: LiveChannelViewModel = viewModel()
    // Read at composition time; the channel switch effect is not keyed on these values, so a
    // change to them alone does not rerun it.
    val iptvAccount   = dependencies.selectedAccount.value
    val streamFormat  = dependencies.streamFormat.value
    val playerViewState = remember { mutableStateOf<PlayerView?>(null) }

    // Each ViewModel is the one of the screen the player was opened from (the previous back stack
    // entry), so its list and count are that screen's. Any vmMode other than "series" or
    // "favorite" uses LiveViewModel. The `!!` throws if there is no previous entry.
    val playback: Playback = when {
        vmMode == "series" -> {
            val e = navController.previousBackStackEntry!!
            viewModel<ListFilterViewModel>(e, key = null, extras = e.defaultViewModelCreationExtras)
        }
        vmMode == "favorite" -> {
            val e = navController.previousBackStackEntry!!
            viewModel<LiveChannelViewModel>(e, key = null, extras = e.defaultViewModelCreationExtras)
        }
        else -> {
            val e = navController.previousBackStackEntry!!
            viewModel<LiveViewModel>(e, key = null, extras = e.defaultViewModelCreationExtras)
        }
    }

    // Each new emission recomposes the screen and, being a key of the channel switch effect,
    // cancels and restarts that effect.
    val channels           by playback.config.collectAsState()
    // Both indexes start at the previous screen's count, read once. Changing the selected index
    // reruns the channel switch effect; changing the picker index reruns only the list scrolling
    // effect.
    val selectedChannelIdx = remember { mutableIntStateOf(playback.count) }
    val pickerChannelIdx   = remember { mutableIntStateOf(playback.count) }
    val showChannelPicker  = remember { mutableStateOf(false) }
    val listState          = rememberLazyListState()
    // Key of the prepare effect: false at first, so preparePlayer runs once on entry and again
    // each time this flag changes value.
    val unsupportedError   = remember { mutableStateOf(false) }
    // Specific devices (by device code or hardware name) that get special playback handling
    val ac3Unsupported = device.contains("blueline", ignoreCase = true) ||
        device.contains("raven", ignoreCase = true) ||
        hardware.contains("sun50iw9p1", ignoreCase = true)
    val appLifecycleOwner  = LocalLifecycleOwner.current
    // Start at zero and live as long as the screen, so they keep their values when a new player
    // restarts the watchdog.
    val lastPosition       = remember { mutableLongStateOf(0L) }
    val frozenSince        = remember { mutableLongStateOf(0L) }

    // The observer reads playerState at event time; removing it in onDispose means re-keying on a
    // new player never leaves two observers attached.
    DisposableEffect(appLifecycleOwner, playerState.value) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE  -> { playerState.value?.pause()  }
                // Both calls are skipped while the player is null; playWhenReady is set first so
                // playback also resumes once buffering ends.
                Lifecycle.Event.ON_RESUME -> { playerState.value?.playWhenReady = true; playerState.value?.play() }
                else -> {}
            }
        }
        appLifecycleOwner.lifecycle.addObserver(observer)
        onDispose { appLifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The player is built here on first composition if missing, and the current requestedUrl is
    // loaded into it.
    LaunchedEffect(unsupportedError.value) {
        preparePlayer(context, playerReleased, playerState, httpReferrer, requestedUrl)
    }

    // LaunchedEffect cancels the running switch coroutine whenever the selected index or the list
    // changes, so only the newest selection keeps working.
    LaunchedEffect(selectedChannelIdx.intValue, channels) {
        channelSwitchCoroutine(
            isLive, channels as List<LiveModel>, playback, iptvAccount, streamFormat, context,
            selectedChannelIdx, retryCount, retryJob, channelTitle, channelLogo,
            requestedUrl, playerState, playerViewState, controlsVisible
        )
    }

    LaunchedEffect(pickerChannelIdx.intValue, showChannelPicker.value) {
        // The helper's block runs in this effect's CoroutineScope and is cancelled as soon as the
        // picker index or the picker's visibility changes.
        SuspendTask(listState, channels, showChannelPicker, pickerChannelIdx, 5)(this)
    }

    // Keyed on the player instance, so the watchdog starts again each time a new player is set.
    LaunchedEffect(playerState.value) {
        // The watchdog gets the same retry counter and requestedUrl as the channel switch, so both
        // act on one shared retry state.
        streamFreezeWatchdog(
            isLive, context, httpReferrer, playerState, lastPosition, frozenSince,
            retryCount, requestedUrl, playerViewState
        )
    }

    // The listener effect must return the disposal result. Its cleanup runs before the next
    // player's observers are attached.
    DisposableEffect(playerState.value) {
        // The returned block is run with the DisposableEffectScope as receiver; its result is the
        // value this effect disposes.
        PlayerListenerEffect(
            qualityLabel, ac3Unsupported, unsupportedError, channelTitle, isLive, coroutineScope, context,
            retryJob, retryCount, httpReferrer, requestedUrl, playerState, playerViewState
        )(this)
    }

    LaunchedEffect(controlsVisible.value) {
        // Restarted on each show or hide of the controls, which cancels any block still running
        // from the previous change.
        SuspendTaskBundle(controlsVisible, 0)(this)
    }

    DisposableEffect(Unit) {
        // Keyed on Unit, so it runs once for the screen's life; the call's result is used as the
        // disposal result, so its cleanup runs when the screen leaves composition.
        ActionDispatcher(3, context)(null) as DisposableEffectResult
    }

    BackHandler {
        // Registered while this screen is composed, so it takes the system back press before
        // navigation does.
        BackHandlerAction(navController, controlsVisible, showChannelPicker, playerViewState, playerReleased, playerState, 0)()
    }

    // focusable lets the Box receive the key events handled below; a tap only ever sets the
    // controls to visible and never hides them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .focusable()
            .pointerInput(Unit) { detectTapGestures(onTap = { controlsVisible.value = true }) }
            .onKeyEvent(
                PlayerKeyHandler(
                    isLive, playback, channels, showChannelPicker,
                    selectedChannelIdx, pickerChannelIdx, controlsVisible, playerViewState
                )
            )
    ) {
        // Hosts the native player view
        AndroidView(
            factory = PlayerViewFactory2(isLive, channelName, playerViewState, qualityLabel, playerState),
            modifier = Modifier.matchParentSize(),
            update = { PlayerViewFactory(playerViewState, playerState).update(it as PlayerView) }
        )

        // An initial offset of -it starts the panel one full panel width to the left, so it slides
        // in from the left edge; zIndex 3 keeps it above the controls at 2.
        AnimatedVisibility(
            visible = showChannelPicker.value,
            modifier = Modifier.zIndex(3f),
            enter = slideInHorizontally(initialOffsetX = { -it }) + fadeIn(),
            exit = slideOutHorizontally(targetOffsetX = { -it }) + fadeOut()
        ) {
            ChannelsPanelContent(
                listState, channels, playback, showChannelPicker, pickerChannelIdx, selectedChannelIdx
            )(this)
        }

        // Controls sit at the bottom and fade in over 300 ms; the exit fade uses the default
        // timing.
        AnimatedVisibility(
            visible = controlsVisible.value,
            modifier = Modifier.align(Alignment.BottomCenter).zIndex(2f),
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut()
        ) {
            // The same name as the picker panel, but with a different parameter list, so this call
            // takes the controls' states: back release, player, logo, title and quality.
            ChannelsPanelContent(
                navController, playerReleased, playerState, channelLogo, channelTitle, qualityLabel
            )(this)
        }
    }
}

/**
 * Builds the player (PlayerSetup) unless back has already released it, then loads the route's
 * stream, with the Referer when one is given. Channel switching replaces it later.
 */
private suspend fun preparePlayer(
    context: Context, released: MutableState<Boolean>, player: MutableState<ExoPlayer?>,
    referer: String, streamUrl: MutableState<String?>
) {
    // Checked before anything else, so a relaunch of the effect after the player was released
    // neither builds nor loads a player.
    if (released.value) return
    if (player.value == null) {
        // coroutineScope suspends until PlayerSetup's block and any coroutines it launched finish,
        // so the player is in place before the URL is loaded below.
        coroutineScope { (PlayerSetup(context, player, null) as suspend CoroutineScope.() -> Unit)(this) }
    }
    // A null URL leaves a built but empty player.
    val url = streamUrl.value ?: return
    // If setup did not store a player, apply is skipped and nothing loads.
    player.value?.apply {
        // setMediaSource replaces whatever the player had loaded; prepare then starts loading the
        // new source.
        setMediaSource(createMediaSource(context, url, referer))
        prepare()
    }
}

fun createMediaSource(context: Context, streamUrl: String, referer: String?): BaseMediaSource {
    val uri = Uri.parse(streamUrl)
    val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent("StreamApp/1.0")
        .setAllowCrossProtocolRedirects(true)
        .setKeepPostFor302Redirects(true)
        .setConnectTimeoutMs(15_000)
        .setReadTimeoutMs(30_000)
        .setTransferListener(null)
        .apply {
            // A null or empty referer adds no header at all.
            if (!referer.isNullOrEmpty()) {
                setDefaultRequestProperties(mapOf("Referer" to referer))
            }
        }
        .setKeepPostFor302Redirects(true)
    // DefaultDataSource sends http and https to the factory above and handles local schemes such
    // as file and content itself.
    val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
    return run {
        val type = Util.inferContentType(uri)
        when (type) {
            C.CONTENT_TYPE_HLS  -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_SS   -> SsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            // The RTSP factory does not take dataSourceFactory, so the user agent, timeouts and
            // Referer set above do not apply to RTSP streams.
            C.CONTENT_TYPE_RTSP -> RtspMediaSource.Factory()
                .createMediaSource(MediaItem.fromUri(uri))
            else -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }
}

/**
 * The favourites screen ("favorites"): search and the live favourites on the left, a preview
 * player for the selected one on the right. Back releases the player and leaves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerScreen(dependencies: StateViewModel, navController: NavController) {
    // Scoped to this screen's own back stack entry, unlike PlayerContent, which takes view models
    // from the previous entry.
    val viewModel: LiveChannelViewModel = viewModel()
    val context = LocalContext.current
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // While true, the body shows only a centred spinner and none of the list or player.
    val isLoading by viewModel.loadingFlow.collectAsState()
    // The live favourites, narrowed by the search field (movies and series are in their "-1" lists).
    val favorites by viewModel.liveChannelsFlow.collectAsState()
    val searchQuery by viewModel.searchTextSource.collectAsState()
    // A new state for each new list, so the list content and the selection effect are rebuilt.
    val channelsState = remember(favorites) { mutableStateOf(favorites) }
    val listState = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }
    // Focus requesters shared by the key, focus, list and sync helpers, which all receive this
    // same list.
    val channelList = remember { mutableStateListOf<FocusRequester>() }
    val searchActive = remember { mutableStateOf(false) }
    // Null until a favourite is chosen; the preview area shows a prompt until both this and the
    // player are non-null.
    val selectedChannel = remember { mutableStateOf<FavoriteItem?>(null) }
    val exoPlayerState = remember { mutableStateOf<ExoPlayer?>(null) }
    val playerViewState = remember { mutableStateOf<PlayerView?>(null) }
    val qualityState = remember { mutableStateOf("") }
    // Holds the selected favourite's name once its playback starts.
    val statusState = remember { mutableStateOf<String?>("") }
    // Remembered without keys, so it keeps the first navController and player state holder for the
    // screen's life.
    val onBack = remember { PlayerCleanup(navController, exoPlayerState, 0) }
    // Wraps onBack so it returns Unit and fits both BackHandler and the navigation icon, which
    // then do the same thing.
    val onSearchExit = remember { { onBack.invoke(); Unit } }

    DisposableEffect(Unit) {
        // Runs after the first composition, so that first frame sees a null player and shows the
        // "Select a channel" prompt.
        exoPlayerState.value = ExoPlayer.Builder(context).build()
        onDispose { exoPlayerState.value?.release() }
    }
    // Every new selection plays in the preview player.
    LaunchedEffect(selectedChannel.value) {
        ChannelPlaybackCoroutine(selectedChannel, statusState, exoPlayerState, playerViewState)(this)
    }
    // System back and the top bar's navigation icon share this one lambda.
    BackHandler(onBack = onSearchExit)

    Scaffold(
        topBar = {
            TopAppBar(
                title = SettingsScreenLambda.FAVORITE_LIVE_CHANNELS_LABEL,
                navigationIcon = { IconButton(onClick = onSearchExit, content = SettingsScreenLambda.BACK_NAVIGATION_6) }
            )
        },
        content = PlayerScreen(
            isLoading, channelsState, viewModel, listState, scope, navController, onSearchExit, focusRequester,
            searchQuery, view, keyboardController, channelList, searchActive, selectedChannel, exoPlayerState,
            playerViewState, qualityState, statusState
        )
    )
}

/**
 * Returns the Scaffold body as a composable lambda; the remember and effect calls inside run only
 * when the Scaffold composes that lambda with its padding.
 */
private fun PlayerScreen(
    isLoading: Boolean,
    channelsState: MutableState<List<FavoriteItem>>,
    viewModel: LiveChannelViewModel,
    listState: LazyListState,
    scope: CoroutineScope,
    navController: NavController,
    onSearchExit: () -> Unit,
    focusRequester: FocusRequester,
    searchQuery: String,
    view: View,
    keyboardController: SoftwareKeyboardController?,
    channelList: SnapshotStateList<FocusRequester>,
    searchActive: MutableState<Boolean>,
    selectedChannel: MutableState<FavoriteItem?>,
    exoPlayerState: MutableState<ExoPlayer?>,
    playerViewState: MutableState<PlayerView?>,
    qualityState: MutableState<String>,
    statusState: MutableState<String?>
): @Composable (PaddingValues) -> Unit = { padding: PaddingValues ->
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        Row(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Weights 0.6 here and 0.4 on the player box split the row's width 60/40; a 1000 dp
            // row gives 600 dp and 400 dp.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .weight(0.6f)
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The Done action calls the search helper with the KeyboardActionScope as its
                    // receiver.
                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                    val searchDoneAction = remember { KeyboardActionsHandler(channelList, searchActive) }
                    val keyboardActions = KeyboardActions(onDone = { searchDoneAction(this) })
                    // Both handlers come from one helper, with mode 0 and mode 1. Preview handlers
                    // see a key before the field does and onKeyEvent after it, so mode 1 acts
                    // first. A true result consumes the event.
                    val keyHandler = remember(channelsState, onSearchExit) {
                        KeyHandler(channelsState, onSearchExit, channelList, searchActive, 0)
                    }
                    // Keyed on channelsState, which is a new object whenever the favourites list
                    // changes, so both key handlers are rebuilt with the new list.
                    val previewKeyHandler = remember(channelsState, onSearchExit) {
                        KeyHandler(channelsState, onSearchExit, channelList, searchActive, 1)
                    }
                    val focusChangeHandler = remember(onSearchExit) {
                        SearchFocusChangeHandler(channelList, onSearchExit, searchActive)
                    }
                    val searchFieldColors = TextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.LightGray,
                        cursorColor = Color.White,
                        focusedIndicatorColor = MaterialTheme.colorScheme.tertiary,
                        unfocusedIndicatorColor = Color.Gray,
                        focusedLabelColor = Color.White,
                        unfocusedLabelColor = Color.Gray
                    )
                    val queryChangeHandler = remember(viewModel) { ActionDispatcher(0, viewModel) }
                    // The shown text comes from the view model's searchTextSource flow, so typed
                    // text appears only after that flow emits the new value.
                    TextField(
                        value = searchQuery,
                        onValueChange = { queryChangeHandler(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onKeyEvent { keyHandler(it) as Boolean }
                            .onPreviewKeyEvent { previewKeyHandler(it) as Boolean }
                            .focusRequester(focusRequester)
                            .onFocusChanged { focusChangeHandler(it) },
                        label = SettingsScreenLambda.SEARCH_CHANNELS_LABEL,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = true,
                        colors = searchFieldColors
                    )
                    // Transparent overlay that receives taps on the search field
                    val tapHandler = remember(view, scope, keyboardController) {
                        // This box is declared after the TextField and sized to it, so it is drawn
                        // on top and receives taps first. pointerInput is keyed on Unit, so a
                        // rebuilt tapHandler is not installed until the box leaves composition.
                        TouchHandler(view, scope, searchActive, focusRequester, keyboardController, 0)
                    }
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .pointerInput(Unit, tapHandler)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Rebuilt when the favourites list state, view model, scope or navController
                // changes, so the list content uses the current list.
                val listContent = remember(channelsState, viewModel, scope, navController) {
                    ListContentLambda(
                        navController,
                        channelList,
                        viewModel,
                        channelsState,
                        selectedChannel,
                        searchActive,
                        scope
                    )
                }
                // As the only weighted child of the column, it takes all height left after the
                // search box and spacer, whatever its weight value.
                LazyColumn(
                    modifier = Modifier
                        .weight(0.6f)
                        .fillMaxHeight()
                        .background(Color.DarkGray),
                    state = listState,
                    content = { listContent(this) }
                )
            }
            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Both values must be set, since the player exists only after the first frame and
                // the selection only after a choice.
                if (selectedChannel.value != null && exoPlayerState.value != null) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Remembered without keys, so one factory serves the view for as long as
                        // this branch stays composed.
                        val playerViewFactory = remember { PlayerViewFactory(playerViewState, exoPlayerState) }
                        val playerViewUpdate = remember { ActionDispatcher3(2) }
                        AndroidView(
                            factory = playerViewFactory,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                                .padding(8.dp),
                            update = { playerViewUpdate(it) }
                        )
                        Text(
                            text = "Quality: " + qualityState.value,
                            modifier = Modifier.padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // A null status shows as an empty line.
                        Text(
                            text = statusState.value ?: "",
                            color = MaterialTheme.colorScheme.onBackground
                        )
                        // Rebuilt only when the view model changes; it reads the selection through
                        // the shared state, so it still sees later choices.
                        val selectedChannelAction = remember(viewModel) {
                            ActionTask(viewModel, 3, selectedChannel)
                        }
                        Button(onClick = { selectedChannelAction() }) {
                            ComposeContentLambda(viewModel, 1, selectedChannel)()
                        }
                    }
                } else {
                    Text(
                        text = "Select a channel",
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
        }
    }

    val channelCount = channelsState.value.size
    val onChannelsChanged = remember(channelsState, viewModel) {
        // The effect that calls this is keyed on the list size only: going from 5 favourites to 3
        // reruns it, but a new list that still holds 5 does not.
        ListSelectionSync(channelsState, channelList, viewModel, listState, view, selectedChannel, searchActive)
    }
    LaunchedEffect(channelCount) { onChannelsChanged() }
}
