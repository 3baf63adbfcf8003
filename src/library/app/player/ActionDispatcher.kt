// Library-only branches of app.player.ActionDispatcher (no app code builds these kinds).

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

        5 -> {
            val cb = (target as c1.c_2).f
            // The result is true when f is null or when b returns null; otherwise it is what b
            // returns for p1.
            cb?.b(p1) ?: true
        }
        6 -> {
            val state = target as d1.v_2
            // The reads and the lazy creation of c all happen under lock g, so two callers of this
            // branch cannot both find c null and install separate instances.
            synchronized(state.g) {
                // Both !! throw NullPointerException when i or its b is unset.
                val scopeMap = state.i!!
                val anchorId = scopeMap.b!!
                val dim = scopeMap.d
                var tracked = scopeMap.c
                // The tracker is created on first use, stored back in c and registered in f under
                // anchorId before c(...) receives it.
                if (tracked == null) {
                    tracked = q.b0_2()
                    scopeMap.c = tracked
                    scopeMap.f.m(anchorId, tracked)
                }
                scopeMap.c(p1, dim, anchorId, tracked)
            }
            Unit
        }
        7 -> {
            (target as d9.d_2).f(null)
            Unit
        }
        8 -> {
            (target as h6.e_2).n = true
            Unit
        }
        /**
         * Kinds 9 to 13 forward straight to static helpers of kotlinx.serialization classes,
         * casting target and p1 to each helper's parameter types.
         */
        9 -> SerialDescriptorImpl.b(target as SerialDescriptorImpl, p1 as Int)
        10 -> ObjectSerializer.a(target as ObjectSerializer<*>, p1 as ClassSerialDescriptorBuilder)
        11 -> PluginGeneratedSerialDescriptor.a(target as PluginGeneratedSerialDescriptor, p1 as Int)
        12 -> TripleSerializer.a(target as TripleSerializer<*, *, *>, p1 as ClassSerialDescriptorBuilder)
        13 -> SerializersModuleCollector.DefaultImpls.a(target as KSerializer<*>, p1 as List<*>)
        14 -> {
            // target is a zero-argument function whose result must be a Number; it is converted to
            // Float and passed to b on p1.
            val setter = target as () -> Any?
            (p1 as m1.i0_2).b((setter.invoke() as Number).toFloat())
            Unit
        }
        15 -> {
            val self = target as q0.z0_2
            val scope = p1 as j1.c_2
            // gap is scope.a() multiplied by field d of the f_2 returned from C.d().
            val gap = scope.a() * (self.C.d() as b3.f_2).d
            val progress = m1.k.a()
            // B is used when set; otherwise a shape is looked up through e2.f_2.i and passed to
            // q0.x2_2.a with s0.q_2.d.
            val shape = self.B ?: q0.x2_2.a(e2.f_2.i(self, q0.x2_2.a) as q0.w2_2, s0.q_2.d)
            val outline = shape.a(
                scope.d.e(),
                scope.d.getLayoutDirection(),
                scope,
            )
            // The d0_2, e0_2 and c0_2 outlines each add their e to progress through a different
            // m1.i_2 helper; any other type throws NoWhenBranchMatchedException.
            when (outline) {
                is m1.d0_2 -> m1.i_2.b(progress, outline.e)
                is m1.e0_2 -> m1.i_2.c(progress, outline.e)
                is m1.c0_2 -> m1.i_2.a(progress, outline.e)
                else -> throw NoWhenBranchMatchedException()
            }
            // Strip of height `gap` along the bottom edge, combined with the outline path
            val rail = m1.k.a()
            // scope.d.e() packs two floats into one Long: the high 32 bits become right and the
            // low 32 bits become bottom. For example, with right 100, bottom 40 and gap 8, the
            // strip spans from top 32 to bottom 40.
            val top = java.lang.Float.intBitsToFloat((scope.d.e() and 0xffffffffL).toInt()) - gap
            val right = java.lang.Float.intBitsToFloat((scope.d.e() shr 32).toInt())
            val bottom = java.lang.Float.intBitsToFloat((scope.d.e() and 0xffffffffL).toInt())
            // The left edge is the constant 0, so only top, right and bottom can trigger the NaN
            // report.
            if (java.lang.Float.isNaN(0.0f) || java.lang.Float.isNaN(top) ||
                java.lang.Float.isNaN(right) || java.lang.Float.isNaN(bottom)
            ) {
                m1.k.b("Invalid rectangle, make sure no value is NaN")
            }
            // The RectF is created on first use and then reused by later calls on the same rail.
            if (rail.b == null) {
                rail.b = RectF()
            }
            rail.b!!.set(0.0f, top, right, bottom)
            // The strip is added to the path in a as a counter-clockwise rectangle.
            rail.a.addRect(rail.b!!, Path.Direction.CCW)
            val mask = m1.k.a()
            mask.e(rail, progress, 1)
            // The combined mask and self are handed to scope.b inside a ViewLambdaDispatcher of
            // kind 5.
            scope.b(ViewLambdaDispatcher(mask, 5, self))
        }
        16 -> {
            (target as t0.v_2).y(p1)
            Unit
        }
        17 -> {
            val self = target as t0.t1_2
            val failure = p1 as Throwable?
            val cancellation = CancellationException("Recomposer effect job completed").apply {
                initCause(failure)
            }
            // Lock b is the same lock runRecomposer holds when it checks d and sets or clears c.
            synchronized(self.b) {
                val child = self.c
                // With a running job in c, the state moves to ShuttingDown, the job is cancelled
                // with the wrapped cause, q is cleared and a kind-11 completion handler is
                // attached to the job.
                if (child != null) {
                    self.t.value = t0.q1_2.ShuttingDown
                    child.b(cancellation)
                    self.q = null
                    child.h(ViewLambdaDispatcher(self, 11, failure))
                } else {
                    // Without a job, the cancellation is kept in d, which runRecomposer rethrows
                    // on its next start, and the state goes straight to ShutDown.
                    self.d = cancellation
                    self.t.value = t0.q1_2.ShutDown
                }
            }
            Unit
        }
        18 -> {
            val ambient = target as q.i0_2<Any?>
            val token = p1
            // Only d1.z_2 tokens get e(4); every token, whatever its type, is then passed to a.
            if (token is d1.z_2) {
                token.e(4)
            }
            ambient.a(token)
            Unit
        }
        19 -> {
            val measurer = target as t2.e_2
            val request = p1 as t2.q_2
            // The request is copied with its first field set to null and the other four kept, and
            // only field d of the result is returned.
            val building = measurer.a(
                t2.q_2(
                    null,
                    request.b,
                    request.c,
                    request.d,
                    request.e,
                ),
            )
            building.d
        }
        20 -> {
            val previous = target as u2.g_2
            val command = p1 as u2.g_2
            // " > " marks the command that is the same instance as previous; the others get three
            // spaces, so the labels line up.
            val marker = if (previous === command) " > " else "   "
            // Commit and SetComposing commands show only the text length and cursor position; four
            // other kinds use their own toString; unknown classes fall back to the simple class
            // name, or to a placeholder for anonymous classes.
            val label = when (command) {
                is u2.a_2 ->
                    "CommitTextCommand(text.length=${command.a.e.length}, " +
                        "newCursorPosition=${command.b})"
                is u2.t_2 ->
                    "SetComposingTextCommand(text.length=${command.a.e.length}, " +
                        "newCursorPosition=${command.b})"
                is u2.s_2 -> "$command"
                is u2.e_2 -> "$command"
                is u2.f_2 -> "$command"
                is u2.u_2 -> "$command"
                is u2.i_2 -> "FinishComposingTextCommand()"
                is u2.d_2 -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
            }
            marker + label
        }
