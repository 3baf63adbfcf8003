// Library-only branches of app.player.ViewLambdaDispatcher (no app code builds these kinds).

import app.effects.SearchStateDisposer
import app.rows.RowItemBuilder

    /**
     * Builds kind 1: extra is the group list and target is the function each row is built from.
     */
    constructor(extra: List<*>, target: (Any?) -> Any?) : this(target, 1, extra)
    constructor(t3: q0.t3_2, target: t.p1_2, extra: t0.z0_2<*>) : this(target, 9, extra)


        /**
         * Writes the holder's a() result into the store before passing a() to the reducer, so the
         * store already holds the new value when the reducer runs.
         */
        0 -> {
            val reducer = target as (Any?) -> Any?
            val store = extra as t0.z0_2<Any?>
            val holder = value as k1.u_2
            store.value = holder.a()
            reducer.invoke(holder.a())
            Unit
        }
        /**
         * Declares one entry per element of rawGroups, each built by a kind 23 RowItemBuilder that
         * gets the same list and scopeBuilder.
         */
        1 -> {
            val rawGroups = extra as List<*>
            val scopeBuilder = target as (Any?) -> Any?
            val scope = value as m5.s_2
            m5.s_2.n(
                scope,
                rawGroups.size,
                b1.e_2(
                    -2013820882,
                    RowItemBuilder(rawGroups, 23, scopeBuilder),
                    true,
                ),
            )
            Unit
        }

        /**
         * Returns the disposer itself rather than Unit, so the caller gets an object tied to the
         * factory and the search view model.
         */
        3 -> {
            val factory = target as d1.r_2<*>
            val viewModel = extra as SearchViewModel
            SearchStateDisposer(factory, 4, viewModel)
        }

        /**
         * scope.b() runs before the color is read, and the !! on state.A throws
         * NullPointerException when A is null.
         */
        5 -> {
            val path = target as m1.i_2
            val state = extra as q0.z0_2
            val scope = value as e2.k0_2
            scope.b()
            val color = (state.A!!.d() as m1.r_2).a
            o1.d_2.s(scope, path, m1.n0(color), 0.0f, null, 60)
            Unit
        }
        /**
         * Replaces group.a's value with a new a0.c0_2 built from the stored handler and the
         * incoming value, in that order.
         */
        6 -> {
            val group = target as r0.f_2
            val handler = extra as a0.f1_2
            val channel = value as a0.f1_2
            group.a.value = a0.c0_2(handler, channel)
            Unit
        }
        /**
         * Computes the outline from the scope's size and layout direction, then passes scope.b a
         * kind 8 dispatcher holding that outline and the style; the result of scope.b is returned
         * instead of Unit.
         */
        7 -> {
            val shape = target as m1.l0_2
            val style = extra as q0.o3_2
            val scope = value as j1.c_2
            val outline = shape.a(
                scope.d.e(),
                scope.d.getLayoutDirection(),
                scope,
            )
            scope.b(
                a5.c1_2(
                    24,
                    ViewLambdaDispatcher(
                        outline,
                        8,
                        style,
                    ),
                ),
            )
        }
        8 -> {
            val outline = target as m1.h0_2
            val style = extra as q0.o3_2
            m1.h0_2.m(value as o1.d_2, outline, style.a())
            Unit
        }
        9 -> {
            val scale = ((target as t0.n2_2<*>).value as Number).toFloat()
            val sizeState = extra as t0.z0_2<Any?>
            val sourceVec = value as l1.e_2
            // The size packs two floats into one Long, with the width in the high 32 bits and the
            // height in the low 32; each half is unpacked and multiplied by scale.
            val width = java.lang.Float.intBitsToFloat((sourceVec.a shr 32).toInt()) * scale
            val height = java.lang.Float.intBitsToFloat((sourceVec.a and 0xFFFFFFFFL).toInt()) * scale
            // Store the scaled size only when it differs from the current one
            if (
                java.lang.Float.intBitsToFloat(((sizeState.value as l1.e_2).a shr 32).toInt()) != width ||
                java.lang.Float.intBitsToFloat(((sizeState.value as l1.e_2).a and 0xFFFFFFFFL).toInt()) != height
            ) {
                // Masking the height bits stops a negative float's sign-extended int from
                // overwriting the width half; for example, 100f by 50f scaled by 2 packs 200f and
                // 100f as 0x4348000042C80000.
                val packed = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
                sizeState.value = l1.e_2(packed)
            }
            Unit
        }
        10 -> {
            // register.z(value) always runs first, and the second step is skipped when dispose is
            // null.
            val register = target as t0.v_2
            val dispose = extra as q.i0_2<Any?>?
            register.z(value)
            dispose?.a(value)
            Unit
        }
        11 -> {
            // d is written before the state becomes ShutDown, and both writes happen under one
            // lock on self.b.
            val self = target as t0.t1_2
            val outer = extra as Throwable?
            val inner = value as Throwable?
            synchronized(self.b) {
                // Both branches yield outer, so d gets outer even when it is null. inner survives
                // only as a suppressed exception of outer, and an inner CancellationException is
                // dropped.
                val composed = if (outer != null && inner != null) {
                    val filtered = if (inner is CancellationException) null else inner
                    if (filtered != null) {
                        outer.addSuppressed(filtered)
                    }
                    outer
                } else {
                    outer
                }
                self.d = composed
                self.t.value = t0.q1_2.ShutDown
            }
            Unit
        }
        else -> {
            // Removes the callback from scheduler.f, so a pending post of it does not run.
            val scheduler = target as w8.d_2
            val callback = extra as x7.y_2
            scheduler.f.removeCallbacks(callback)
            Unit
        }

