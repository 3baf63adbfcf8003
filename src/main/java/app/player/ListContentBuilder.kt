package app.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import app.account.LiveViewModel

/**
 * Case 0 fills a LazyListScope; any other value fills a LazyGridScope.
 */
class ListContentBuilder(
    val items: SnapshotStateList<FocusRequester>,
    val itemsState: State<List<*>>,
    val viewModel: LiveViewModel,
    val navigator: NavController,
    val isLoadingState: State<Boolean>,
    val isErrorState: State<Boolean>,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any = when (caseIndex) {
        0 -> {
            val scope = p1 as LazyListScope
            // Nothing is emitted while the two lists differ in size, because the item content is
            // given both lists and indexes them together.
            if (items.size == itemsState.value.size) {
                val itemContent = CatalogItemsBuilder(
                    items,
                    viewModel,
                    navigator,
                    itemsState,
                    isLoadingState,
                    isErrorState,
                    0,
                )
                scope.items(itemsState.value.size) { index -> itemContent(index) }
            }
            Unit
        }
        else -> {
            val scope = p1 as LazyGridScope
            if (items.size == itemsState.value.size) {
                // The list is read once so the item count and the item content see the same list.
                // The grid cells are the same cards as the list rows.
                val current = itemsState.value
                val itemContent = CatalogItemsBuilder(
                    items,
                    viewModel,
                    navigator,
                    itemsState,
                    isLoadingState,
                    isErrorState,
                    0,
                )
                scope.items(current.size) { index -> itemContent(index) }
            }
            Unit
        }
    }
}
