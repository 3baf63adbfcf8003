/*
 * Renders one favorites row in a lazy list: invoking it with an index draws a ListItem for
 * `items.value[index]` and hooks it to the focus requester at that same index. Focus changes go to
 * FavoriteFocusHandler and clicks go to SelectionHandler. SelectionHandler shares the `items` and
 * `selectedItem` states, the view model, the coroutine scope and the navigator, so selection
 * changes made there show up in later recompositions. `items` and `focusRequesters` must be
 * index-aligned for every index the list asks for.
 */
package app.player

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.account.LiveChannelViewModel
import androidx.navigation.NavController
import models.FavoriteItem

class CacheItemContent(
    private val navigator: NavController,
    private val focusRequesters: SnapshotStateList<FocusRequester>,
    private val viewModel: LiveChannelViewModel,
    private val items: MutableState<List<FavoriteItem>>,
    private val selectedItem: MutableState<FavoriteItem?>,
    private val isSelectionLocked: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Reads the current list snapshot on each call; an index past the end of `items.value`
        // throws here, so the lazy list's item count must follow `items.value.size`.
        val item = items.value[index]

        // Focus border only while the selection is not locked
        val focusBorder = if (viewModel.focusedIndex.intValue == index && !isSelectionLocked.value) {
            Modifier.border(3.dp, MaterialTheme.colorScheme.tertiary, RoundedCornerShape(12.dp))
        } else {
            Modifier
        }
        // A new handler is built on each recomposition, capturing this row's item and index as
        // they are at that moment.
        val selectAction = SelectionHandler(item, items, viewModel, coroutineScope, index, selectedItem, navigator)

        ListItem(
            headlineContent = { Text(text = item.name) },
            modifier = Modifier
                .fillMaxWidth()
                .then(focusBorder)
                .focusRequester(focusRequesters[index])
                .onFocusChanged(FavoriteFocusHandler(index, 0, viewModel, item))
                .clickable(onClick = selectAction)
                .padding(vertical = 6.dp),
            leadingContent = { Text(text = item.type) }
        )
        HorizontalDivider()
    }
}
