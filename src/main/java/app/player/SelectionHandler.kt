package app.player

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.account.LiveChannelViewModel
import kotlinx.coroutines.CoroutineScope
import models.FavoriteItem

/**
 * Click on a favourites row: the row becomes the selected index and its item the selection,
 * which the screen's preview player then plays.
 */
class SelectionHandler(
    private val item: FavoriteItem,
    private val items: MutableState<List<FavoriteItem>>,
    private val viewModel: LiveChannelViewModel,
    private val coroutineScope: CoroutineScope,
    private val index: Int,
    private val selected: MutableState<FavoriteItem?>,
    private val navigator: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.setCount(index)
        selected.value = item
    }
}
