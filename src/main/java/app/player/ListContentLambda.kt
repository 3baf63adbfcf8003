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
	val items: SnapshotStateList<FocusRequester>,
	val actions: LiveChannelViewModel,
	val home: MutableState<List<FavoriteItem>>,
	val cache: MutableState<FavoriteItem?>,
	val filter: MutableState<Boolean>,
	val updateDialog: CoroutineScope
): (LazyListScope) -> Unit {

	override operator fun invoke(p1: LazyListScope) {
		val scope = p1
		val size = items.size
		// Items are emitted only when items and home's list have equal size. Otherwise this pass
		// adds nothing.
		if (size == home.value.size) {
			val count = home.value.size
			val itemContent = CacheItemContent(this.navigator, this.items, this.actions, this.home, this.cache, this.filter, this.updateDialog)
			scope.items(count) { index -> itemContent(this, index) }
		}
	}

}
