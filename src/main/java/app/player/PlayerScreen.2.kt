package app.player

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import app.account.LiveChannelViewModel
import kotlinx.coroutines.CoroutineScope
import models.Channel

private fun PlayerScreen(
    isLoading: Boolean,
    channelsState: MutableState<List<*>>,
    viewModel: LiveChannelViewModel,
    listState: LazyListState,
    scope: CoroutineScope,
    navController: a5.o0,
    onSearchExit: () -> Unit,
    focusRequester: FocusRequester,
    searchQuery: String,
    view: View,
    keyboardController: f2.q2_2,
    channelList: d1.r_2,
    searchActive: MutableState<*>,
    selectedChannel: MutableState<Channel?>,
    exoPlayerState: MutableState<ExoPlayer?>,
    playerViewState: MutableState<*>,
    qualityState: MutableState<String>,
    statusState: MutableState<String>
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
            // Weights split the row 0.6 to 0.4, so 1000dp becomes 600dp for search and list and
            // 400dp for the player.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .weight(0.6f)
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                    // Remembered without keys, so it keeps the channelList and searchActive it
                    // first saw.
                    val searchDoneAction = remember { SearchDoneAction(channelList, searchActive, 0) }
                    val keyboardActions = KeyboardActions(onDone = searchDoneAction)
                    // Two handlers share the same state. This one goes to onKeyEvent, which sees
                    // keys after the text field, while the next goes to onPreviewKeyEvent, which
                    // sees them first. Both are rebuilt when the list state or the exit callback
                    // changes.
                    val keyHandler = remember(channelsState, onSearchExit) {
                        SearchKeyHandler(channelsState, onSearchExit, channelList, searchActive, 0)
                    }
                    val previewKeyHandler = remember(channelsState, onSearchExit) {
                        SearchKeyHandler(channelsState, onSearchExit, channelList, searchActive, 1)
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
                    val queryChangeHandler = remember(viewModel) { SearchQueryChangeHandler(0, viewModel) }
                    TextField(
                        value = searchQuery,
                        onValueChange = queryChangeHandler,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onKeyEvent(keyHandler)
                            .onPreviewKeyEvent(previewKeyHandler)
                            .focusRequester(focusRequester)
                            .onFocusChanged(focusChangeHandler),
                        label = { SearchFieldLabel() },
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = true,
                        colors = searchFieldColors
                    )
                    // Transparent overlay that receives taps on the search field
                    val tapHandler = remember(view, scope, keyboardController) {
                        SearchTapHandler(view, scope, searchActive, focusRequester, keyboardController, 0)
                    }
                    // Declared after the TextField, so it is drawn on top and gets pointer events
                    // first. Keying pointerInput on Unit keeps the gesture block from restarting
                    // on recomposition.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .pointerInput(Unit, tapHandler)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                val listContent = remember(channelsState, viewModel, scope, navController) {
                    ChannelListContent(
                        navController,
                        channelList,
                        viewModel,
                        channelsState,
                        selectedChannel,
                        searchActive,
                        scope
                    )
                }
                // As the only weighted child of its Column, it takes all the height left after the
                // search field and the 8dp spacer, whatever the weight value.
                LazyColumn(
                    modifier = Modifier
                        .weight(0.6f)
                        .fillMaxHeight()
                        .background(Color.DarkGray),
                    state = listState,
                    content = listContent
                )
            }
            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The player pane needs both a selected channel and a player. If either is null,
                // only the placeholder text shows.
                if (selectedChannel.value != null && exoPlayerState.value != null) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // These are remembered without keys, so they are built once while this
                        // branch stays composed. AndroidView calls the factory when it creates the
                        // view and calls the update on every recomposition.
                        val playerViewFactory = remember { PlayerViewFactory(playerViewState, exoPlayerState, 0) }
                        val playerViewUpdate = remember { PlayerViewUpdate(2) }
                        // Width fills the pane and height follows 16:9, so 360dp wide gives
                        // 202.5dp tall. The 8dp padding sits inside that box.
                        AndroidView(
                            factory = playerViewFactory,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                                .padding(8.dp),
                            update = playerViewUpdate
                        )
                        Text(
                            text = "Quality: " + qualityState.value,
                            modifier = Modifier.padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(
                            text = statusState.value,
                            color = MaterialTheme.colorScheme.onBackground
                        )
                        // Keyed only on viewModel. The selection is passed as its state holder, so
                        // a new selection does not rebuild the action.
                        val selectedChannelAction = remember(viewModel) {
                            SelectedChannelAction(viewModel, 3, selectedChannel)
                        }
                        Button(onClick = selectedChannelAction) {
                            SelectedChannelActionLabel(viewModel, selectedChannel)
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
        // This sits outside the loading branch, so it also runs while loading. The effect restarts
        // when the channel count changes; a new list of the same size does not restart it.
        ChannelsChangedEffect(channelsState, viewModel, channelList, searchActive)
    }
    LaunchedEffect(channelCount, onChannelsChanged)
}
