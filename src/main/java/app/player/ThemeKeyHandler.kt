/*
 * Handles a key event for a theme option. When center, Enter or numpad Enter is released, it
 * stores the option in a shared reference and asks the StateViewModel for the matching theme. It
 * returns whether the event was consumed.
 */
package app.player

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import app.account.StateViewModel

class ThemeKeyHandler(
	val target: Any?,
	val value: Any?,
	val owner: Any?,
	val kind: Int
): (Any?) -> Any? {
	override fun invoke(arg: Any?): Any? {
		val keyEvent = arg as KeyEvent
		val viewModel = owner as StateViewModel

		// Key-down events and other keys fall through to false.
		if (keyEvent.type == KeyEventType.KeyUp) {
			val key = keyEvent.key
			if (key == Key.DirectionCenter || key == Key.Enter || key == Key.NumPadEnter) {
				// Remember the chosen option and apply the matching theme
				val selection = target as kotlin.jvm.internal.Ref.ObjectRef<String?>
				val option = value as String
				selection.element = option

				// An option outside the three labels is still stored and reported as handled, but
				// no theme is set.
				when (selection.element) {
					"System Default" -> viewModel.setTheme("system")
					"Light" -> viewModel.setTheme("light")
					"Dark" -> viewModel.setTheme("dark")
				}

				return true
			}
		}

		return false
	}

}
