/*
 * Holds an integer kind and an untyped target, and each method casts target to the type it needs,
 * so calling a method whose type does not match the target fails with ClassCastException. The
 * constructors choose the kind and build the target. The methods cover a depth-sorted node set,
 * profile-install result reporting, delayed submenu dispatch, memory-cache lookup and key
 * building, a retrying flow-state update, selection mode switching and fling handling.
 * createImageResult turns a cache hit into an image result.
 */
package support

import android.content.ClipDescription
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager

import androidx.profileinstaller.ProfileInstallReceiver

import b8.a0_2

import app.compose.j0_2

import e2.a2_2
import e2.i0_2

import i0.h0_2

import i4.b0_2
import i4.d0_2
import i4.k0_2

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

import app.text.i2

import p2.m0_2

import t.x1_2

import app.channel.e0_2
import app.channel.p0_2

internal open class TypedHolder(val kind: Int, var target: Any?) : a7.a_2, c5.c_2, i2, i4.f_2, m6.h_2 {
    /**
     * Builds the target from the kind alone; any kind not listed falls to the else branch.
     */
    constructor(kind: Int): this(kind, null) {
        when(kind) {
            8 -> {
                target = t.d_2.a()
            }

            9 -> target = a2_2(e2.f_2.b)

            Companion.T_ATM_INT -> {
                target = AtomicInteger(0)
            }

            18 -> target = e0_2.c(k0_2.b)

            21 -> target = t0.w_2.u(false)

            26 -> target = Region()

            else -> {
                // API 26 and later get a4.p_2, older releases get a4.o_2, and both receive this
                // holder.
                if(Build.VERSION.SDK_INT >= 26) {
                    target = a4.p_2(this)
                } else target = a4.o_2(this)
            }
        }
    }

    /**
     * The flag plays no part, and target stays null.
     */
    constructor(kind: Int, flag: Boolean): this(kind, null)

    /**
     * Kind 29 stores the loader as target, which getCacheValue and buildCacheKey later cast to
     * e6.j.
     */
    constructor(loader: e6.j?, extra: androidx.recyclerview.widget.s_2?): this(29, loader)

