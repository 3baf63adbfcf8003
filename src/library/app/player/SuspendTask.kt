// Library-only branches of app.player.SuspendTask (no app code builds these kinds).

    constructor(initializer: (Any?) -> Any?, reference: AtomicReference<*>, block: suspend (Any?) -> Any?) :
            this(9, null, initializer, reference, block)


    /**
     * Kind 13 puts state in primary and spec in secondary, and the kind-13 branch reads both again
     * on every loop pass; the two leading slots stay null.
     */
    constructor(state: t0.z0_2, spec: t.e0_2) :
            this(13, null, null, state, spec)


    /**
     * Kind 15 puts upstream in second, shared in primary and initialValue in secondary, the same
     * slots kind 16 uses, so both branches cast them the same way.
     */
    constructor(upstream: y8.f_2, shared: y8.w_2, initialValue: Any?) :
            this(15, null, upstream, shared, initialValue)


    /**
     * Kind 16 also fills first with started, and the else branch reads it from there.
     */
    constructor(started: y8.i0_2, upstream: y8.f_2, shared: y8.w_2, initialValue: Any?) :
            this(16, started, upstream, shared, initialValue)



            7 -> {
                val target = primary as a5.l_2
                val transitionState = second as t.y0_2
                val scope = input as CoroutineScope
                val currentState = transitionState.c
                val fraction = transitionState.h
                // If the current value differs from target and there is no transition, the branch
                // does nothing; the else path runs only when the value already equals target.
                if (currentState.value != target) {
                    val transition = transitionState.e
                    if (transition != null) {
                        t.m0_2.a(transitionState.k, t.r0_2(transition, transitionState, target, null))
                    }
                } else {
                    // Animates the remaining fraction back to zero over the matching share of the duration
                    val durationMillis = ((secondary as t.q1_2).l.value as Number).toLong() / 1000000
                    val start = fraction.f()
                    // The duration is scaled by the remaining fraction, so a value of 300000000
                    // gives 300 ms, and a fraction of 0.5 gives a 150 ms spec that runs from 0.5
                    // down to 0.
                    val spec = t.d_2.n((fraction.f() * durationMillis).toInt())
                    t.d_2.d(start, 0.0f, spec, b5.r_2(scope, transitionState, target))
                }
                Unit
            }

            8 -> {
                if (!(second as d.h_2).a) return Unit
                val completed = Ref.BooleanRef()
                val onBack = primary as suspend (Any?) -> Any?
                val channel = (secondary as d.g_2).c as x8.c_2
                val progress = y8.l_2(y8.b_2(channel, true), d.f_2(completed, null, 0))
                onBack(progress)
                if (!completed.element) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                Unit
            }

            9 -> {
                val reference = primary as AtomicReference<f1.s_2?>
                val scope = input as CoroutineScope
                val job = scope.coroutineContext.job
                val session = f1.s_2(job, (second as (Any?) -> Any?).invoke(scope))
                // Cancels the previous session and waits for it before running the new one
                val previous = reference.getAndSet(session)
                if (previous != null) {
                    val previousJob = previous.a
                    previousJob.cancel(null)
                    previousJob.join()
                }
                // The finally block runs even when the block throws or is cancelled, so the slot
                // is released in every case.
                try {
                    (secondary as suspend (Any?) -> Any?)(session.b)
                } finally {
                    // Clears the slot only while it still holds this session; the loop retries a
                    // failed compareAndSet while the value is still this session, and stops once
                    // another session has replaced it.
                    while (!reference.compareAndSet(session, null) && reference.get() === session) {
                    }
                }
            }

            10 -> v8.w_2.e(
                ScopedTask(input as f2.t0_2, second as (Any?) -> Any?, primary as k0.c_2, secondary as k0.l_2, null, 9)
            )

            11 -> {
                val rect = primary as Rect
                val bounds = b3.k(rect.left, rect.top, rect.right, rect.bottom)
                val captured = l2.d_2.a(first as l2.d_2, second as ScrollCaptureSession, bounds) as b3.k
                (secondary as Consumer<Any?>).accept(m1.h0_2.v(captured))
                Unit
            }

            12 -> {
                val animatable = second as t.c_2
                // An equal target ends the branch early, so neither the update nor the listener
                // runs for repeated values.
                if (first == animatable.e.value) return Unit
                t.c_2.c(animatable, first, (primary as t0.z0_2).value as t.j, null)
                val listener = (secondary as t0.z0_2).value as ((Any?) -> Any?)?
                listener?.invoke(animatable.d())
                Unit
            }

            13 -> {
                val scope = input as CoroutineScope
                val durationScale = Ref.FloatRef()
                durationScale.element = 1.0f
                // The loop has no break or return, so it ends only by an exception or by
                // cancellation of the coroutine.
                while (true) {
                    val frameAction = a5.v_2(primary as t0.z0_2, secondary as t.e0_2, durationScale, scope, 5)
                    if (coroutineContext[f2.b2_2.d] != null) {
                        throw ClassCastException()
                    }
                    t0.w_2.r(coroutineContext).w(frameAction)
                    // While the scale is zero, wait until it changes before the next frame
                    if (durationScale.element == 0.0f) {
                        y8.e0_2.k(t0.w_2.A(a5.u_2(29, scope)), t.d0_2(2, null))
                    }
                }
            }

            14 -> {
                val node = second as w.h_2
                val tracker = node.v
                val job = (input as CoroutineScope).coroutineContext.job
                // Stays null on normal completion and on other exceptions, and holds the
                // CancellationException when the work is cancelled; tracker.a receives this value
                // in finally.
                var cancellation: CancellationException? = null
                try {
                    node.A = true
                    node.s.e(u.q0_2.Default, ScopedTask(primary as w.c2_2, node, secondary as w.c_2, job, null, 12))
                    tracker.b()
                } catch (e: CancellationException) {
                    cancellation = e
                    throw e
                } finally {
                    // Both flags are reset in finally, so they are cleared whether the body
                    // finishes, fails or is cancelled.
                    node.A = false
                    tracker.a(cancellation)
                    node.x = false
                }
                Unit
            }

            15 -> {
                val shared = primary as z8.b_2
                // Only ordinals 0 and 2 do anything; any other ordinal falls through to Unit.
                when ((input as y8.g0_2).ordinal) {
                    0 -> (second as y8.f_2).b(shared as y8.g_2)
                    // An identity check of secondary against y8.e0_2.a chooses the no-argument c()
                    // call instead of e(secondary).
                    2 -> if (secondary === y8.e0_2.a) {
                        (shared as y8.w_2).c()
                    } else {
                        (shared as y8.w_2).e(secondary)
                    }
                }
                Unit
            }

            else -> {
                val upstream = second as y8.f_2
                val shared = primary as z8.b_2
                val started = first as y8.i0_2
                if (started === y8.h0_2.a) {
                    upstream.b(shared as y8.g_2)
                    return Unit
                }
                if (started !== y8.h0_2.b) {
                    val commands = y8.e0_2.h(started.a(shared.j()))
                    val action = SuspendTask(upstream, shared as y8.w_2, secondary)
                    val transform = y8.q_2(action, null)
                    y8.e0_2.f(
                        z8.k(transform, commands, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND),
                        0
                    ).b(z8.o_2.d)
                    return Unit
                }
                y8.e0_2.k(shared.j(), y8.v_2(2, null))
                upstream.b(shared as y8.g_2)
                Unit
            }
