/*
 * Key handler for back, delete and escape on key-down. With no items it pops the navigation back
 * stack; otherwise it collapses the expanded state and moves focus to the first field instead of
 * leaving.
 */
package app.player

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.navigation.NavController

class BackKeyHandler(
    private val items: List<*>,
    private val navigator: NavController,
    private val fields: List<FocusRequester>,
    private val expanded: MutableState<Boolean>,
) {
    operator fun invoke(event: ComposeKeyEvent): Boolean {
        val nativeEvent: KeyEvent = event.nativeKeyEvent
        // Key-up events fall through to return false.
        if (nativeEvent.action == KeyEvent.ACTION_DOWN) {
            when (nativeEvent.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ESCAPE -> {
                    // Both branches return true, so the key is consumed even when nothing is left
                    // to pop.
                    if (items.isEmpty()) {
                        navigator.popBackStack()
                    } else {
                        expanded.value = false
                        if (fields.isNotEmpty()) fields[0].requestFocus()
                        return true
                    }
                    return true
                }
            }
        }
        return false
    }
}
