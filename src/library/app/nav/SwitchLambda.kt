/*
 * Puts many unrelated one-argument callbacks into one function object. The constructor's kind
 * picks a branch in invoke, target holds the object that branch works on, and arg is the input for
 * each call. Branches cover back-stack entries, restoring a navigation controller from a Bundle,
 * text for self-referencing collections, drag scrolling for lazy lists and grids, alignment lines,
 * focus, semantics, input sessions and graphics-layer setup. Each branch casts target and arg to
 * the types it expects, so a mismatched pair fails with ClassCastException. Kind 22 builds new
 * instances of itself to walk a tree.
 */
package app.nav

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.CancellationSignal
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import app.player.DisposableAction
import app.player.ViewLambdaDispatcher
import channel.EventChannel
import collection.MutableVector
import diagnostics.InlineChecks
import dimens.ShadowDefaults
import dispatch.DispatchTarget
import drawing.DrawScope
import editing.EditController
import editing.EditSession
import focus.FocusTargetNode
import graphics.LayerProperties
import graphics.LayerScope
import graphics.Matrix
import inputhandle.InputHandler
import layer.GraphicsLayer
import layout.CoordinateTransforms
import layout.Coordinates
import lazygrid.LazyGridMeasureResult
import lazygrid.LazyGridScrollState
import lazylist.ItemContentProvider
import lazylist.LazyListMeasureResult
import lazylist.LazyListScrollState
import lookup.NodeLookup
import navhost.createNavController
import navstate.BackStackEntryFactory
import node.AlignmentLines
import node.AlignmentLinesOwner
import node.LayoutNode
import node.NodeScope
import node.NodeTraversal
import node.TraversalAction
import observer.MulticastObserver
import platform.DrawLayer
import platform.FrameScheduler
import platform.InputSessionManager
import platform.PlatformHost
import platform.describeNode
import selection.CursorHandle
import selection.HandleAnchor
import selection.SelectionHandleInfo
import selection.SelectionKeys
import semantics.SemanticsActions
import semantics.SemanticsConfiguration
import semantics.SemanticsNode
import semantics.SemanticsValue
import store.FailureEvent
import store.StoreSession
import text.HandleKind
import text.ScrollerPosition
import textinput.InputRequest
import textinput.InputSessionEntry
import tree.TreeNode
import unit.Density
import kotlin.math.abs
import kotlin.math.roundToInt

