/*
 * Runs one of several small suspend actions picked by the branch number, each casting the four
 * untyped constructor slots to the types it expects, so a slot of the wrong type throws
 * ClassCastException. Branches 0, 2, 4 and 5 put focus back on the selected row of a list; they
 * differ only in which view model supplies the index. Branch 1 starts a channel load for an
 * account and category.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import app.account.ListFilterViewModel
import app.account.LiveChannelViewModel
import app.account.LiveViewModel
import app.account.LoadChannelsAction
import app.account.SearchViewModel
import app.iptv.PlaylistType
import app.iptv.XtreamParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.IPTVAccount

class ChannelLoadTask(
    private val branch: Int,
    private var primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Any branch value other than 0, 1, 2, 4 or 5 matches no case, so the call does nothing.
        when (branch) {
            0 -> {
                val selectedIndex = (tertiary as LiveChannelViewModel).selectedIndex
                val itemsState = primary as MutableState<*>
                val hasFocus = secondary as MutableState<*>

                // Focus is moved only while nothing holds it yet, so a row that already has focus
                // keeps it; an empty list is skipped before any index is read.
                if (!(hasFocus.value as Boolean) && (itemsState.value as Collection<*>).isNotEmpty()) {
                    val itemCount = (itemsState.value as Collection<*>).size
                    val index = selectedIndex.intValue
                    // The index is checked against the item count: with 3 items, an index of 3 or
                    // -1 skips the request, while 2 focuses the third requester.
                    if (index >= 0 && index < itemCount) {
                        ((quaternary as SnapshotStateList<*>)[selectedIndex.intValue] as FocusRequester).requestFocus()
                    }
                }
            }
            1 -> {
                val vm = secondary as LiveViewModel
                val item = primary as IPTVAccount?
                if (item != null) {
                    val client = XtreamParser.httpClient
                    // Only a type equal to m3u, ignoring case, selects M3U; every other value is
                    // treated as Xtream.
                    val type = if (item.type.equals("m3u", true)) {
                        PlaylistType.M3U
                    } else {
                        PlaylistType.XTREAM
                    }
                    val categoryId = tertiary as String
                    // The load runs in the view model's own scope, not the one passed in, so it
                    // outlives this call and stops when that view model is cleared.
                    vm.viewModelScope.launch {
                        LoadChannelsAction(
                            vm,
                            categoryId,
                            item.id,
                            item.username,
                            item.password,
                            type,
                            item.url
                        )()
                    }
                }
            }
            2 -> {
                val hasFocus = primary as MutableState<*>
                val items = secondary as List<*>
                val viewModel = tertiary as LiveViewModel
                val focusRequesters = quaternary as SnapshotStateList<*>

                if (!(hasFocus.value as Boolean) && items.isNotEmpty()) {
                    val size = items.size
                    // Here the selected index is whatever getCount returns, checked against the
                    // size of the items list.
                    val index = viewModel.getCount()
                    if (index >= 0 && index < size) {
                        (focusRequesters[viewModel.getCount()] as FocusRequester).requestFocus()
                    }
                }
            }
            4 -> {
                val hasFocus = primary as MutableState<*>
                val items = secondary as List<*>
                val viewModel = tertiary as SearchViewModel
                val focusRequesters = quaternary as List<*>

                val selectedIndex = viewModel.selectedIndex
                if (!(hasFocus.value as Boolean) && items.isNotEmpty()) {
                    val size = items.size
                    // The index is stored as a generic Number, so toInt truncates a fractional
                    // value toward zero before the bounds check.
                    val index = (selectedIndex.value as Number).toInt()
                    if (index >= 0 && index < size) {
                        (focusRequesters[(selectedIndex.value as Number).toInt()] as FocusRequester).requestFocus()
                    }
                }
            }
            5 -> {
                val hasFocus = primary as MutableState<*>
                val items = secondary as List<*>
                val viewModel = tertiary as ListFilterViewModel
                val focusRequesters = quaternary as List<*>

                val selectionIndex = viewModel.selectionIndex
                if (!(hasFocus.value as Boolean) && items.isNotEmpty()) {
                    val size = items.size
                    val index = selectionIndex.intValue
                    if (index >= 0 && index < size) {
                        (focusRequesters[selectionIndex.intValue] as FocusRequester).requestFocus()
                    }
                }
            }
        }
    }
}
