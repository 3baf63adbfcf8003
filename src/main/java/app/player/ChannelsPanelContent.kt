/*
 * Draws one of two player overlays inside an AnimatedVisibility block: a channel list on the side,
 * or a top bar with a back button, a logo and titles. Each secondary constructor sets the kind and
 * puts its arguments into the same untyped slots. invoke casts those slots back, so one slot holds
 * different things for each kind; for the list, title and subtitle hold the selected and focused
 * indexes. The list rows come from panelChannelRows, whose click handler writes the view model's
 * count, the focused index and the shared Boolean state.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import models.LiveModel
import models.Playback

/**
 * Content shown inside an animated visibility block.
 * Kind 0 is the side panel with the channel list, kind 1 the top bar with back button, logo and titles.
 */
class ChannelsPanelContent private constructor(
    private val kind: Int,
    private val host: Any,
    private val state: MutableState<*>,
    private val items: Any,
    private val extra: Any,
    private val title: MutableState<*>,
    private val subtitle: MutableState<*>,
) {
    /**
     * Builds the top bar (kind 1). navController goes into host, items becomes the state that is
     * later handed to PlayerCleanup, and logo goes into extra.
     */
    constructor(
        navController: NavController,
        state: MutableState<*>,
        items: MutableState<*>,
        logo: MutableState<*>,
        title: MutableState<*>,
        subtitle: MutableState<*>,
    ) : this(1, navController, state, items, logo, title, subtitle)

    /**
     * Builds the side panel (kind 0). The two int states go into the title and subtitle slots and
     * are read back as the selected and focused indexes. Every entry of channels must be a
     * LiveModel, because each row casts its entry to that type.
     */
    constructor(
        listState: LazyListState,
        channels: List<*>,
        viewModel: Playback,
        state: MutableState<*>,
        title: MutableIntState,
        subtitle: MutableIntState,
    ) : this(0, listState, state, channels, viewModel, title, subtitle)

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Any kind other than 0 takes the top-bar branch. The casts in both branches throw
        // ClassCastException when the slots don't match the kind, so instances must come from the
        // matching secondary constructor.
        when (kind) {
            0 -> {
                val listState = host as LazyListState
                val channels = items as List<*>
                val viewModel = extra as Playback
                val selectedIndex = title as MutableIntState
                val focusedIndex = subtitle as MutableIntState
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(320.dp)
                        .background(Color(0xFF0A0A0A).copy(alpha = 0.92f), RectangleShape)
                        .padding(12.dp)
                ) {
                    Text(
                        text = "Channels",
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The row lambda is rebuilt only when the channels list or the viewModel
                    // instance changes. The Boolean and index states are captured as objects, so a
                    // change to their values updates the highlight through recomposition without a
                    // rebuild. An empty list gives no rows, and only the heading shows.
                    val listContent = remember(channels, viewModel) {
                        panelChannelRows(channels, viewModel, state, selectedIndex, focusedIndex)
                    }
                    // listState comes from the caller rather than being created here, so the
                    // scroll position lives outside this block each time the panel is shown or
                    // hidden.
                    LazyColumn(
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = listContent
                    )
                }
            }
            else -> {
                val navController = host as NavController
                val logoUrl = extra as MutableState<*>
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.DarkGray.copy(alpha = 0.55f), RectangleShape)
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Remembered per navController, so every click reuses one PlayerCleanup
                        // built from the items state and the argument 1; it is invoked with no
                        // arguments.
                        val onBack = remember(navController) { PlayerCleanup(navController, items as MutableState<*>, 1) }
                        // focusable lets the back button take key focus as well as touch clicks.
                        IconButton(
                            onClick = { onBack() },
                            modifier = Modifier.size(40.dp).focusable()
                        ) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
                        }
                        Spacer(modifier = Modifier.width(14.dp))
                        // A null or empty logo URL skips the image, and the titles then sit
                        // straight after the 14dp spacer.
                        val logo = logoUrl.value as String?
                        if (!logo.isNullOrEmpty()) {
                            AsyncImage(
                                logoUrl.value as String,
                                "Logo",
                                Modifier.size(52.dp).padding(end = 12.dp)
                            )
                        }
                        Column {
                            // The title and subtitle values are cast to non-null String, so a null
                            // value throws instead of showing empty text.
                            Text(
                                text = title.value as String,
                                color = Color.White,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Text(
                                text = subtitle.value as String,
                                color = Color.LightGray,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    // Adds 16dp of space below the row, inside the bar's background.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * Rows of the side panel, one per channel. The row at [selectedIndex] is highlighted; a click plays
 * that channel the way Enter does in PlayerKeyHandler: count and [focusedIndex] take the row and
 * the panel closes.
 */
private fun panelChannelRows(
    channels: List<*>,
    viewModel: Playback,
    state: MutableState<*>,
    selectedIndex: MutableIntState,
    focusedIndex: MutableIntState,
): LazyListScope.() -> Unit = {
    items(channels.size) { index ->
        val channel = channels[index] as LiveModel
        // Modifier order matters: background and clickable come before padding, so the highlight
        // and the click target cover the whole row, and the text sits 8dp inside it. A row turns
        // DarkGray only when its index equals selectedIndex; for example, selectedIndex 3
        // highlights the fourth row, and a value outside 0 until channels.size highlights none.
        Text(
            text = channel.name,
            color = Color.White,
            modifier = Modifier
                .fillMaxWidth()
                .background(if (index == selectedIndex.intValue) Color.DarkGray else Color.Transparent)
                .clickable {
                    // The click first sets the view model's count, then the focused index, and
                    // last sets the shared state to false. The unchecked cast requires that state
                    // to hold a Boolean.
                    viewModel.setCount(index)
                    focusedIndex.intValue = index
                    (state as MutableState<Boolean>).value = false
                }
                .padding(8.dp)
        )
    }
}
