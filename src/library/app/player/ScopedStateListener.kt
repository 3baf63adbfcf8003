/*
 * Focus-change callback that scrolls its requester's target into view each time focus arrives
 * while the enabled flag is set.
 */
package app.player

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class ScopedStateListener(private val enabled: Boolean, private val scope: CoroutineScope, private val action: BringIntoViewRequester) {
    operator fun invoke(state: FocusState) {
        if (state.isFocused && enabled) {
            // bringIntoView is a suspend call, so it runs in a coroutine launched in the given
            // scope, not inside the focus callback.
            scope.launch { action.bringIntoView() }
        }
    }
}
