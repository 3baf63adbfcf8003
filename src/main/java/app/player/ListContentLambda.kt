/*
 * Fills a lazy list with one entry per favorite. A single CacheItemContent is built from the
 * shared navigation, view model, favorites, selection and coroutine state, then called for each
 * index.
 */
package app.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import app.account.LiveChannelViewModel
import kotlinx.coroutines.CoroutineScope
import models.FavoriteItem

class ListContentLambda(
	val navigator: NavController,
	val focusRequesters: SnapshotStateList<FocusRequester>,
	val viewModel: LiveChannelViewModel,
	val favorites: MutableState<List<FavoriteItem>>,
	val selectedItem: MutableState<FavoriteItem?>,
	val isSelectionLocked: MutableState<Boolean>,
	val coroutineScope: CoroutineScope
): (LazyListScope) -> Unit {

	override operator fun invoke(scope: LazyListScope) {
		val size = focusRequesters.size
		// Items are emitted only when focusRequesters and the favorites list have equal size.
		// Otherwise this pass adds nothing.
		if (size == favorites.value.size) {
			val count = favorites.value.size
			val itemContent = CacheItemContent(this.navigator, this.focusRequesters, this.viewModel, this.favorites, this.selectedItem, this.isSelectionLocked, this.coroutineScope)
			// Inside the items block, this is the LazyItemScope the lambda receives, not this
			// ListContentLambda. Each call therefore gets the per-item scope along with its index.
			scope.items(count) { index -> itemContent(this, index) }
		}
	}

}
