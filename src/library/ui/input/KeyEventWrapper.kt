/*
 * Wraps an Android KeyEvent so that equality, hash code and string form are all delegated to the
 * wrapped event.
 */
package ui.input

import android.view.KeyEvent

class KeyEventWrapper(val nativeKeyEvent: KeyEvent){

    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && this.nativeKeyEvent == other.nativeKeyEvent
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
