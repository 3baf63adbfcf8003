package app.player

import androidx.compose.ui.focus.FocusState
import app.account.LiveChannelViewModel
import models.FavoriteItem

/**
 * Focus on a favourites row (the rows pass kind 0): the row's index and stream id are kept, so
 * the list reselects this row when it is rebuilt.
 */
class FavoriteFocusHandler(
    private val index: Int,
    private val kind: Int,
    private val viewModel: LiveChannelViewModel,
    private val item: FavoriteItem
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            viewModel.setCount(index)
            viewModel.focusedStreamId = item.streamId
        }
    }
}
