/*
 * Bundles many two-argument callbacks into one class: __switch picks which body runs, and
 * __captured holds the one object that body needs, cast to its expected type on each call. The
 * bodies include a saver that checks each list item, handlers that react to a set of changed
 * objects, a rectangle hit test, Media3 button-state listeners, two composable content calls and a
 * check on where flow emissions come from. A switch value paired with the wrong captured type
 * fails at that body's first cast.
 */
package app.player

import android.graphics.RectF
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.NextButtonState
import androidx.media3.ui.compose.state.PlayPauseButtonState
import androidx.media3.ui.compose.state.PlaybackSpeedState
import androidx.media3.ui.compose.state.PreviousButtonState
import androidx.media3.ui.compose.state.RepeatButtonState
import androidx.media3.ui.compose.state.SeekBackButtonState
import androidx.media3.ui.compose.state.SeekForwardButtonState
import androidx.media3.ui.compose.state.ShuffleButtonState
import java.util.concurrent.atomic.AtomicReference

// Several two-argument lambdas merged into one class; __switch selects the body.
class SwitchLambda(
    val __switch: Int,
    val __captured: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Each case either returns its own result or returns Unit, so the caller must know which body
     * it built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (__switch) {
            9 -> {
                // Calls the captured saver with the scope and value, then checks every non-null
                // item against the scope's registry, if there is one.
                val save = __captured as (Any?, Any?) -> Any?
                val scope = p1 as c1.a_2
                val list = save.invoke(scope, p2) as List<Any?>
                for (index in list.indices) {
                    val item = list[index]
                    if (item != null) {
                        val registry = scope.e
                        if (registry != null && !registry.b(item))
                            // The message names the position of the first rejected item; a null
                            // registry accepts everything.
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                    }
                }
                // An empty result is stored as null, and any other list is copied into a new
                // ArrayList.
                return if (list.isEmpty()) null else ArrayList(list)
            }
            10 -> {
                val sl = __captured as d1.v_2
                val set = p1 as Set<Any?>
                val b: AtomicReference<Any?> = sl.b
                // Compare-and-set retry loop: if another thread changes the reference between get
                // and compareAndSet, the merge is rebuilt from the new value.
                while (true) {
                    val n = b.get()
                    // Pending sets accumulate: none gives the set itself, one set gives a
                    // two-element list, and an existing list gets the set appended.
                    val newData: Any = when (n) {
                        null -> set
                        is Set<*> -> listOf(n, set)
                        is List<*> -> n + listOf(set)
                        else -> t0.q_2.d("Unexpected notification")
                    }
                    if (b.compareAndSet(n, newData)) break
                }
                // The callback on sl.a runs only when sl.c() returns true, and only after the
                // merge has been stored.
                if (sl.c()) (sl.a as (Any?) -> Any?).invoke(ClickCallbackImpl(6, sl))
                return Unit
            }
            11 -> {
                val tr = __captured as androidx.media3.common.a_2
                val inf = p1 as RectF
                val rof = p2 as RectF
                // Both RectFs are converted first; case 25 of tr.d uses i.e(r), and every other
                // value uses the point test below.
                val i = m1.h0_2.B(inf)
                val r = m1.h0_2.B(rof)
                return when (tr.d) {
                    25 -> i.e(r)
                    else -> {
                        val a = i.a()
                        // i.a() packs two floats into one Long, with k in the high 32 bits and l
                        // in the low 32 bits.
                        val k = Float.fromBits((a shr 32).toInt())
                        val l = Float.fromBits((a and 0xFFFFFFFFL).toInt())
                        // The bounds are half-open: a point at r.a lies inside, but a point
                        // exactly at r.c or r.d does not.
                        k >= r.a && k < r.c && l >= r.b && l < r.d
                    }
                }
            }
            12 -> {
                val content = __captured as b1.e_2
                // Passes the captured content and the composer p1 on to q0.j.b.
                q0.j.b(content, p1 as t0.l_2, t0.w_2.C(439))
                return Unit
            }
            13 -> {
                val owner = __captured as b1.l_2
                // The three type checks are independent, so a value that matches several of them
                // is handled by each.
                if (p2 is t0.i_2) {
                    (owner.h ?: q.i0_2().also { owner.h = it }).j(p2)
                    owner.f.c(p2)
                }
                if (p2 is t0.v1_2) owner.d(p2)
                if (p2 is t0.p1_2) p2.d()
                return Unit
            }
            14 -> {
                val sl = __captured as t0.t1_2
                val set = p1 as Set<Any?>
                var c: Any? = null
                // Both the state check and the collection of changed items happen while sl.b is
                // held.
                synchronized(sl.b) {
                    // If the state compares below Idle, the set is ignored and nothing is resumed.
                    if ((sl.t.value as t0.q1_2).compareTo(t0.q1_2.Idle) >= 0) {
                        val g = sl.g
                        if (set is v0.g_2) {
                            // Walks the backing scatter set group by group; a control byte below 0x80 marks a filled slot.
                            val scatterSet = set.d
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // Each Long in metadata holds eight control bytes; the last index used
                            // is size - 2.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // For i < lastIndex, i - lastIndex is negative, its
                                        // inverse is non-negative and ushr 31 gives 0, so count is
                                        // 8; at i == lastIndex the inverse is -1, giving 1 and
                                        // count 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                // Group i, byte j maps to element i*8 + j; for
                                                // example, group 2, byte 3 is element 19.
                                                val item = elements[(i shl 3) + j]
                                                // d1.z_2 items are kept only when c(1) is true;
                                                // items of any other type are always added.
                                                if (item !is d1.z_2 || item.c(1)) g.a(item)
                                            }
                                            // Shifting right by one byte puts the next slot's
                                            // control byte in the low eight bits.
                                            slot = slot shr 8
                                        }
                                        // A group with fewer than eight slots is the final one, so
                                        // the walk stops there.
                                        if (count != 8) break
                                    }
                                    if (i == lastIndex) break
                                    i++
                                }
                            }
                        } else {
                            for (obj in set) {
                                if (obj !is d1.z_2 || obj.c(1)) g.a(obj)
                            }
                        }
                        c = sl.t()
                    }
                }
                // The value from sl.t() is resumed only after the synchronized block ends, so the
                // continuation does not run while sl.b is held.
                if (c != null) (c as v8.g_2).resumeWith(Unit)
                return Unit
            }
            15 -> {
                val sl = __captured as x8.c_2
                val set = p1 as Set<Any?>
                if (set is v0.g_2) {
                    // Same slot walk as above; stops at the first element that qualifies.
                    val scatterSet = set.d
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val item = elements[(i shl 3) + j]
                                        // Here the check uses c(4) instead of c(1); non-d1.z_2
                                        // items always qualify.
                                        if (item !is d1.z_2 || item.c(4)) {
                                            // sl.e gets the whole set, not the element, and at
                                            // most once per call.
                                            sl.e(set)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    return Unit
                }
                for (obj in set) {
                    // This loop does the same for other Set types: skip non-qualifying d1.z_2
                    // items and report the set at the first one that qualifies.
                    if (obj is d1.z_2 && !obj.c(4)) continue
                    sl.e(set)
                    return Unit
                }
                return Unit
            }
            0 -> {
                val action = __captured as () -> Any?
                w1.c_2.b(action, p1 as t0.l_2, t0.w_2.C(1))
                return Unit
            }
            // Cases 1 to 8 pass the player and its events to the captured Media3 button state's
            // own update method.
            1 -> return NextButtonState.a(__captured as NextButtonState, p1 as Player, p2 as Player.Events)
            2 -> return PlayPauseButtonState.a(__captured as PlayPauseButtonState, p1 as Player, p2 as Player.Events)
            3 -> return PlaybackSpeedState.a(__captured as PlaybackSpeedState, p1 as Player, p2 as Player.Events)
            4 -> return PreviousButtonState.a(__captured as PreviousButtonState, p1 as Player, p2 as Player.Events)
            5 -> return RepeatButtonState.a(__captured as RepeatButtonState, p1 as Player, p2 as Player.Events)
            6 -> return SeekBackButtonState.a(__captured as SeekBackButtonState, p1 as Player, p2 as Player.Events)
            7 -> return SeekForwardButtonState.a(__captured as SeekForwardButtonState, p1 as Player, p2 as Player.Events)
            8 -> return ShuffleButtonState.a(__captured as ShuffleButtonState, p1 as Player, p2 as Player.Events)
            else -> {
                // p1 is a running count and p2 is one context element; the returned count is fed
                // back as the next p1.
                val collector = __captured as z8.p_2
                val count = p1 as Int
                val element = p2 as e8.g_2
                val key = element.getKey()
                // parent is the element that the collector's own context holds under the same key.
                val parent = collector.e.j(key)
                return if (key == v8.r_2.e) {
                    val curParent = parent as v8.t0_2?
                    var child: v8.t0_2? = element as v8.t0_2?
                    while (true) {
                        val ch = child ?: break
                        // Walks up from the emitting job through a9.q_2 wrappers until it reaches
                        // the collector's job or a job of another type.
                        if (ch == curParent || ch !is a9.q_2) {
                            child = ch; break
                        }
                        child = (v8.a1_2.e.get(ch) as v8.j?)?.getParent()
                    }
                    if (child != curParent)
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $child, expected child of $curParent.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    // The key only adds to the count when the collector's context has a job.
                    if (curParent != null) count + 1 else count
                } else if (element != parent) {
                    // A mismatched element yields Integer.MIN_VALUE instead of a count.
                    Integer.MIN_VALUE
                } else count + 1
            }
        }
    }

    /**
     * Builds the item-checking saver body (case 9).
     */
    constructor(save: (Any?, Any?) -> Any?) : this(9, save)
    /**
     * Builds case 0; the Int argument is not stored.
     */
    constructor(action: () -> Any?, i: Int) : this(0, action)
    /**
     * Builds case 12; the Int argument is not stored.
     */
    constructor(content: b1.e_2, i: Int) : this(12, content)
}
