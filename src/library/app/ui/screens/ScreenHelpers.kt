// Library-only branches of app.ui.screens.ScreenHelpers (no app code builds these kinds).

import app.nav.h0_2
import app.nav.l0_2

// Scroll range of a RecyclerView, estimated from the laid-out children when smooth scrolling is enabled.
fun computeScrollRange(
    state: RecyclerView.State,
    orientation: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean
): Int {
    // The estimate is average pixels per laid-out item times the item count. For example, children
    // at positions 10 to 14 spanning 500 px give 100 px per item, and 50 items give 5000. With no
    // children, no items or a null child, the result is 0.
    if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
        if (!smoothScrollbarEnabled) {
            return state.itemCount
        }
        return ((orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)).toFloat() /
                (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1) *
                state.itemCount).toInt()
    }
    return 0
}

/**
 * This pairs with throwIfFailure, which throws the d field of any a8.m_2 it is given.
 */
fun failureOf(exception: Throwable): a8.m_2 {
    return a8.m_2(exception)
}

// Searches the groups between start and end (and their children) for the holder that references the given context.
fun findContextGroup(reader: t0.z1_2, context: t0.s_2, start: Int, end: Int): Int? {
    // This is a pre-order walk. Each group is tested before its children, then the walk moves to
    // the next sibling. A group matches when reader.j is true, reader.i returns 206, reader.p
    // equals t0.q_2.e, and its first slot is a t0.n_2 whose d equals context. If start is not
    // below end, the result is null.
    var index = start
    val groups = reader.b
    while (true) {
        if (index >= end) {
            return null
        }
        // Each group takes five ints in the array, and slot 3 added to the index gives the next
        // sibling. For example, index 4 with a value of 3 continues at 7.
        val groupEnd = groups[index * 5 + 3] + index
        if (reader.j(index) && reader.i(index) == 206 && reader.p(groups, index) == t0.q_2.e) {
            val holder = reader.h(index, 0) as? t0.n_2
            if (holder != null && holder.d == context) {
                return index
            }
        }
        // The search descends only into groups for which reader.d is true, and stays within that
        // group's own range.
        if (reader.d(index)) {
            val found = findContextGroup(reader, context, index + 1, groupEnd)
            if (found != null) {
                return found
            }
        }
        index = groupEnd
    }
}

fun resolveViewColor(attr: Int, view: View): Int {
    val context = view.context
    val value = g1.n_2.R(view.context, attr, view.javaClass.canonicalName)
    val resourceId = value.resourceId
    // A nonzero resource id means the attribute points at a color resource, which is then loaded.
    // Otherwise the raw data is returned as the color itself.
    if (resourceId != 0) {
        return context.getColor(resourceId)
    }
    return value.data
}

fun resourceDisplayName(context: Context, id: Int): String {
    // Ids below the package range are not resources
    if (id <= 0xFFFFFF) {
        return id.toString()
    }
    return try {
        // An unknown id throws NotFoundException, and the decimal form is returned instead. For
        // example, an id of 5 returns "5" without any lookup.
        context.resources.getResourceName(id)
    } catch (e: Resources.NotFoundException) {
        id.toString()
    }
}

fun edgeEffectDistance(effect: EdgeEffect): Float {
    // Below API 31, the distance is always reported as 0.
    if (Build.VERSION.SDK_INT >= 31) {
        return d4.d_2.b(effect)
    }
    return 0.0f
}

@Suppress("UNCHECKED_CAST")
fun destinationHierarchy(destination: h0_2): Sequence<h0_2> {
    // The sequence starts with destination itself and applies a5.b_2.k repeatedly until it returns
    // null.
    return generateSequence(destination, a5.b_2.k as (h0_2) -> h0_2?)
}

fun parentOrDisjointParent(view: View): ViewParent? {
    val parent = view.parent
    if (parent != null) {
        return parent
    }
    // This fallback is used only when the view has no real parent.
    val tag = view.getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) {
        return tag
    }
    return null
}

