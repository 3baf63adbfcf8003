/*
 * Focus-change callback that works when focus arrives while the flag is off: it hides the software
 * keyboard, then scrolls its requester's target into view.
 */
package app.player

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class StateTapHandler(
    private val enabled: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val action: BringIntoViewRequester,
) {
    operator fun invoke(state: FocusState) {
        // The flag test is the reverse of ScopedStateListener's, so a given flag value makes at
        // most one of the two act.
        if (state.isFocused && !enabled) {
            // A null controller only skips hiding; the scroll still runs.
            keyboardController?.hide()
            scope.launch { action.bringIntoView() }
        }
    }
}
