/*
 * Keyboard-action callback that ends the search state and moves focus to the first requester; with
 * no requesters it only clears the flag.
 */
package app.player

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class KeyboardActionsHandler(
    private val items: List<FocusRequester>, private val searchActive: MutableState<Boolean>,
) {
    operator fun invoke(scope: KeyboardActionScope) {
        searchActive.value = false
        if (items.isNotEmpty()) items[0].requestFocus()
    }
}
