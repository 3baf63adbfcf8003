/*
 * Provides two shared function objects selected by kind. Kind 0 takes a Compose key event and
 * always returns false, so the key is never consumed. Any other kind marks a navigation pop-up as
 * inclusive and returns Unit.
 */
package app.player

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent
import androidx.navigation.PopUpToBuilder

class KeyOrPopUpLambda(
    val kind: Int
) : (Any?) -> Any {

    companion object {
        val KEY_HANDLER = KeyOrPopUpLambda(0)
        val POP_UP_HANDLER = KeyOrPopUpLambda(1)
    }

    /**
     * The argument is cast without a check, so an argument of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val key = (arg as KeyEvent).nativeKeyEvent
                if (key.action == AndroidKeyEvent.ACTION_DOWN) {
                    key.displayLabel
                }
                return false
            }

            else -> {
                (arg as PopUpToBuilder).inclusive = true
                return Unit
            }
        }
    }
}