// One-argument function whose behaviour is selected by [kind], applied to [target].
class SwitchLambda(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {
    /**
     * Always builds the kind-0 callback with the navigator as target. options is not stored.
     */
    constructor(callback: Navigator, options: NavigationOptions) : this(0, callback)


    /**
     * Branches that end without their own return fall through to the final return Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = arg as NavBackStackEntry
                val callback = target as Navigator

                val destination = entry.destination
                // Yields null when the entry has no destination or the navigator returns null.
                // With ActivityNavigator as the callback, navigate throws instead of returning.
                if (destination != null) {
                    val dest = callback.navigate(destination)
                    if (dest != null) {
                        // If the navigator kept the same destination, the original entry is reused
                        // as is.
                        if (dest == destination) return entry
                        val state = callback.state
                        // If the destination changed, a new entry is built for it. Its arguments
                        // are the entry's arguments merged with the new destination's defaults,
                        // and it uses the controller's context, host lifecycle state and view
                        // model.
                        val args = dest.withDefaultArguments(entry.arguments)
                        val controller = state.navController
                        return BackStackEntryFactory.create(
                            controller.context, dest, args, controller.hostLifecycleState(), controller.viewModel
                        )
                    }
                }
                return null
            }

            1 -> {
                val savedState = arg as Bundle?
                val callback = target as Context
                // A navigation controller is created on every call. It comes back unchanged when
                // there is no saved state.
                val navController = callback.createNavController()
                val backStackMap = navController.savedBackStacks
                if (savedState != null) {
                    // Setting the class loader before any getParcelable call lets the stored
                    // parcelables be rebuilt with the controller's classes.
                    savedState.classLoader = navController.context.classLoader
                    navController.navigatorStateToRestore =
                        savedState.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStackToRestore =
                        savedState.getParcelableArray("android-support-nav:controller:backStack")
                    // The saved back-stack map is cleared before refilling, so entries left from
                    // before the restore do not survive it.
                    backStackMap.clear()
                    val backStackDestIds: IntArray? =
                        savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (backStackDestIds != null && backStackIds != null) {
                        var index = 0
                        // The destination ids and back-stack ids are two parallel lists, paired by
                        // position. For example, dest ids [5, 9] and ids ["a", "b"] map 5 to "a"
                        // and 9 to "b".
                        for (destId: Int in backStackDestIds) {
                            val backStackId = backStackIds[index]
                            navController.savedBackStackIds[destId] = backStackId
                            index++
                        }
                    }
                    val backStackStates = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates != null) {
                        // Each listed id has its own parcelable array, stored under the
                        // backStackStates key followed by that id. Ids with no stored array are
                        // skipped.
                        for (id in backStackStates) {
                            val buildBackStack = savedState
                                .getParcelableArray("android-support-nav:controller:backStackStates:" + id)
                            if (buildBackStack != null) {
                                // The deque is sized to the array and filled in order, so the
                                // saved order of the entries is kept.
                                val backStack = ArrayDeque<NavBackStackEntryState>(
                                    buildBackStack.size
                                )
                                for (parcelable in buildBackStack) {
                                    val entry = parcelable as NavBackStackEntryState
                                    backStack.addLast(entry)
                                }
                                backStackMap[id] = backStack
                            }
                        }
                    }
                    // getBoolean returns false when the key is missing.
                    navController.deepLinkHandled = savedState.getBoolean(
                        "android-support-nav:controller:deepLinkHandled"
                    )
                }
                return navController
            }

            // Prints the marker text instead of the collection itself when an element is its own
            // container, which avoids endless recursion in toString.
            2 -> return if (arg === target) "(this Collection)" else arg.toString()
            3 -> {
                val entry = arg as Map.Entry<*, *>
                val map = target
                val value = entry.value
                // Either the key or the value is replaced by "(this Map)" when it is the map
                // itself. Otherwise it is printed as "key=value".
                return "${if (entry.key === map) "(this Map)" else entry.key.toString()}=${if (value !== map) value.toString() else "(this Map)"}"
            }

            4 -> {
                // The number is narrowed to Int and passed to the provider together with the
                // provider's own content.
                val constraints = (arg as Number).toInt()
                val event = target as ItemContentProvider
                return event.provide(constraints, event.content)
            }

            5 -> {
                val delta = (arg as Number).toFloat()
                val node = target as LazyListScrollState
                // The delta is negated on entry and negated again on return. If scrolling in the
                // needed direction is blocked, the result is 0 and nothing is consumed.
                var scrollDelta = -delta
                if (scrollDelta < 0f && !node.canScrollForward() || scrollDelta > 0f && !node.canScrollBackward()) {
                    scrollDelta = 0f
                } else {
                    // Amounts of 0.5 or less may be left over from an earlier drag. Anything
                    // larger means an earlier drag was not settled, so this throws.
                    if (!(abs(node.scrollToBeConsumed) <= 0.5f)) {
                        InlineChecks.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    node.scrollToBeConsumed += scrollDelta
                    // Only more than half a pixel of pending scroll is applied, rounded to whole
                    // pixels. For example, a pending -10.4 becomes -10.
                    if (abs(node.scrollToBeConsumed) > 0.5f) {
                        val pending = node.scrollToBeConsumed
                        val roundedDelta = Math.round(pending)
                        var snapped: LazyListMeasureResult? =
                            node.measureResultState.value.copyWithScrollDelta(roundedDelta, !node.isLookahead)
                        if (snapped != null) {
                            val secondary = node.secondaryResult
                            if (secondary != null) {
                                val secondarySnapped = secondary.copyWithScrollDelta(roundedDelta, true)
                                if (secondarySnapped != null) {
                                    node.secondaryResult = secondarySnapped
                                } else {
                                    snapped = null
                                }
                            }
                        }
                        if (snapped != null) {
                            node.applyMeasureResult(snapped, node.isLookahead, true)
                            node.measurementTrigger.value = Unit
                            // The amount reported as scrolled is the pending value minus whatever
                            // is still left in scrollToBeConsumed after the result is applied.
                            node.notifyScroll(pending - node.scrollToBeConsumed, snapped)
                        } else {
                            // When the shift could not be done in place, a remeasure is forced,
                            // and the current layout info is reported instead of a shifted result.
                            node.layoutNode?.forceRemeasure()
                            node.notifyScroll(pending - node.scrollToBeConsumed, node.layoutInfo())
                        }
                    }
                    // Any leftover above 0.5 is taken off the consumed delta and cleared. For
                    // example, delta 10 gives -10. If 3 is left unconsumed (-3), the result is
                    // -(-10 - -3) = 7.
                    if (!(abs(node.scrollToBeConsumed) <= 0.5f)) {
                        scrollDelta -= node.scrollToBeConsumed
                        node.scrollToBeConsumed = 0f
                    }
                }
                // A leftover of 0.5 or less stays in scrollToBeConsumed and carries into the next
                // call.
                return -scrollDelta
            }

            6 -> {
                val delta = (arg as Number).toFloat()
                val node = target as LazyGridScrollState
                // Same steps as kind 5, applied to a lazy grid's scroll state and measure results.
                var scrollDelta = -delta
                if (scrollDelta < 0f && !node.canScrollForward() || scrollDelta > 0f && !node.canScrollBackward()) {
                    scrollDelta = 0f
                } else {
                    if (!(abs(node.scrollToBeConsumed) <= 0.5f)) {
                        InlineChecks.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    node.scrollToBeConsumed += scrollDelta
                    if (abs(node.scrollToBeConsumed) > 0.5f) {
                        val pending = node.scrollToBeConsumed
                        // The delta is rounded to whole pixels before the grid result is shifted.
                        val roundedDelta = pending.roundToInt()
                        var snapped: LazyGridMeasureResult? =
                            node.measureResultState.value.copyWithScrollDelta(roundedDelta, !node.isLookahead)
                        if (snapped != null) {
                            val secondary = node.secondaryResult
                            if (secondary != null) {
                                val secondarySnapped = secondary.copyWithScrollDelta(roundedDelta, true)
                                if (secondarySnapped != null) {
                                    node.secondaryResult = secondarySnapped
                                } else {
                                    snapped = null
                                }
                            }
                        }
                        if (snapped != null) {
                            node.applyMeasureResult(snapped, node.isLookahead, true)
                            node.measurementTrigger.value = Unit
                            node.notifyScroll(pending - node.scrollToBeConsumed, snapped)
                        } else {
                            // Falls back to a forced remeasure when either the primary or the
                            // secondary grid result cannot be shifted.
                            node.layoutNode?.forceRemeasure()
                            node.notifyScroll(pending - node.scrollToBeConsumed, node.layoutInfo())
                        }
                    }
                    if (!(abs(node.scrollToBeConsumed) <= 0.5f)) {
                        scrollDelta -= node.scrollToBeConsumed
                        node.scrollToBeConsumed = 0f
                    }
                }
                return -scrollDelta
            }

            7 -> {
                // Wraps the target in a DisposableAction of a fixed kind. arg is ignored here and
                // in kinds 8 and 15.
                return DisposableAction(4, target as EditSession)
            }

            8 -> {
                return DisposableAction(6, target as EditController)
            }

            9 -> {
                val observer = target as MulticastObserver?
                return observer?.accepts(arg) ?: true
            }

            10 -> {
                val childOwner = arg as AlignmentLinesOwner
                val alignmentLines = target as AlignmentLines
                // Children that are not placed add no alignment lines.
                if (childOwner.isPlaced()) {
                    // A dirty child is laid out first, so the line values read next are current.
                    if (childOwner.alignmentLines().dirty) {
                        childOwner.layoutChildren()
                    }
                    for (entry in childOwner.alignmentLines().lineValues.entries) {
                        alignmentLines.addAlignmentLine(entry.key, entry.value, childOwner.innerCoordinator())
                    }
                    // Walks up the wrapper chain from the child's inner coordinator to the owner's
                    // inner coordinator. Each coordinator in between adds its own lines at its
                    // position. The !! throws if the chain ends before reaching the owner.
                    var parent = childOwner.innerCoordinator().wrappedBy!!

                    while (parent != (alignmentLines.owner as AlignmentLinesOwner).innerCoordinator()) {
                        for (line in alignmentLines.getAlignmentLinesMap(parent).keys) {
                            alignmentLines.addAlignmentLine(line, alignmentLines.getPositionFor(parent, line), parent)
                        }
                        parent = parent.wrappedBy!!
                    }
                }
            }

            11 -> {
                val focusTarget = arg as FocusTargetNode
                (target as MutableVector<FocusTargetNode>).add(focusTarget)
                return true
            }

            12 -> {
                val event = arg as Density
                (target as LayoutNode).setDensity(event)
            }

            13 -> {
                val info = arg as SemanticsNode
                // Looks the node up by its semantics id only.
                return (target as NodeLookup).find(info.id)
            }

            14 -> {
                val node = arg as SemanticsNode
                val resources = target as Resources
                // Builds a text description of the node using the given resources.
                return describeNode(node, resources)
            }

            15 -> {
                return DisposableAction(7, target as PlatformHost)
            }

            16 -> {
                // The atomic flag lets only the first call offer to the channel. While the flag
                // stays true, later calls offer nothing.
                if (FrameScheduler.scheduled.compareAndSet(false, true)) {
                    (target as EventChannel).offer(Unit)
                }
            }

            17 -> {
                val drawScope = arg as DrawScope
                val view = target as DrawLayer
                val canvas = drawScope.drawContext().canvas()
                // Does nothing when the layer has no draw block. Otherwise it draws on the scope's
                // canvas with the scope's graphics layer.
                view.drawBlock?.invoke(
                    canvas, drawScope.drawContext().graphicsLayer as GraphicsLayer
                )
            }

            18 -> {
                val value = arg as InputSessionEntry
                val handler = value.handler
                // A held handler is released and cleared before the entry is removed, so the entry
                // keeps no handler afterwards.
                if (handler != null) {
                    value.release(handler)
                    value.handler = null
                }
                val owner = target as InputSessionManager
                val list = owner.sessions
                val items = list.content
                val size = list.size
                var index = 0
                // Linear search for the first item equal to the entry. index becomes -1 when there
                // is no match, and nothing is removed.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if (items[index] == value) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    list.removeAt(index)
                }
                // Runs the callback whenever the list is empty after this step. That includes the
                // case where the entry was never in an empty list.
                if (list.size == 0) {
                    owner.onAllSessionsClosed.invoke()
                }
            }

            19 -> {
                val semanticsConfig = arg as SemanticsConfiguration
                val cursorHandle = target as CursorHandle
                // Publishes the cursor's handle for semantics: kind Cursor, the handle's current
                // position, a middle anchor and the flag true.
                val icon = SelectionHandleInfo(
                    HandleKind.Cursor,
                    cursorHandle.position(),
                    HandleAnchor.Middle,
                    true
                )
                semanticsConfig.set(
                    SelectionKeys.handleInfo,
                    icon
                )
            }

            20 -> {
                val values = (arg as Matrix).values
                val coordinates = target as Coordinates
                // A detached set of coordinates leaves the matrix values untouched. Otherwise the
                // values are transformed from these coordinates to their root.
                if (coordinates.isAttached()) {
                    CoordinateTransforms.rootOf(coordinates).transformFrom(
                        coordinates, values
                    )
                }
            }

            21 -> {
                var delta = (arg as Number).toFloat()
                val state = target as ScrollerPosition
                val offset = state.offset
                // Clamps the offset to the range 0 to maximum and returns the delta that was
                // applied. For example, offset 90, maximum 100 and delta 20 give 10, and the
                // offset ends at 100. Offset 90 and delta -100 give -90.
                val newOffset = offset.floatValue() + delta
                val maximum = state.maximum
                if (newOffset > maximum.floatValue()) {
                    delta = maximum.floatValue() - offset.floatValue()
                } else if (newOffset < 0.0f) {
                    delta = -offset.floatValue()
                }
                offset.setFloatValue(offset.floatValue() + delta)
                return delta
            }

            22 -> {
                val scopeNode = arg as TreeNode

                // Detached nodes tell the traversal to skip their subtree.
                if (scopeNode.node.isAttached) {
                    val child = scopeNode.lastChild
                    if (child != null) {
                        val dispatchTarget = target as DispatchTarget
                        // The last child is visited with a fresh kind-22 callback on the same
                        // dispatch target. Its descendants are visited only if that visit returns
                        // ContinueTraversal, and the callback then recurses into them.
                        val visitor = SwitchLambda(22, dispatchTarget)
                        if (visitor.invoke(child) == TraversalAction.ContinueTraversal) {
                            NodeTraversal.traverseDescendants(child, visitor)
                        }
                    }
                    // Both cached fields are cleared after the visit, even when there was no last
                    // child.
                    scopeNode.lastChild = null
                    scopeNode.lastTarget = null
                    return TraversalAction.ContinueTraversal
                }
                return TraversalAction.SkipSubtreeAndContinueTraversal
            }

            23 -> {
                val cause = arg as Throwable?
                val session = target as StoreSession
                // A non-null cause is posted as a failure event before the connection is closed. A
                // null cause only closes the connection.
                if (cause != null) {
                    session.events.post(FailureEvent(cause))
                }
                // The connection is closed only if it was initialized, so it is not set up just to
                // be closed.
                if (session.connection.isInitialized()) {
                    session.connection.value.close()
                }
            }

            24 -> {
                val event = arg as NodeScope
                (target as ViewLambdaDispatcher)(event)
                // finish is called on the scope right after the dispatcher handles it.
                event.finish()
            }

            25 -> {
                val layerScope = arg as LayerScope
                val element = target as ShadowGraphicsLayerElement
                val elevation = ShadowDefaults.elevation

                // Elevation is the default value scaled by the density's scale. The shape, clip
                // and shadow colours come from the element's fields.
                layerScope.setShadowElevation(layerScope.density.scale() * elevation)
                layerScope.setShape(element.d)
                layerScope.setClip(element.e)
                layerScope.setAmbientShadowColor(element.f)
                layerScope.setSpotShadowColor(element.g)
            }

            26 -> {
                (target as InputHandler).handle(arg as InputRequest)
            }

            27 -> {
                // Only a non-null throwable cancels the signal.
                if (arg as Throwable? != null) {
                    (target as CancellationSignal).cancel()
                }
            }

            28 -> {
                val scope = arg as LayerScope
                val callback = target as LayerProperties
                scope.setScaleX(callback.scaleX)
                scope.setScaleY(callback.scaleY)
                scope.setAlpha(callback.alpha)
                scope.setShadowElevation(callback.shadowElevation)
                // Translation is always reset to zero, whatever the properties hold.
                scope.setTranslationX(0.0f)
                scope.setTranslationY(0.0f)
                scope.setRotationZ(callback.rotationZ)
                scope.setTransformOrigin(callback.transformOrigin)
                scope.setShape(callback.shape)
                scope.setClip(callback.clip)
                scope.setAmbientShadowColor(callback.ambientShadowColor)
                scope.setSpotShadowColor(callback.spotShadowColor)
                val strategy = callback.compositingStrategy
                // The compositing strategy and its flag in mutatedFields are written only when the
                // strategy actually changes.
                if (scope.compositingStrategy != strategy) {
                    scope.mutatedFields = scope.mutatedFields or 0x80000
                    scope.compositingStrategy = strategy
                }
            }

            else -> {
                // Fallback for every kind not listed above: the semantics value is assigned into
                // the configuration.
                val event = arg as SemanticsConfiguration
                SemanticsActions.assign(
                    event,
                    (target as SemanticsValue).value
                )
            }
        }
        return Unit
    }
}
