/*
 * Runs one of several unrelated single-argument bodies, chosen by the fixed kind value, each
 * reading or changing the object held in target. Every call casts arg and target to the types its
 * branch expects, so a kind paired with the wrong target or argument fails with
 * ClassCastException. The class keeps no state of its own beyond its two fields; the branches
 * change state on the target objects. Several branches save canvas or draw parameters, change
 * them, draw, and then restore them, so the order of those steps matters.
 */
package app.dispatch

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

/**
 * One function object shared by several single-argument lambdas: [kind] selects the body
 * and [target] holds the value that body captured.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Kinds 0 to 17 have their own branches; any other kind falls to the final branch, which
     * expects a Throwable argument. The return value depends on the branch: a Boolean, a boxed
     * Float, a String, a wrapped value, or Unit.
     */
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            // Appends the Float produced by invoking target to the list argument and always
            // returns true; a non-Float result throws ClassCastException.
            0 -> {
                (arg as MutableList<Float>).add((target as e0.q0_2).invoke() as Float)
                true
            }

            // The argument is negated into consumed, and the branch returns the negation of what
            // was finally consumed. Example: dx = -3 gives consumed = 3. If pending e becomes 3,
            // and k() then leaves e at 1, moved is 2 and the branch returns -(3 - 1) = -2.
            1 -> {
                val dx: Float = (arg as Number).toFloat()
                val state = target as m5.y_2
                var consumed: Float = -dx
                // Consumption is dropped to zero when its sign points toward a side where
                // state.d() or state.c() returns false. The branch then returns negative zero and
                // leaves e untouched.
                if (consumed < 0.0f && !state.d() || consumed > 0.0f && !state.c()) {
                    consumed = 0.0f
                } else {
                    val pending: Float = state.e
                    // Leftover pending scroll above half a pixel in magnitude at this point throws
                    // IllegalStateException.
                    check(abs(pending) <= 0.5f) { "entered drag with non-zero pending scroll: " + state.e }
                    state.e = state.e + consumed
                    // Work is done only once the pending amount exceeds half a pixel, so smaller
                    // amounts stay in e for later calls.
                    if (abs(state.e) > 0.5f) {
                        val scrollIncrement: Float = state.e
                        val remeasurement = state.l
                        if (remeasurement != null) remeasurement.k()
                        val localEnabled: Boolean = state.h
                        if (localEnabled) {
                            // The distance moved is how far e changed across the call to k(); its
                            // sign sets the prefetch direction.
                            val moved: Float = scrollIncrement - state.e
                            if (localEnabled) {
                                val info = state.d.value as m5.u_2
                                if (info.g().isNotEmpty()) {
                                    // Prefetch the item just past the visible ones in the scroll direction
                                    val forward: Boolean = moved < 0.0f
                                    val prefetchIndex = if (forward) {
                                        info.g().last().a_3 + 1
                                    } else {
                                        info.g().first().a_3 - 1
                                    }
                                    // A prefetch is issued only for a new index inside [0,
                                    // info.a()), so repeated deltas in the same direction don't
                                    // request the same item twice.
                                    if (prefetchIndex != state.i && prefetchIndex >= 0 && prefetchIndex < info.a()) {
                                        // A change of direction cancels the job stored for the
                                        // previous direction before the new one replaces it in
                                        // state.j.
                                        if (state.k_2 != forward) {
                                            state.j?.cancel()
                                        }
                                        state.k_2 = forward
                                        state.i = prefetchIndex
                                        state.j = state.u.a(prefetchIndex, state.q)
                                    }
                                }
                            }
                        }
                    }
                    // Any remainder still above half a pixel is taken out of consumed and cleared,
                    // so it is reported as not consumed.
                    if (!(abs(state.e) <= 0.5f)) {
                        consumed -= state.e
                        state.e = 0.0f
                    }
                }
                java.lang.Float.valueOf(-consumed)
            }

            // Scales the canvas uniformly by the target's value around content.d.g0(), then draws
            // the content. The save and z().f() before drawing pair with the z().q() and
            // W(snapshot) restore after it.
            2 -> {
                val content = arg as e2.k0_2
                val scaleValue = ((target as t0.n2_2).value as Number).toFloat()
                val center = content.d.g0()
                val holder = content.d.e
                val snapshot = holder.H()
                holder.z().f()
                (holder.e as m7.f_2).F(scaleValue, scaleValue, center)
                content.b()
                holder.z().q()
                holder.W(snapshot)
                Unit
            }

            3 -> {
                val scope = arg as o1.d_2
                val layer = target as p1.b_2
                val cachedPicture = layer.l
                // The picture path is used only when layer.n and layer.w are both true and a
                // cached picture exists; otherwise the layer draws directly.
                val shouldRecord = layer.n && layer.w && cachedPicture != null
                if (shouldRecord) {
                    val drawContext = scope.V()
                    val snapshot = drawContext.H()
                    drawContext.z().f()
                    try {
                        ((drawContext.e as m7.f_2).e as a5.e0_2).z().b(cachedPicture!!)
                        layer.c(scope)
                    } finally {
                        // Runs in finally, so the draw context is restored to its snapshot even if
                        // layer.c throws.
                        s.o_2.l(drawContext, snapshot)
                    }
                } else {
                    layer.c(scope)
                }
                Unit
            }

            4 -> {
                // Uses identity, not equality: only the very instance held in target prints as
                // "(this)". Any other value uses toString(), and null prints as "null".
                if (arg === target) "(this)" else arg.toString()
            }

            5 -> {
                if (arg === target) "(this)" else arg.toString()
            }

            6 -> {
                if (arg === target) "(this)" else arg.toString()
            }

            7 -> {
                // Structural equality through equals, with null handled on either side.
                arg == target
            }

            8 -> {
                val stop = arg as t.o_2
                // Clamps alpha and the first component to [0, 1] and the other two to [-0.5, 0.5].
                // For example, a third component of 0.7 becomes 0.5. The clamped values are then
                // passed to m1.h0_2.b as first, second, third and alpha.
                val clampedAlpha: Float = if (stop.a < 0.0f) 0.0f else stop.a
                val alpha: Float = if (clampedAlpha > 1.0f) 1.0f else clampedAlpha
                val clampedSecond: Float = if (stop.c < -0.5f) (-0.5f) else stop.c
                val second = if (clampedSecond > 0.5f) 0.5f else clampedSecond
                val clampedThird = if (stop.d < -0.5f) (-0.5f) else stop.d
                val third = if (clampedThird > 0.5f) 0.5f else clampedThird
                val clampedFirst: Float = if (stop.b < 0.0f) 0.0f else stop.b
                val first: Float = if (clampedFirst > 1.0f) 1.0f else clampedFirst
                val color = m1.h0_2.b(first, second, third, alpha, n1.d_2.x)
                val packed = m1.r_2.a(color, target as n1.c_2)
                m1.r_2(packed)
            }

            9 -> {
                val change = arg as s1.c0_2
                val holder = target as s1.c_2
                // The holder receives the change through g before the optional listener in i sees
                // it.
                holder.g(change)
                holder.i?.invoke(change)
                Unit
            }

            10 -> {
                // IntRange bounds are inclusive: "hello" with 1..3 gives "ell". A range outside
                // the text throws IndexOutOfBoundsException.
                val range = arg as IntRange
                (target as CharSequence).substring(range)
            }

            11 -> {
                val request = arg as j1.c_2
                val node = target as u.p_2
                val widthPx = request.a() * node.u
                // A negative width, a NaN width (which fails the >= test), or a non-positive
                // dimension sends u.m_2.e instead of drawing a border.
                if (!(widthPx >= 0.0f && l1.e_2.d(request.d.e()) > 0.0f)) {
                    request.b(u.m_2.e)
                } else {
                    val strokeWidth = if (b3.f_2.a(node.u, 0.0f)) {
                        1.0f
                    } else {
                        ceil((request.a() * node.u).toDouble()).toFloat()
                    }
                    val dimension = l1.e_2.d(request.d.e())
                    // The width is capped at half the smallest side, rounded up. Example: 2 * 1.5
                    // rounds up to 3, and on a side of 4 the cap is 2, so strokeWidthPx is 2 and
                    // halfStroke is 1.
                    val strokeWidthPx = min(strokeWidth, ceil((dimension / 2.0f).toDouble()).toFloat())
                    val halfStroke = strokeWidthPx / 2.0f
                    // Stores halfStroke in both 32-bit halves, giving an offset of (half, half).
                    val halfBits = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xFFFFFFFFL)

                    // request.d.e() packs width in its high 32 bits and height in its low 32 bits.
                    // Subtracting the full stroke from each gives the size of a rectangle inset by
                    // half a stroke on every side.
                    val cornerX = Float.fromBits((request.d.e() shr 32).toInt()) - strokeWidthPx
                    val cornerY = Float.fromBits((request.d.e() and 0xFFFFFFFFL).toInt()) - strokeWidthPx
                    val cornerBits = ((cornerX.toRawBits().toLong()) shl 32) or (cornerY.toRawBits().toLong() and 0xFFFFFFFFL)

                    val doubleStroke = strokeWidthPx * 2f
                    // With the cap rounded up, an odd side can still be exceeded. Example: on a
                    // side of 5 the cap is 3, and 3 * 2 = 6 > 5, so tooLarge is true.
                    val tooLarge = doubleStroke > l1.e_2.d(request.d.e())
                    val painter = node.w.a(request.d.e(), request.d.layoutDirection, request)
                    when (painter) {
                        is m1.c_2 -> {
                            val tint = node.v
                            val path = painter.e
                            val result = if (tooLarge) {
                                request.b(s.c_2(painter, 6, tint))
                            } else {
                                // A tinted border only needs an alpha mask bitmap
                                val config: Int
                                val tintFilter: m1.l_2?
                                if (tint != null) {
                                    config = 1
                                    tintFilter = m1.l_2(m1.r_2.b(tint.a, 1.0f), 5)
                                } else {
                                    config = 0
                                    tintFilter = null
                                }

                                val bounds = path.d()
                                val top = bounds.b
                                val left = bounds.a
                                // The cache object, its path, bitmap, canvas and draw scope are
                                // created lazily and reused across calls.
                                if (node.t == null) node.t = u.l_2()

                                val cache = node.t!!
                                var cachePath = cache.d
                                if (cachePath == null) cachePath = m1.k.a().also { cache.d = it }

                                // The reused path is reset before the bounds and the painter's
                                // path are combined into it with operation 0.
                                cachePath.f()
                                m1.i_2.b(cachePath, bounds)
                                cachePath.e(cachePath, path, 0)

                                val holder = Ref.ObjectRef<m1.f_2?>()

                                val width = ceil((bounds.c - left).toDouble()).toFloat()
                                val height = ceil((bounds.d - top).toDouble()).toFloat()
                                val packedSize = (width.toInt().toLong() shl 32) or (height.toInt().toLong() and 0xFFFFFFFFL)

                                var bitmap = cache.a
                                var canvasTarget = cache.b

                                // An existing bitmap whose a() is 0 matches any config; otherwise
                                // a() must equal the wanted config.
                                val matchesExisting: Boolean = if (bitmap == null || bitmap.a() != 0) {
                                    bitmap != null && config == bitmap.a()
                                } else {
                                    true
                                }
                                // Rebuild the cached bitmap when it is missing, too small or of another config
                                val rebuildBitmap = if (bitmap == null || canvasTarget == null) {
                                    true
                                } else {
                                    // Only a larger need forces a rebuild, so a bitmap at least as
                                    // big as the bounds is reused.
                                    val sizeTooBigW = width > bitmap.a.width
                                    val sizeTooBigH = height > bitmap.a.height
                                    when {
                                        sizeTooBigW -> true
                                        sizeTooBigH -> true
                                        matchesExisting -> false
                                        else -> true
                                    }
                                }
                                if (rebuildBitmap) {
                                    bitmap = m1.h0_2.g(width.toInt(), height.toInt(), config)
                                    cache.a = bitmap
                                    canvasTarget = m1.h0_2.a(bitmap)
                                    cache.b = canvasTarget
                                }

                                val drawScope = cache.c ?: o1.b_2().also { cache.c = it }

                                val drawContext = drawScope.e
                                val drawParams = drawScope.d

                                val drawSize = w1.c_2.N(packedSize)
                                val prevDensity = drawParams.a
                                val prevDir = drawParams.b
                                val prevCanvas = drawParams.c
                                val prevSize = drawParams.d

                                // The shared draw scope's density, direction, canvas and size are
                                // swapped to this request and restored at the end.
                                drawParams.a = request
                                drawParams.b = request.d.layoutDirection
                                drawParams.c = canvasTarget!!
                                drawParams.d = drawSize

                                canvasTarget!!.f()
                                // Draws with the packed bitmap size before anything else is drawn
                                // into the reused bitmap.
                                o1.d_2.w(drawScope, m1.r_2.b, drawSize, 58)

                                // Translating by the negated bounds origin places the path's
                                // top-left at the bitmap origin. The finally block below
                                // translates back even if drawing throws.
                                val offsetX = -left
                                val offsetY = -top
                                (drawContext.e as m7.f_2).G(offsetX, offsetY)
                                try {
                                    // Draws the painter's path with a stroke of doubleStroke.
                                    o1.d_2.s(
                                        drawScope, path, tint, 0.0f,
                                        o1.h_2(0, 0, doubleStroke, 0.0f, 30), 52,
                                    )
                                    // Scales each axis by (size + 1) / size around drawScope.g0()
                                    // before drawing the combined path. Example: a width of 100
                                    // gives sx = 1.01.
                                    val sx = (Float.fromBits((drawScope.e() shr 32).toInt()) + 1.0f) / Float.fromBits((drawScope.e() shr 32).toInt())
                                    val sy = (Float.fromBits((drawScope.e() and 0xFFFFFFFFL).toInt()) + 1.0f) / Float.fromBits((drawScope.e() and 0xFFFFFFFFL).toInt())
                                    val sizePacked = drawScope.g0()
                                    val inner = drawContext.H()
                                    drawContext.z().f()
                                    try {
                                        (drawContext.e as m7.f_2).F(sx, sy, sizePacked)
                                        o1.d_2.s(drawScope, cachePath, tint, 0.0f, null, 28)
                                    } finally {
                                        drawContext.z().q()
                                        drawContext.W(inner)
                                    }
                                } finally {
                                    (drawContext.e as m7.f_2).G(-offsetX, -offsetY)
                                }
                                canvasTarget!!.q()

                                drawParams.a = prevDensity
                                drawParams.b = prevDir
                                drawParams.c = prevCanvas
                                drawParams.d = prevSize

                                // The finished bitmap is wrapped in an ObjectRef and passed to
                                // u.n_2 with the bounds, packed size and optional tint filter.
                                bitmap!!.a.prepareToDraw()
                                holder.element = bitmap
                                request.b(u.n_2(bounds, holder, packedSize, tintFilter))
                            }
                            result
                        }
                        is m1.e0_2 -> {
                            val tint = node.v
                            val shape = painter.e
                            // When g2.a_2.Q accepts the shape, the precomputed half-stroke offset,
                            // inset size and stroke go to u.o_2 and no path is built.
                            if (g2.a_2.Q(shape)) {
                                val topLeft = shape.e
                                val stroke = o1.h_2(0, 0, strokeWidthPx, 0.0f, 30)
                                val result = request.b(
                                    u.o_2(
                                        tooLarge,
                                        tint,
                                        topLeft,
                                        halfStroke,
                                        strokeWidthPx,
                                        halfBits,
                                        cornerBits,
                                        stroke,
                                    )
                                )
                                result
                            } else {
                                if (node.t == null) node.t = u.l_2()

                                val cached = node.t!!
                                var outlinePath = cached.d
                                if (outlinePath == null) outlinePath = m1.k.a().also { cached.d = it }

                                outlinePath.f()
                                m1.i_2.c(outlinePath, shape)

                                // If tooLarge is false, an inner rounded rectangle inset by the
                                // stroke on every side is combined with the outline using
                                // operation 0. Each corner radius is adjusted with r2.b_2.b0. If
                                // tooLarge is true, the outline path is used as built.
                                if (!tooLarge) {
                                    val innerPath = m1.k.a()
                                    val maxX = shape.b() - strokeWidthPx
                                    val maxY = shape.a() - strokeWidthPx
                                    val topLeftRadius = r2.b_2.b0(shape.e, strokeWidthPx)
                                    val topRightRadius = r2.b_2.b0(shape.f, strokeWidthPx)
                                    val bottomLeftRadius = r2.b_2.b0(shape.h, strokeWidthPx)
                                    val bottomRightRadius = r2.b_2.b0(shape.g, strokeWidthPx)
                                    // Corner radii are passed in the order top-left, top-right,
                                    // bottom-right, bottom-left.
                                    val insetShape = l1.d_2(strokeWidthPx, strokeWidthPx, maxX, maxY, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                    m1.i_2.c(innerPath, insetShape)
                                    outlinePath.e(outlinePath, innerPath, 0)
                                }
                                request.b(s.c_2(outlinePath, 7, tint))
                            }
                        }
                        is m1.d0_2 -> {
                            val tint = node.v
                            // When the stroke is not too large, the rectangle starts half a stroke
                            // in and is one full stroke smaller, so the stroke's outer edge meets
                            // the bounds. Example: 100 by 40 with stroke 2 gives origin (1, 1) and
                            // size 98 by 38. When tooLarge is true, the full area is drawn from
                            // the origin with style o1.g_2.a.
                            val topLeft = if (tooLarge) 0L else halfBits
                            val drawSize = if (tooLarge) request.d.e() else cornerBits
                            val style: o1.e_2 = if (tooLarge) o1.g_2.a else o1.h_2(0, 0, strokeWidthPx, 0.0f, 30)
                            request.b(s.f0_2(tint, style, 1, topLeft, drawSize))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            12 -> {
                val gesture = target as u.s_2
                // Ignores the argument and invokes gesture.y only while gesture.x is true.
                if (gesture.x) gesture.y.invoke()
                Unit
            }

            13 -> {
                val gesture = target as u.w_2
                if (gesture.x) gesture.y.invoke()
                Unit
            }

            14 -> {
                val scroll = arg as Number
                val scrollHolder = target as u.i1_2
                val scrollState = scrollHolder.a
                val current = scrollState.f()
                val delta = scroll.toFloat()
                // The fraction carried over from the previous call in scrollHolder.e is added
                // before bounding to 0 and d.f(). Example: current 10, delta 2.3 and carry 0.4
                // give 12.7. The state moves to 13, the carry becomes -0.3, and the call returns
                // 2.3.
                val totalDelta = current + delta + scrollHolder.e
                val clamped = g1.o_2.q(totalDelta, 0.0f, scrollHolder.d.f().toFloat())
                val unclamped: Boolean = totalDelta == clamped
                val scrollQueued = clamped - scrollState.f()

                // Apply whole pixels now and carry the fraction over to the next delta
                val rounded = Math.round(scrollQueued)
                scrollState.h(scrollState.f() + rounded)
                scrollHolder.e = scrollQueued - rounded.toFloat()
                // Returns the full delta when bounding left the total unchanged. Otherwise it
                // returns only the queued distance: with a maximum of 12, the same input moves by
                // 2 and returns 2.
                java.lang.Float.valueOf(if (unclamped) delta else scrollQueued)
            }

            15 -> {
                (target as i0.u0_2).invoke()
                Unit
            }

            16 -> {
                val info = arg as c2.z_2
                val job = target as w.j1_2
                val playback = job.I
                // The new info is always stored. The J0 check runs only while y is set, and y is
                // cleared afterwards, so it runs once per setting of y.
                playback.w_3 = info
                if (playback.y) {
                    val input = playback.I0()
                    // A null input from I0() skips the check. When J0 returns false, x is set
                    // before K0() runs.
                    if (input != null && !playback.J0(input, playback.z_3)) {
                        playback.x = true
                        playback.K0()
                    }
                }
                playback.y = false
                Unit
            }

            17 -> {
                val velocity = (arg as l1.b_2).a
                val state = target as w.q1_2
                // Unwraps the velocity, passes it to w.q1_2.a with state.j and state.i, and
                // returns the result wrapped in l1.b_2.
                val remainingVelocity = w.q1_2.a(state, state.j, velocity, state.i)
                l1.b_2(remainingVelocity)
            }

            else -> {
                val error = arg as Throwable
                val sink = target as y1.e0_2
                // Forwards the error to f once, then clears f so later errors are not delivered to
                // the same receiver.
                sink.f?.l(error)
                sink.f = null
                Unit
            }
        }
    }

}
