// Uncalled branches of app.player.RouteLambda (kinds 0 to 4 and the kind-1 constructor).
package app.player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.account.StateViewModel
import app.account.UpdateViewModel
import app.saveable.StateHolder
import app.saveable.StateRegistry
import app.textfield.LabelSizeRef
import app.ui.compose.ComposeHelpers
import app.ui.compose.ListenerDisposal
import app.ui.screens.CallbackLambda
import app.ui.screens.ClickCallback
import ui.navigation.ComposableRoutes
import ui.navigation.DetailRoute
import ui.navigation.HomeRouteBuilder
import ui.navigation.LoadingRouteBuilder
import app.ui.screens.TextFieldPadding
import kotlin.math.roundToInt

/**
 * Single-argument lambda, one variant per [kind].
 */
class RouteLambda(
    private val scope: Any?,
    private val navigator: Any?,
    private val actions: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Focus-redirect form, kind 1. Arguments land in different fields than their order suggests:
     * armed in scope, requesters in navigator, onEmpty in actions.
     */
    constructor(
        requesters: SnapshotStateList<FocusRequester>,
        onEmpty: () -> Unit,
        armed: MutableState<Boolean>,
    ) : this(armed, requesters, onEmpty, 1)

    /**
     * Which fields are read, and what o must be, depend on kind. A mismatched kind fails at the
     * first cast.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val primaryState = scope as MutableState<*>
                val secondaryState = navigator as MutableState<*>
                val player = actions as State<*>
                // A listener is attached only if the player already exists. A ListenerDisposal
                // with the same listener and player state is returned in either case.
                val listener = PlayerListenerBridge(onPlayingChanged = primaryState, onIsPlayingStateChanged = secondaryState)
                (player.value as ExoPlayer?)?.addListener(listener)
                ListenerDisposal(listener, 2, player)
            }
            // kind 1 (focus redirect) is app code of the favourites screen: app/player/SearchFocusChangeHandler.kt
            2 -> {
                val channelsState = scope as State<*>
                val viewModel = navigator as StateViewModel
                val navController = actions as NavHostController
                val listScope = o as LazyListScope
                val value = channelsState.value as List<*>
                val size = value.size
                val contentType = ItemCountLambda(itemLambdas = value, count = 10)
                val itemContent = ChannelItemLambda(navigator = viewModel, state = navController, content = value, index = 0)
                // key is null, so rows are keyed by position rather than by channel. The item
                // lambda gets the whole list and reads by index.
                listScope.items(count = size, key = null, contentType = contentType, itemContent = itemContent)
                Unit
            }
            3 -> {
                val holder = scope as StateHolder
                val registry = actions as StateRegistry
                val key = navigator
                // A key may be registered only once. The check runs before the saved entry is
                // removed, so a duplicate throws without discarding that state. A fresh
                // registration drops the saved entry and maps the key to the new registry.
                if (holder.registries.contains(key)) throw IllegalArgumentException("Key " + key + " was used multiple times ")
                holder.savedStates.remove(key)
                holder.registries[key] = registry
                ClickCallback(entry = holder, route = key, content = registry, index = 1)
            }
            4 -> {
                val labelSize = scope as LabelSizeRef
                val padding = navigator as PaddingValues
                val alignment = actions as Alignment.Horizontal
                val drawScope = o as ContentDrawScope
                val label = labelSize.get()
                val labelWidth = label.width
                with(drawScope) {
                    // With zero label width nothing is cut and the content draws whole.
                    if (labelWidth > 0f) {
                        val innerPadding = TextFieldPadding.inner.toPx()
                        val leftPadding = padding.calculateLeftPadding(layoutDirection).toPx()
                        val rightPadding = padding.calculateRightPadding(layoutDirection).toPx()
                        val labelStart = alignment.align(
                            labelWidth.roundToInt(),
                            (size.width - leftPadding - rightPadding).roundToInt(),
                            layoutDirection
                        ) + leftPadding
                        // The cut spans the label plus innerPadding on each side and is centred
                        // vertically on the top edge. Example in px: width 300, paddings 16 and
                        // 16, label 100 by 20, innerPadding 4, Start alignment in left-to-right
                        // layout. That gives labelStart 16, center 66, left 12, right 120, top
                        // -10, bottom 10.
                        val divisor = 2f
                        val halfWidth = labelWidth / divisor
                        val center = labelStart + halfWidth
                        val rawLeft = center - halfWidth - innerPadding
                        // Clamped so the cut never starts before 0 or ends past the field width.
                        val left = if (rawLeft < 0f) 0f else rawLeft
                        val rawRight = center + halfWidth + innerPadding
                        val width = size.width
                        val right = if (rawRight > width) width else rawRight
                        val labelHeight = label.height
                        val top = -labelHeight / divisor
                        val bottom = labelHeight / divisor
                        // Cut the outline out where the label sits.
                        clipRect(left, top, right, bottom, ClipOp.Difference) {
                            drawScope.drawContent()
                        }
                    } else {
                        drawContent()
                    }
                }
                Unit
            }