    /**
     * Kind 6 with a q.y_2 list as target, filled with a copy of values; a null array gives an
     * empty list of capacity 16.
     */
    constructor(values: LongArray?): this(6, null) {
        val list: q.y_2
        if (values != null) {
            val copy = values.copyOf()
            list = q.y_2(copy.size)
            val index = list.b
            if (index < 0) {
                r.a_2.d("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                // Capacity grows to the larger of the needed size and 1.5 times the current one,
                // for example current 4 and needed 10 gives 10, and current 8 and needed 10 gives
                // 12.
                val required = copy.size + index
                val current = list.a
                if (current.size < required) {
                    list.a = current.copyOf(Math.max(required, current.size * 3 / 2))
                }
                val content = list.a
                val size = list.b
                if (index != size) {
                    b8.k.b0(content, content, copy.size + index, index, size)
                }
                b8.k.b0(copy, content, index, 0, copy.size)
                // The list size grows by the number of inserted values.
                list.b += copy.size
            }
        } else {
            list = q.y_2(16)
        }
        target = list
    }

    /**
     * Kind 2; API 25 and later use b4.g_2, older releases use a5.e0_2 with the extra argument 3.
     */
    constructor(uri: Uri?, desc: ClipDescription?, linkUri: Uri?): this(Companion.T_INPUT_CONTENT, null) {
        val apiInt = Build.VERSION.SDK_INT
        target = if (apiInt >= 25) {
            b4.g_2(uri, desc, linkUri)
        } else {
            a5.e0_2(uri, desc, linkUri, 3)
        }
    }

    /**
     * Empty by default, so a subclass must override it to react.
     */
    open fun onSessionCallback(virtualId: Int, info: a4.n_2?, key: String?, arguments: Bundle?) {
    }

    /**
     * Reports the command as not handled unless a subclass overrides it.
     */
    open fun handleCommand(virtualId: Int, action: Int, arguments: Bundle?) = false

    /**
     * Needs a kind 9 target. An unattached child is reported through b2.a_2.b before the removal
     * is attempted.
     */
    open fun removeNode(child: i0_2): Boolean {
        if (!child.I()) {
            b2.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (target as a2_2).remove(child)
    }

    /**
     * Same attachment check as removeNode, then adds to the kind 9 set.
     */
    open fun addNode(child: i0_2) {
        if (!child.I()) {
            b2.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (target as a2_2).add(child)
    }

    /**
     * Only kind 9 shows the set's own text, and every other kind uses the default text.
     */
    override fun toString(): String {
        return when(kind) {
            9 -> (target as a2_2).toString()
            else -> super.toString()
        }
    }

    open fun getNodeInfo(virtualId: Int): a4.n_2? {
        return null
    }

    open fun findNodeInfo(virtualId: Int): a4.n_2? {
        return null
    }

    /**
     * Both b and d forward to a target that must implement i4.f_2; d first wraps transform in
     * m4.c_2.
     */
    override fun b(): y8.f_2 = (target as i4.f_2).b()

    override fun d(transform: m8.e_2?, continuation: g8.c_2?): Any? =
        (target as i4.f_2).d(m4.c_2(transform, null, 0), continuation)

    /**
     * Handles a profile-install result code. It maps the code to a label, logs codes 6 to 8 as
     * errors with data as the throwable, and passes the code to the receiver held as target. Code
     * 9 and any unknown code get an empty label. For codes 6 to 8, data must be a Throwable or
     * null.
     */
    override fun a(code: Int, data: Any?) {
        val lbl = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6
            || code == 7
            || code == 8
        ) {
            Log.e("ProfileInstaller", lbl, data as Throwable?)
        }
        val receiver = this.target as ProfileInstallReceiver
        receiver.setResultCode(code)
    }

    override fun n(level: Int) {}

    open fun onRelease() {}

    /**
     * Finds the entry whose menu is this menu. If none matches, the method returns after clearing
     * pending callbacks. Otherwise it posts m.e_2 200 ms later with the following entry, which is
     * null when the match is last, for example index 2 of 3. The menu is the token, so e can
     * cancel it.
     */
    override fun c(menu: m.m_2?, item: m.o_2?) {
        val popup = target as m.g_2
        val handler: Handler = popup.i
        // Clears every pending callback, whatever its token, before the new one is scheduled.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.k
        val size = infos.size
        var index = 0
        while (index < size) {
            if (menu === (infos[index] as m.f_2).b) {
                break
            }
            index++
        }
        if (index == size) {
            return
        }
        index++
        val next = if (index < infos.size) infos[index] as m.f_2 else null
        handler.postAtTime(m.e_2(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Cancels only callbacks posted with this menu as token.
     */
    override fun e(menu: m.m_2?, item: MenuItem?) {
        (target as m.g_2).i.removeCallbacksAndMessages(menu)
    }

    override fun f(key: m6.a_2?, bitmap: Bitmap?, extras: Map<String, Any>?) {
        (target as m6.g_2).f(key, bitmap, extras, r3.e_2.A(bitmap))
    }

    /**
     * Always reports a miss.
     */
    override fun o(key: m6.a_2?): m6.b_2? {
        return null
    }

    open fun getState(): i4.i0_2 {
        return (target as p0_2).getValue() as i4.i0_2
    }

    /**
     * Calls editor.a(true) and the lookup under the cache lock so they run as one step. A non-null
     * snapshot is wrapped in h6.g_2.
     */
    open fun lookupCachedValue(): h6.g_2? {
        val editor = target as h6.a_2
        val cache = editor.d as h6.e_2
        val snapshot = synchronized(cache) {
            editor.a(true)
            cache.g((editor.b as h6.b_2).a)
        }

        if (snapshot != null) {
            return h6.g_2(snapshot)
        }
        return null
    }

    /**
     * Returns a cached image only when request.n.d is set. It tries the strong cache first, then
     * the weak entries for the key, where the first bitmap still referenced wins. A hit must then
     * pass the size check below, or the result is null.
     */
    open fun getCacheValue(request: o6.i_2, key: m6.a_2, size: p6.g_2, scale: p6.f_2?): m6.b_2? {
        if (request.n.d) {
            val memoryCache = (target as e6.j).c.getValue() as m6.c_2?
            val cached: m6.b_2? = if (memoryCache != null) {
                memoryCache.a.o(key) ?: run {
                    val weakCache = memoryCache.b
                    synchronized(weakCache) {
                        val entries = (weakCache.e as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        var found: m6.b_2? = null
                        if (entries != null) {
                            for (i in 0 until entries.size) {
                                val entry = entries[i] as m6.f_2
                                val bitmap = entry.b.get() as Bitmap?
                                val value = if (bitmap != null) m6.b_2(bitmap, entry.c) else null
                                if (value != null) {
                                    found = value
                                    break
                                }
                            }
                            // Prunes cleared references every few reads
                            if (weakCache.d++ >= 10) {
                                weakCache.b()
                            }
                        }
                        found
                    }
                }
            } else {
                null
            }
            if (cached != null) {
                val bitmap = cached.a
                val config = bitmap.config
                val valid: Boolean = run check@{
                    // With the H check passing and request.k false, the hit is rejected outright.
                    if (!r3.e_2.H(config ?: Bitmap.Config.ARGB_8888) || request.k) {
                        val sampledFlag = cached.b["coil#is_sampled"]
                        val sampled: Boolean? = if (sampledFlag is Boolean) sampledFlag else null
                        val isSampled = sampled ?: false
                        // For size c only an unsampled bitmap is accepted.
                        if (size == p6.g_2.c) {
                            !isSampled
                        } else {
                            val transformationSize = key.e["coil#transformation_size"] as String?
                            if (transformationSize != null) {
                                transformationSize == size.toString()
                            } else {
                                val bitmapWidth = bitmap.width
                                val bitmapHeight = bitmap.height
                                val widthDimension = size.a
                                // A dimension that is not p6.a_2 counts as unbounded.
                                val targetWidth = if (widthDimension is p6.a_2) widthDimension.i else Int.MAX_VALUE
                                val heightDimension = size.b
                                val targetHeight = if (heightDimension is p6.a_2) heightDimension.i else Int.MAX_VALUE
                                val scaleFactor = g1.o_2.t(bitmapWidth, bitmapHeight, targetWidth, targetHeight, scale)
                                val allowInexact = s6.d_2.a(request)
                                // Inexact mode caps the scale at 1 and accepts when either scaled
                                // side is within one pixel of its target, for example bitmap
                                // 200x100, target 100x100 and factor 0.5 gives width 100, which is
                                // accepted.
                                if (allowInexact) {
                                    val multiplier = if (scaleFactor > 1.0) 1.0 else scaleFactor
                                    if (Math.abs(targetWidth - multiplier * bitmapWidth) <= 1.0
                                        || Math.abs(targetHeight - multiplier * bitmapHeight) <= 1.0
                                    ) {
                                        return@check true
                                    }
                                } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE
                                            || Math.abs(targetWidth - bitmapWidth) <= 1)
                                    && (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE
                                            || Math.abs(targetHeight - bitmapHeight) <= 1)
                                ) {
                                    return@check true
                                }
                                // Otherwise the hit is rejected when the scale is not 1 in exact
                                // mode, or when a sampled bitmap would be enlarged.
                                !(scaleFactor != 1.0 && !allowInexact || scaleFactor > 1.0 && isSampled)
                            }
                        }
                    } else {
                        false
                    }
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    /**
     * The memory key comes from the first keyer whose registered class accepts the runtime class
     * of data and that returns non-null; with no such keyer the result is null.
     */
    open fun buildCacheKey(request: o6.i_2, data: Any, options: o6.m_2, listener: e6.d_2?): m6.a_2? {
        val transformations = request.f
        val keyers = (target as e6.j).f.c
        val count = keyers.size
        var memoryKey: String? = null
        var i = 0
        while (i < count) {
            val pair = keyers[i] as a8.k
            val keyer = pair.d
            if ((pair.e as Class<*>).isAssignableFrom(data.javaClass)) {
                memoryKey = (keyer as k6.b_2).a(data, options)
                if (memoryKey != null) break
            }
            i++
        }
        if (memoryKey == null) {
            return null
        }

        val parameters = request.x.d
        val empty = parameters.isEmpty()
        val emptyMap = b8.t_2.d
        val map: Map<*, *>
        if (empty) {
            map = emptyMap
        } else {
            map = LinkedHashMap<Any?, Any?>()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next().value!!.javaClass
                throw ClassCastException()
            }
        }
        // With no transformations and no parameters, the key carries the shared empty map.
        if (transformations.isEmpty() && map.isEmpty()) {
            return m6.a_2(memoryKey, emptyMap)
        }
        val extras = a0_2.b0(map)
        if (!transformations.isEmpty()) {
            if (transformations.size > 0) {
                transformations[0]!!.javaClass
                throw ClassCastException()
            }
            // Records the size that getCacheValue later compares against.
            extras.put("coil#transformation_size", options.d.toString())
        }
        return m6.a_2(memoryKey, extras)
    }

    open fun notifyVisibilityChanged(view: View?, virtualId: Int, isVisible: Boolean) {
        // Does nothing below API 27.
        if (Build.VERSION.SDK_INT >= 27) {
            (target as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    /**
     * Merges state into the flow and retries compare-and-set until it succeeds. A d0_2 or k0_2.b
     * value is replaced. A c_2 value is replaced only by a larger a, for example 3 gives way to 5
     * but 5 stays against 5. A b0_2 value stays. Anything else, null included, throws a8.g_2.
     */
    open fun updateState(state: i4.i0_2) {
        val flow = target as p0_2
        var value: Any?
        var next: Any?
        // Retries until the flow accepts the merged state
        do {
            value = flow.getValue()
            val current = value as i4.i0_2?
            next = current
            if (if (current is d0_2) false else current != k0_2.b) {
                if (current !is i4.c_2) {
                    if (current !is b0_2) {
                        throw a8.g_2()
                    }
                } else if (state.a > current.a) {
                    next = state
                }
            } else {
                next = state
            }
            // Nulls are swapped for the z8.c_2.b symbol before the compare-and-set.
            val nullSymbol = z8.c_2.b
            if (value == null) {
                value = nullSymbol
            }
            if (next == null) {
                next = nullSymbol
            }
        } while (!flow.l(value, next))
    }

    /**
     * Switches the manager to Cursor when m0_2.b accepts the selection update result, otherwise to
     * Selection.
     */
    open fun updateSelection(layout: u2.v_2?, position: Long, isStartHandle: Boolean, adjustment: androidx.media3.common.a_2?) {
        val manager = target as m0.k0_2
        manager.o(
            if (m0_2.b(m0.k0_2.a(manager, layout, position, isStartHandle, false, adjustment, false))) h0_2.Cursor
            else h0_2.Selection
        )
    }

    open fun onFling(velocity: Float, density: b3.c_2, scope: v8.u_2?) {
        // Velocities at or below the density-scaled threshold are ignored.
        if (velocity <= density.U(e0.k0_2.a)) {
            return
        }
        // Runs with the current snapshot made active and restores the previous one in finally,
        // even when the body throws.
        val snapshot: d1.g_2? = d1.s_2.d()
        val observer: m8.c_2? = snapshot?.e()
        val previous = d1.s_2.g(snapshot)
        try {
            val current = ((target as t.k).e.getValue() as Number).toFloat()
            val state = target as t.k
            // Replaces target, so later calls act on the new object: state.i gives t.d_2.i offset
            // by the velocity and launches mode 0, and otherwise a new t.k with negated velocity
            // launches mode 1.
            if (state.i) {
                target = t.d_2.i(state, current - velocity)
                v8.w_2.q(scope, null, null, j0_2(this, null, 0), 3)
            } else {
                target = t.k(x1_2.a, -velocity, null, 60)
                v8.w_2.q(scope, null, null, j0_2(this, null, 1), 3)
            }
        } finally {
            d1.s_2.j(snapshot, previous, observer)
        }
    }

    companion object {
        /**
         * Kind numbers used by the content and atomic-counter constructors.
         */
        const val T_INPUT_CONTENT = 2
        const val T_ATM_INT = 17

        @JvmStatic
        fun createImageResult(
            interceptor: j6.i_2?,
            request: o6.i_2,
            key: m6.a_2?,
            cached: m6.b_2
        ): o6.p_2 {
            val bitmap = cached.a
            val resources: Resources = request.a.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val source = g6.f_2.MEMORY_CACHE
            val extras = cached.b
            val diskKey = extras["coil#disk_cache_key"]
            val diskCacheKey = if (diskKey is String) diskKey else null
            val sampledFlag = extras["coil#is_sampled"]
            val sampled: Boolean? = if (sampledFlag is Boolean) sampledFlag else null
            val isSampled = sampled ?: false
            val isPlaceholderCached = interceptor != null && interceptor.g
            return o6.p_2(drawable, request, source, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
