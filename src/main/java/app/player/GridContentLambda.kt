/*
 * Emits one lazy item per category into either a lazy list or a lazy grid, chosen by kind. Both
 * branches first check that the focus-requester list matches the category count. They then build
 * one CatalogItemsBuilder from the shared state and call it with each item index.
 */
package app.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import app.account.SearchViewModel

class GridContentLambda(
	val items: SnapshotStateList<FocusRequester>,
	val categoriesState: State<List<*>>,
	val viewModel: SearchViewModel,
	val navigator: NavController,
	val isLoadingState: State<Boolean>,
	val isErrorState: State<Boolean>,
	val kind: Int
) : (Any?) -> Any? {
	override operator fun invoke(p1: Any?): Any? {
		// Kind 0 fills a LazyListScope. Any other kind fills a LazyGridScope.
		when (this.kind) {
			0 -> {
				val scope = (p1 as LazyListScope)
				val size = items.size
				// When items and categories differ in size, nothing is added on this pass.
				if (size == categoriesState.value.size) {
					val count = categoriesState.value.size
					val itemsBuilder = CatalogItemsBuilder(
						items,
						viewModel,
						navigator,
						categoriesState,
						isLoadingState,
						isErrorState,
						1
					)
	
					scope.items(count) { index -> itemsBuilder(index) }
				}

				return Unit
			}

			else -> {
				val scope = (p1 as LazyGridScope)
				val size = items.size
				if (size == categoriesState.value.size) {
					val value = categoriesState.value
					val count = value.size
					// A single builder serves every item, and it gets kind 1 just as in the list
					// branch.
					val itemContent = CatalogItemsBuilder(items, viewModel, navigator, categoriesState, isLoadingState, isErrorState, 1)
					scope.items(count) { index -> itemContent(index) }
				}

				return Unit
			}
		}
	}

}
