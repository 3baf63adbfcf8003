/*
 * Draws the live-channel screen as a composable callable that its host invokes with content
 * padding. While showLoading is true it shows only a spinner. Otherwise a row gives 60% of its
 * width to a search field above a channel list and 40% to a player pane. Shared state comes in
 * through the constructor as MutableState holders and view models, and is handed to the helper
 * lambdas built here. The player pane is redrawn from playerInfoState, exoPlayerState and
 * statusText, and a launched effect reruns list handling when the channel count changes.
 */
package app.player

import android.content.Context
import android.view.View
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import app.account.LiveChannelViewModel
import app.account.LiveViewModel
import models.IPTVAccount
import models.StreamInfo

/**
 * Every dependency is fixed at construction, so the host must build a new instance to show a new
 * title, channel list or loading flag.
 */
class ChannelScreen(
    val showLoading: Boolean,
    val channels: List<*>,
    val actions: LiveViewModel,
    val listState: LazyListState,
    val coroutineScope: v8.u_2,
    val account: IPTVAccount,
    val navigator: a5.o0,
    val channelName: String,
    val context: Context,
    val onBack: () -> Unit,
    val focusRequester: FocusRequester,
    val title: String,
    val hostView: View,
    val focusManager: f2.q2_2,
    val keyboard: d1.r_2,
    val selectedItem: MutableState<*>,
    val errorState: MutableState<*>,
    val playerInfoState: MutableState<*>,
    val exoPlayerState: MutableState<*>,
    val channelViewModel: LiveChannelViewModel,
    val viewState: MutableState<*>,
    val statusText: MutableState<*>
) : @Composable (PaddingValues) -> Unit {
    /**
     * Each cast of a remembered helper or a state value to a concrete type fails with
     * ClassCastException at run time if the object is of another type, so every helper class must
     * implement the function type it is cast to.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Returning here skips the rest of the composition, including the LaunchedEffect at the
        // end. That effect therefore leaves composition while loading and starts again once
        // loading ends.
        if (showLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            return
        }
        Row(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Within this column the list is the only weighted child, so it gets all the height
            // left after the text field and the 8dp spacer.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .weight(0.6f)
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                    // With no remember keys this handler is built once and keeps the keyboard and
                    // selectedItem it first received for as long as it stays in composition.
                    val onDone = remember {
                        DoneActionLambda(keyboard, selectedItem, 1)
                    } as KeyboardActionScope.() -> Unit
                    val keyboardActions = KeyboardActions(onDone = onDone)
                    // onPreviewKeyEvent below sees a key before the text field does, while this
                    // onKeyEvent handler sees only keys the field did not consume.
                    val keyHandler = remember { KeyLambdas.onKey } as (KeyEvent) -> Boolean
                    // Keyed on channels and onBack, so a new list or back callback rebuilds the
                    // handler, but a new keyboard or selectedItem does not.
                    val previewKeyHandler = remember(channels, onBack) {
                        PreviewKeyLambda(channels, onBack, keyboard, selectedItem)
                    }
                    val onFocusChange = remember {
                        FocusChangeLambda(selectedItem, 16)
                    } as (FocusState) -> Unit
                    val colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.LightGray,
                        cursorColor = Color.White,
                        focusedBorderColor = MaterialTheme.colorScheme.tertiary,
                        unfocusedBorderColor = Color.Gray,
                        focusedLabelColor = Color.White,
                        unfocusedLabelColor = Color.Gray
                    )
                    // The field shows title rather than its own text state, so typed text appears
                    // only after the host passes a new title to a new instance.
                    val onValueChange = remember(actions) {
                        ValueChangeLambda(1, actions)
                    } as (String) -> Unit
                    OutlinedTextField(
                        value = title,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onKeyEvent(keyHandler)
                            .onPreviewKeyEvent(previewKeyHandler)
                            .focusRequester(focusRequester)
                            .onFocusChanged(onFocusChange),
                        label = ChannelScreenSingletons.label,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = true,
                        colors = colors
                    )
                    // Transparent overlay that receives taps on top of the text field
                    val tapHandler = remember(hostView, coroutineScope, focusManager) {
                        TapHandler(hostView, coroutineScope, selectedItem, focusRequester, focusManager, 1)
                    }
                    // Added after the field, this box lies on top of it at the same size and gets
                    // pointer events first.
                    Box(modifier = Modifier.matchParentSize().pointerInput(Unit, tapHandler))
                }
                Spacer(Modifier.height(8.dp))
                // The content lambda is rebuilt only when one of these keys changes. keyboard,
                // selectedItem, errorState and playerInfoState are captured from the first build.
                val listContent = remember(
                    channels, actions, coroutineScope, account, navigator, channelName, context
                ) {
                    ChannelListContent(
                        keyboard, channels, actions, coroutineScope, account, navigator, channelName,
                        selectedItem, errorState, playerInfoState, context
                    )
                }
                // focusable lets the list itself take focus from a D-pad or keyboard.
                LazyColumn(
                    modifier = Modifier
                        .weight(0.6f)
                        .fillMaxHeight()
                        .focusable(),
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
                // Null is allowed for both values, and the player is shown only when both are set.
                // Any other case falls through to the placeholder text.
                val streamInfo = playerInfoState.value as StreamInfo?
                val activePlayer = exoPlayerState.value as ExoPlayer?
                if (streamInfo != null && activePlayer != null) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        val factory = remember(activePlayer) {
                            BuilderLambda(activePlayer, 2, viewState)
                        } as (Context) -> View
                        val update = remember { ViewUpdateLambda(5) } as (View) -> Unit
                        // Width fills the pane, and aspectRatio sets height to width times 9/16;
                        // padding is applied inside that box. For example, 320dp wide gives 180dp
                        // tall and a 304 by 164 dp video area.
                        AndroidView(
                            factory = factory,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                                .padding(8.dp),
                            update = update
                        )
                        // statusText must hold a non-null String, because a null value fails this
                        // cast with a NullPointerException.
                        Text(
                            text = statusText.value as String,
                            color = MaterialTheme.colorScheme.onBackground
                        )
                        val onClick = remember(account, streamInfo, channelName, channelViewModel) {
                            PlayerClickLambda(account, streamInfo, channelName, channelViewModel)
                        }
                        // Rebuilt only when coroutineScope, actions, channels or hostView change;
                        // keyboard is captured from the build it was created in.
                        val onButtonFocus = remember(coroutineScope, actions, channels, hostView) {
                            ButtonFocusLambda(coroutineScope, actions, channels, hostView, keyboard)
                        }
                        Button(
                            onClick = onClick,
                            modifier = Modifier.onFocusChanged(onButtonFocus)
                        ) {
                            PlayerButtonContent(channelViewModel, account, streamInfo, channelName)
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

        // Keyed on the list size, not the list, so a different list of the same length does not
        // run it again.
        LaunchedEffect(channels.size) {
            handleChannelsChanged(channels, actions, keyboard, selectedItem)
        }
    }
}
