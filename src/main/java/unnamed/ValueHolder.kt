package unnamed

import androidx.compose.runtime.mutableStateOf

/** The index of the dashboard tile chosen last (set by EnumValueAction before the tile's action runs). */
class ValueHolder {
    val selection = mutableStateOf(0)
}
