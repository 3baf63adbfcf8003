/*
 * Shows the live channels of one category below a search field. A LaunchedEffect runs
 * ChannelLoadTask kind 1 for the selected account and category, and the screen then renders only
 * what LiveViewModel's visibleChannels and isLoading flows emit. Text typed in the field is stored
 * in vm.searchInput and handed to ActionDispatcher kind 1. Key events on the field go to
 * KeyHandler with the current channels and row focus requesters. The rows come from
 * LazyListBuilder, which shares the requesters and the focus, press and scroll flags with the
 * field.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.account.LiveViewModel
import app.account.StateViewModel
import app.player.ActionDispatcher
import app.player.ChannelLoadTask
import app.player.KeyHandler
import app.player.LazyListBuilder
import coil.compose.AsyncImage
import coil.request.ImageRequest
import models.LiveModel

/**
 * Live channels of one category: loaded by ChannelLoadTask 1 (Xtream get_live_streams or
 * the M3U playlist, cached), filtered by the search field (ActionDispatcher 1), one row per channel
 * (LazyListBuilder); a row opens the player.
 */
@Composable
fun ChannelListScreen(stateViewModel: StateViewModel, navController: NavController, categoryId: String) {
    val vm: LiveViewModel = viewModel()
    val account = stateViewModel.selectedAccount.value
    val streamFormat = stateViewModel.streamFormat.value
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on account and categoryId, so a change of either cancels a load that is still running
    // and starts a new one. Other recompositions leave the running load alone.
    LaunchedEffect(account, categoryId) {
        ChannelLoadTask(1, account, vm, categoryId, null).invokeSuspend(this)
    }
    val channels by vm.visibleChannels.collectAsState()
    val loading by vm.isLoading.collectAsState()
    // One focus requester per shown row; LazyListBuilder emits nothing while the sizes differ.
    val requesters = remember(channels.size) {
        // Keyed on the count only. For example, 20 channels filtered down to 5 give a new list of
        // 5 fresh requesters, but new content with the same count keeps the old requesters.
        mutableStateListOf<FocusRequester>().apply { repeat(channels.size) { add(FocusRequester()) } }
    }
    val searchFocused = remember { mutableStateOf(false) }
    val searchExpanded = remember { mutableStateOf(false) }
    val pressed = remember { mutableStateOf(false) }
    val scrolling = remember { mutableStateOf(false) }
    // One dispatcher per view model, kept across recompositions.
    val onSearch = remember(vm) { ActionDispatcher(1, vm) }
    val listState = rememberLazyListState()

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Channels", style = MaterialTheme.typography.headlineSmall)
            OutlinedTextField(
                value = vm.searchInput.value,
                onValueChange = {
                    vm.searchInput.value = it
                    onSearch(it)
                },
                label = { Text("Search") },
                singleLine = true,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .onFocusChanged { searchFocused.value = it.isFocused }
                    .onKeyEvent {
                        // A new KeyHandler is built for each key event, so it sees the current
                        // channels and requesters. Its result, cast to Boolean, tells Compose
                        // whether the event was consumed.
                        KeyHandler(channels, { navController.popBackStack() }, requesters, searchExpanded)(it) as Boolean
                    }
            )
        }
        // While loading, the spinner replaces the list. Once loading has ended, nothing is shown
        // below the search row if no account is selected.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.padding(32.dp))
        } else if (account != null) {
            LazyColumn(state = listState) {
                LazyListBuilder(
                    requesters, channels, vm, scope, account, navController, streamFormat,
                    searchFocused, pressed, scrolling, context
                )(this)
            }
        }
    }
}

/** Channel logo of a live row; nothing is drawn when the channel has none. */
@Composable
fun ChannelLogo(context: Context, channel: LiveModel) {
    // An empty iconUrl becomes null data, so Coil has nothing to load, while the 48 dp slot is
    // still taken and the rows keep their alignment.
    AsyncImage(
        model = ImageRequest.Builder(context).data(channel.iconUrl.ifEmpty { null }).build(),
        contentDescription = channel.name,
        modifier = Modifier.size(48.dp)
    )
}
