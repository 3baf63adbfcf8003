/*
 * Turns one class into many small lambdas by choosing a behaviour from `kind` and casting the
 * argument to the type that behaviour needs. The behaviours are: turn focus off, enlarge a
 * player's video surface, set navigation options, give a grid item a full-width span, or negate an
 * Int. Kind 14 and the `else` branch each pass a new instance (kind 15 or 18) as the nested
 * `popUpTo` block. A wrong argument type throws `ClassCastException` at the cast.
 */
package app.player

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.focus.FocusProperties
import androidx.media3.ui.PlayerView
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

class ActionDispatcher3(val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as FocusProperties).run { canFocus = false }
        1 -> (p1 as FocusProperties).run { canFocus = false }
        2 -> (p1 as PlayerView).run {
            // Makes the surface 1% larger on each axis. If the view has no surface view, both
            // assignments are skipped.
            videoSurfaceView?.scaleX = 1.01f
            videoSurfaceView?.scaleY = 1.01f
        }
        3 -> (p1 as FocusProperties).run { canFocus = false }
        4 -> (p1 as NavOptionsBuilder).run {
            // Pops up to destination id 0, not inclusive. `launchSingleTop` keeps a second copy of
            // the target off the top of the stack.
            popUpTo(0)
            launchSingleTop = true
        }
        5 -> (p1 as PlayerView).run {
            videoSurfaceView?.scaleX = 1.01f
            videoSurfaceView?.scaleY = 1.01f
        }
        6 -> (p1 as FocusProperties).run { canFocus = false }
        // Returns the negated Int, so 40 becomes -40. Any argument that is not an Int throws.
        7 -> -(p1 as Int)
        8 -> -(p1 as Int)
        9 -> (p1 as FocusProperties).run { canFocus = false }
        10 -> (p1 as FocusProperties).run { canFocus = false }
        // Span covering the whole line
        11 -> (p1 as LazyGridItemSpanScope).run { GridItemSpan(maxLineSpan) }
        12 -> (p1 as FocusProperties).run { canFocus = false }
        13 -> (p1 as FocusProperties).run { canFocus = false }
        // The kind-15 instance runs as the `PopUpToBuilder` block and sets `inclusive`, so the
        // `switchAccount` entry is popped too. The cast works because the class implements a
        // one-argument function type.
        14 -> (p1 as NavOptionsBuilder).popUpTo("switchAccount", ActionDispatcher3(15) as PopUpToBuilder.() -> Unit)
        15 -> (p1 as PopUpToBuilder).run { inclusive = true }
        16 -> (p1 as FocusProperties).run { canFocus = false }
        17 -> (p1 as FocusProperties).run { canFocus = false }
        18 -> (p1 as PopUpToBuilder).run { inclusive = true }
        else -> (p1 as NavOptionsBuilder).popUpTo("userDetail", ActionDispatcher3(18) as PopUpToBuilder.() -> Unit)
    }
}