fun poolingListenerHolder(view: View): f4.a_2 {
    // The holder is created once and cached on the view's tag, so later calls return the same
    // instance.
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as f4.a_2?
    if (holder == null) {
        holder = f4.a_2()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

fun requireSavedBundle(key: String, bundle: Bundle): Bundle {
    return bundle.getBundle(key)
        ?: throw IllegalArgumentException(
            "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
        )
}

// Draws the overlay color with the given alpha on top of the background color.
fun layerColor(overlayAlpha: Float, backgroundColor: Int, overlayColor: Int): Int {
    // The overlay's own alpha is scaled before compositing. For example, an alpha of 200 with an
    // overlayAlpha of 0.5 gives round(100) = 100.
    return ColorUtils.compositeColors(
        ColorUtils.setAlphaComponent(overlayColor, Math.round(android.graphics.Color.alpha(overlayColor) * overlayAlpha)),
        backgroundColor
    )
}

fun pullEdgeEffect(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return d4.d_2.c(effect, deltaDistance, displacement)
    }
    // Below API 31, the whole deltaDistance is reported as consumed, whatever effect the pull
    // actually has.
    d4.c_2.a(effect, deltaDistance, displacement)
    return deltaDistance
}

fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    // fromIndex is inclusive and toIndex is exclusive. Indices outside the array throw the usual
    // array exception.
    for (index in fromIndex until toIndex) {
        array[index] = null
    }
}

fun roundDoubleToInt(value: Double): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Math.round(Double) returns a Long, and toInt would wrap values outside the Int range.
    // Clamping first makes 3e9 become Int.MAX_VALUE instead of a negative number.
    if (value > 2.147483647E9) {
        return Int.MAX_VALUE
    }
    if (value < -2.147483648E9) {
        return Int.MIN_VALUE
    }
    return Math.round(value).toInt()
}

fun roundFloatToInt(value: Float): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Math.round(Float) already saturates at the Int bounds, so only NaN needs rejecting;
    // otherwise NaN would round to 0.
    return Math.round(value)
}

fun roundRect(rect: Rect): IntRect {
    return IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
}

fun roundDoubleToLong(value: Double): Long {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // NaN is rejected explicitly because Math.round would silently return 0 for it.
    return Math.round(value)
}

fun throwIfFailure(value: Any?) {
    if (value is a8.m_2) {
        throw value.d
    }
}

// Collects the path of groups from the given group up to the root of the reader's table.
fun readerGroupPath(reader: t0.z1_2, group: Int, location: Int?): ArrayList<*> {
    var current: Any? = location
    // Each step records the key of the current group with a location. For the starting group, the
    // location is the one passed in. For each parent, it is the anchor of the child just left. For
    // example, group 7 with parent 2, where 2 has no parent, records (k(7), location) and then
    // (k(2), a(7)).
    val trace: e1.a_2 = e1.i_2(reader)
    var index = group
    var parent = reader.q(index)
    var anchor: t0.a_2 = reader.a(index)
    while (index >= 0) {
        trace.d(reader.a.k(index), current)
        if (parent >= 0) {
            val parentAnchor = reader.a(parent)
            val grandParent = reader.q(parent)
            val previous = anchor
            anchor = parentAnchor
            index = parent
            parent = grandParent
            current = previous
            continue
        }
        index = parent
        current = anchor
    }
    return trace.a as ArrayList<*>
}


fun defaultScale(): Density {
    // The density and the font scale are both 1.
    return Density(1F, 1F)
}


fun validateSpan(span: Int): Long {
    if (span <= 0) {
        z.a_2.a("The span value should be higher than 0")
    }
    // For span <= 0, z.a_2.a receives the message before the span is widened to Long.
    return span.toLong()
}


@Composable
fun ContentBox(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyListScope.() -> Unit
) {
    // All arguments are forwarded unchanged, except that reverseLayout is fixed to false.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = false,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        content = content
    )
}

@Composable
fun GridList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyListScope.() -> Unit
) {
    // This horizontal counterpart also fixes reverseLayout to false.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = false,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        content = content
    )
}

@Composable
fun ItemGrid(
    columns: GridCells,
    modifier: Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyGridScope.() -> Unit
) {
    // Columns, modifier, padding and both arrangements have no defaults here, so callers must
    // supply them. reverseLayout is fixed to false.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = false,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        content = content
    )
}


// Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // toLong sign-extends negative bit patterns, such as any float with the sign bit set. Without
    // the mask, the upper 32 bits would be filled with ones and overwrite the high half.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: b8.f_2): String {
    // The capacity is only an estimate. An element equal to thisCollection is printed as a marker
    // instead of recursing into its own toString, and null elements append "null".
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (index in 0 until length) {
        if (index > 0) {
            builder.append(", ")
        }
        val element = array[offset + index]
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

// Collects the path of groups from the given group up to the root of the writer's table.
fun writerGroupPath(writer: t0.d2_2, location: Int?, group: Int, parent: Int?): List<*> {
    var current: Any? = location
    // An empty list is returned when writer.w is set or when writer.p() returns 0.
    if (!writer.w && writer.p() != 0) {
        val trace: e1.a_2 = e1.i_2(writer)
        var index = group
        var parentIndex: Int
        // The parent is taken from the argument, then from writer.v, and is computed with D only
        // when both are missing.
        if (parent != null) {
            parentIndex = parent
        } else {
            parentIndex = writer.v
            if (parentIndex < 0) {
                parentIndex = writer.D(writer.b, group)
            }
        }
        // A null location is derived from writer.i minus the group's M position, plus the b value
        // of any q.c0_2 stored for the group in writer.s.
        if (location == null) {
            val offset = writer.i - writer.M(writer.b, writer.r(group))
            val deltas = writer.s
            val delta = if (deltas != null) deltas.b(group) as q.c0_2? else null
            val extra = delta?.b ?: 0
            current = offset + extra
        }
        while (index >= 0) {
            trace.d(writer.N(index), current)
            // After the first group, each recorded location is the writer.b value of the child
            // just visited.
            current = writer.b(index)
            if (parentIndex >= 0) {
                val next = writer.D(writer.b, parentIndex)
                index = parentIndex
                parentIndex = next
                continue
            }
            index = parentIndex
        }
        return trace.a as ArrayList<*>
    }
    return emptyList<Any?>()
}

fun releasePoolingContainer(view: View) {
    // allViews includes the view itself. Listeners are invoked from last to first in each holder.
    for (child in view.allViews) {
        val listeners = poolingListenerHolder(child).a
        for (index in listeners.lastIndex downTo 0) {
            (listeners[index] as f2.t2_2).a.c()
        }
    }
}

fun checkBounds(startIndex: Int, endIndex: Int, size: Int) {
    // Bounds are checked before order. For example, (2, 1, 5) passes the bounds check but then
    // throws IllegalArgumentException.
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
    }
    if (startIndex > endIndex) {
        throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
    }
}

fun checkIndex(index: Int, size: Int) {
    // For a size of 3, index 3 throws here, while checkPosition accepts it as the end position.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkPosition(index: Int, size: Int) {
    // Unlike checkIndex, this accepts index equal to size.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
    // This has the same rules as checkBounds, reported with from/to names: negative or oversized
    // ends throw IndexOutOfBoundsException, and a reversed range throws IllegalArgumentException.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

fun checkSubRange(fromIndex: Int, toIndex: Int, size: Int) {
    // This has the same checks and messages as checkRange.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

// Adds a composable destination with the given route and arguments to the graph builder.
fun addComposableDestination(
    builder: l0_2,
    route: String?,
    arguments: List<a5.e_2> = emptyList(),
    content: b1.e_2
) {
    // The navigator is looked up by its class in builder.f. Each argument's a and b are put into
    // destinationBuilder.c before the destination is built and added to builder.h.
    val navigator = builder.f.b(b5.i_2::class) as b5.i_2
    val destinationBuilder = b5.j(navigator, route, content)
    for (argument in arguments) {
        destinationBuilder.c.put(argument.a, argument.b)
    }
    builder.h.add(destinationBuilder.a())
}

fun computeScrollExtent(
    state: RecyclerView.State,
    orientation: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean
): Int {
    if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
        if (!smoothScrollbarEnabled) {
            // Without smooth scrolling, the extent is the number of items between the two
            // children, inclusive. With it, the extent is their pixel span, capped at the helper's
            // total space.
            return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
        }
        val extent = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
        return Math.min(orientation.totalSpace, extent)
    }
    return 0
}


fun computeScrollOffset(
    state: RecyclerView.State,
    orientation: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean,
    reverseLayout: Boolean
): Int {
    if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
        val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
        val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
        // With a reverse layout, the items before are counted from the end. For example, 50 items
        // with children at positions 10 to 14 give 50 - 14 - 1 = 35, or 10 when not reversed.
        val itemsBefore = if (reverseLayout) {
            Math.max(0, state.itemCount - maxPosition - 1)
        } else {
            Math.max(0, minPosition)
        }
        if (!smoothScrollbarEnabled) {
            return itemsBefore
        }
        // Average item size times the items before, plus the part of the first child scrolled off
        return Math.round(
            itemsBefore *
                    (Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)).toFloat() /
                            (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)) +
                    (orientation.startAfterPadding - orientation.getDecoratedStart(startChild))
        )
    }
    return 0
}

