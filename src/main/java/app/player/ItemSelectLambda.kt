/*
 * When the item gains focus, moves the view model to this item's page index and sets its title to
 * the item's stream URL; losing focus does nothing.
 */
package app.player

import androidx.compose.ui.focus.FocusState
import app.account.LiveViewModel
import models.LiveModel

class ItemSelectLambda(
    val viewModel: LiveViewModel,
    val index: Int,
    val item: LiveModel
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            viewModel.setPage(index)
            viewModel.setTitle(item.streamUrl)
        }
    }
}