// The rest of the file (kinds 2 and 4): nothing in the app constructs this class.
package app.player

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.account.SearchViewModel
import java.util.concurrent.CancellationException

/**
 * caseIndex selects the branch that invoke runs, and target and extra are read differently for
 * each kind, so a kind built with the wrong types fails with ClassCastException.
 */
class ViewLambdaDispatcher(
    val target: Any?,
    val caseIndex: Int,
    val extra: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        // Creates a PlayerView with no controller, bound to the player, and publishes it through
        // holder before returning it.
        2 -> {
            val player = target as ExoPlayer
            val holder = extra as t0.z0_2<PlayerView?>
            val ctx = value as Context
            val view = PlayerView(ctx).apply {
                useController = false
                resizeMode = 0
                this.player = player
            }
            holder.value = view
            (view.layoutParams as? FrameLayout.LayoutParams)?.apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            // Scales the video surface to 101% on each axis through the holder's current view;
            // nothing happens if the view or its surface is null.
            holder.value?.videoSurfaceView?.scaleX = 1.01f
            holder.value?.videoSurfaceView?.scaleY = 1.01f
            view
        }
        else -> {
            // For each group, a header interval is added before that group's channel items, so
            // each header comes before its own channels.
            val groups = target as List<*>
            val navigator = extra as a5.o0
            val gridScope = value as d0.i_2
            for (item in groups) {
                val group = item as ChannelGroup
                val singleSpan = FocusLambda(11)
                val headerContent = b1.e_2(1417336134, ChannelItemsLambda(1, group), true)
                val intervals = gridScope.c
                val spanLambda = a0.o_2(4, singleSpan)
                val itemType = d0.p_2(1, 3)
                val headerWrapper = c0.h_2(1, headerContent)
                val header = b1.e_2(-34608120, headerWrapper, true)
                intervals.b(1, d0.f_2(null, spanLambda, itemType, header))
                gridScope.d = true
                val channels = group.items
                // Adds channels.size items, so an empty group yields only its header.
                gridScope.n(
                    channels.size,
                    ItemCountLambda(9, channels),
                    b1.e_2(
                        699646206,
                        ChannelItemLambda(channels, 0, navigator),
                        true,
                    ),
                )
            }
            Unit
        }
    }
}
