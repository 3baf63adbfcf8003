package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import app.account.StateViewModel

/** Writes the focus of a row into its flag, which picks the row's colour. */
class FocusChangeHandler(private val focused: MutableState<Boolean>, private val kind: Int) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        focused.value = state.isFocused
    }
}

/** Applies the theme of a row on the key-up of D-pad centre or Enter. */
class ItemKeyHandler(private val viewModel: StateViewModel, private val theme: String, private val kind: Int) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
            viewModel.setTheme(theme)
            return true
        }
        return false
    }
}

/** Applies the theme of a row on click. */
class ItemClickHandler(private val viewModel: StateViewModel, private val theme: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.setTheme(theme)
    }
}
