/*
 * Focus-change callback that reports this item's index to a view model once the item gains focus.
 * Modes 0 and 1 cast the target to SearchViewModel and any other mode casts it to LiveViewModel.
 * The casts run only after focus arrives, so a mismatched target fails only then.
 */
package app.player

import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.AndroidViewModel
import app.account.LiveViewModel
import app.account.SearchViewModel

class FocusLambda(
    private val target: AndroidViewModel,
    private val index: Int,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(state: Any?): Any {
        // The argument must be a FocusState; anything else, null included, fails this cast.
        val focusState = state as FocusState
        when (mode) {
            // Mode 0 writes focusedIndex directly, while mode 1 goes through setPage.
            0 -> {
                if (focusState.isFocused) {
                    (target as SearchViewModel).focusedIndex.intValue = index
                }
            }

            1 -> {
                if (focusState.isFocused) {
                    (target as SearchViewModel).setPage(index)
                }
            }

            else -> {
                if (focusState.isFocused) {
                    (target as LiveViewModel).setPage(index)
                }
            }
        }
        // Returns Unit because the function type demands a non-null result.
        return Unit
    }
}
