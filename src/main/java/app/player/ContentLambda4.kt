/*
 * Renders screen content for a host that passes one argument, choosing a layout by the kind set at
 * construction. Only kind 0 has a layout: it pads by the given PaddingValues, then by 24dp, and
 * fills a four-column grid built from the menu list and navigation controller. Any other kind
 * draws nothing.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

// kind 0: padded menu grid
class ContentLambda4(
    val first: Any?,
    val kind: Int,
    val second: Any?
) {
    /**
     * The first and second fields are typed Any? and are only cast inside each branch, so a wrong
     * pairing shows up only when this composes.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(arg: Any) {
        // For kind 0, arg is PaddingValues and first is a List. Any mismatch throws
        // ClassCastException at the casts below.
        when (kind) {
            0 -> {
                val padding = arg as PaddingValues
                val menuItems = first as List<*>
                val navController = second as NavController
                Box(modifier = Modifier.padding(padding)) {
                    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
                        // Keyed on the list and the controller, so the grid content is rebuilt
                        // only when one of them changes.
                        val gridContent = remember(menuItems, navController) {
                            BuilderLambda(menuItems, 4, navController)
                        } as LazyGridScope.() -> Unit
                        // Each cell's width is the width left after 8dp of padding on each side
                        // and three 12dp gaps, split four ways. For example, 500dp gives (500 − 16
                        // − 36) / 4 = 112dp.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(4),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(8.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            content = gridContent
                        )
                    }
                }
            }
        }
    }
}
