package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

/**
 * Focus listener of the favourites search field.
 */
class SearchFocusChangeHandler(
    private val requesters: SnapshotStateList<FocusRequester>,
    private val onEmpty: () -> Unit,
    private val armed: MutableState<Boolean>,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // Only a focus gain while armed redirects focus. It goes to the first requester if
        // any exist, otherwise onEmpty runs. armed is read before it is set from this
        // event, so the test uses its value from before this event.
        if (focusState.isFocused && armed.value) {
            if (!requesters.isEmpty()) requesters[0].requestFocus()
            if (requesters.isEmpty()) onEmpty()
        }
        armed.value = focusState.isFocused
    }
}
