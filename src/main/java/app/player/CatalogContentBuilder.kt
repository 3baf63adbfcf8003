/*
 * Adds one item per category to a lazy list or a lazy grid when called as a lazy layout's content,
 * with the layout scope passed in as the argument. Both branches build the cell with
 * CatalogItemsBuilder kind 2, so every cell is drawn as a ListFilterViewModel card over Category
 * items.
 */
package app.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import app.account.ListFilterViewModel

/**
 * Content of a catalog list. Kind 0 fills a lazy column with [CatalogItemsBuilder] cards; any
 * other kind fills a lazy grid with the same cards. Nothing is emitted until there is one focus
 * requester per category.
 */
class CatalogContentBuilder(
    private val items: SnapshotStateList<FocusRequester>,
    private val categoriesState: State<List<*>>,
    private val viewModel: ListFilterViewModel,
    private val navController: NavController,
    private val isLoadingState: State<Boolean>,
    private val isErrorState: State<Boolean>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a grid scope reaches kind 0.
                val listScope = scope as LazyListScope
                val itemCount = items.size
                // Equal sizes keep items[index] in range inside the cell builder; with 5
                // categories and only 3 requesters nothing is added, and the lambda just returns
                // Unit.
                if (itemCount == categoriesState.value.size) {
                    val categorySize = categoriesState.value.size
                    val itemContent = CatalogItemsBuilder(items, viewModel, navController, categoriesState,
                        isLoadingState, isErrorState, 2)
                    listScope.items(categorySize) { index -> itemContent(index) }
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 needs a grid scope here, or the cast throws.
                val gridScope = scope as LazyGridScope
                val itemCount = items.size
                if (itemCount == categoriesState.value.size) {
                    val visibleCategories = categoriesState.value
                    val size = visibleCategories.size
                    val cellContent = CatalogItemsBuilder(items, viewModel, navController, categoriesState,
                        isLoadingState, isErrorState, 2)
                    gridScope.items(size) { index -> cellContent(index) }
                }
                return Unit
            }
        }
    }
}
