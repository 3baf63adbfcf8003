/*
 * Keeps a lazy list's selection and focus in step with a view model. The public constructor picks
 * one of two modes. In favorites mode (kind 0), entries come from a state holder and are matched
 * by focusedStreamId. In channel mode (kind 1), entries come from a plain list and are matched
 * against searchText. The shared requester list is rebuilt before anything indexes into it, and
 * invoke suspends because scrolling does.
 */
package app.player

import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import app.account.LiveChannelViewModel
import app.account.LiveViewModel
import models.FavoriteItem
import models.LiveModel

/**
 * Rebuilds one focus requester per list entry, selects the entry matching the view model,
 * scrolls to it and focuses it unless the selection flag is already set.
 */
class ListSelectionSync private constructor(
    private val kind: Int,
    private val items: Any,
    private val source: SnapshotStateList<FocusRequester>,
    private val viewModel: Any,
    private val listState: LazyListState,
    private val rootView: View,
    private val selectedItem: MutableState<*>,
    private val selection: MutableState<Boolean>,
) {
    /**
     * Channel mode reads the list as passed, while the favorites constructor reads the holder's
     * current value on each call.
     */
    constructor(
        items: List<LiveModel>,
        source: SnapshotStateList<FocusRequester>,
        viewModel: LiveViewModel,
        listState: LazyListState,
        rootView: View,
        selectedItem: MutableState<LiveModel?>,
        selection: MutableState<Boolean>,
    ) : this(1, items, source, viewModel, listState, rootView, selectedItem, selection)

    constructor(
        itemsState: MutableState<List<FavoriteItem>>,
        source: SnapshotStateList<FocusRequester>,
        viewModel: LiveChannelViewModel,
        listState: LazyListState,
        rootView: View,
        selectedItem: MutableState<FavoriteItem?>,
        selection: MutableState<Boolean>,
    ) : this(0, itemsState, source, viewModel, listState, rootView, selectedItem, selection)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        if (kind == 0) {
            val favoritesViewModel = viewModel as LiveChannelViewModel
            val favorites = items as MutableState<List<FavoriteItem>>
            val selected = selectedItem as MutableState<FavoriteItem?>
            // An empty list returns before clearing, so the previous requesters stay and nothing
            // is selected or scrolled.
            if (favorites.value.isEmpty()) return
            source.clear()
            // One requester per entry keeps source[bounded] in range, and LazyListBuilder waits
            // for this size match before emitting rows.
            repeat(favorites.value.size) { source.add(FocusRequester()) }
            // Falls back to the first entry when no streamId equals focusedStreamId, so an unmatched
            // id still selects a row.
            val idx = favorites.value.indexOfFirst { it.streamId == favoritesViewModel.focusedStreamId }.takeIf { it != -1 } ?: 0
            // On a non-empty list, indexOfFirst plus the fallback already lands in 0..lastIndex;
            // for example, 3 favorites with no match give 0.
            val bounded = idx.coerceIn(0, favorites.value.lastIndex)
            selected.value = favorites.value[bounded]
            listState.scrollToItem(bounded)

            // Focus is requested only while the selection flag is false, but selection and
            // scrolling happen either way.
            if (!selection.value) {
                val requester = source[bounded]
                requestFocusWithRetry(rootView, requester)
            }
        } else {
            val liveViewModel = viewModel as LiveViewModel
            val channels = items as List<LiveModel>
            val selected = selectedItem as MutableState<LiveModel?>
            if (channels.isEmpty()) return
            source.clear()
            repeat(channels.size) { source.add(FocusRequester()) }
            // Compares each channel's streamUrl with the view model's searchText, and selects
            // entry 0 when none is equal.
            val idx = channels.indexOfFirst { it.streamUrl == liveViewModel.searchText.value }.takeIf { it != -1 } ?: 0
            val bounded = idx.coerceIn(0, channels.lastIndex)
            selected.value = channels[bounded]
            listState.scrollToItem(bounded)

            if (!selection.value) {
                val requester = source[bounded]
                requestFocusWithRetry(rootView, requester)
            }
        }
    }
}
