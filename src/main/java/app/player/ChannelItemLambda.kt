/*
 * Casts the untyped fields to a navigation controller and a settings list, then draws the row at
 * the given index with a click action kept across recompositions.
 */
package app.player

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

/**
 * Renders one tile of the settings grid.
 */
class ChannelItemLambda(
    val items: Any,
    val caseKind: Int,
    val owner: Any
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val navController = owner as NavController
        // A wrong element type or an index past the list's end throws here.
        val setting = (items as List<*>)[index] as SettingItem
        val onSettingClick = remember(navController, setting) { LinkLauncher(navController, setting, 2) }
        app.ui.SettingItemRow(setting = setting, onClick = onSettingClick)
    }
}
