// Library-only branches of app.player.SuspendTaskRunner (no app code builds these kinds).


            3 -> {
                // Branch 9 builds a SuspendTaskRunner from 3, the image loader and the rebuilt
                // request, and runs it on the main dispatcher; it then reads this call's return
                // value as an o6.j result. The trailing 1 is passed through unchanged.
                return e6.j.a(input as e6.j, target as o6.i_2, 1)
            }

            4 -> {
                g2.a_2.m(input as f0.f_2, target as c0.m_2)
                return Unit
            }

            5 -> {
                val session = receiver as f2.c2_2
                val host = target as f2.t0_2
                // The continuation is never resumed, so this branch can only end through
                // cancellation. When the job is cancelled, the handler built from the session and
                // host runs. Declaring the type as Nothing means the code after this call cannot
                // run.
                suspendCancellableCoroutine<Nothing> { continuation ->
                    val inputService = host.e
                    val request = inputService.a
                    request.a()
                    // A u2.z_2 wrapping the service and the request that was just started is
                    // stored in inputService.b. This happens before the cancellation handler below
                    // is registered.
                    inputService.b.set(u2.z_2(inputService, request))
                    continuation.invokeOnCancellation(a0.h1_2(session, 15, host))
                }
            }

            6 -> {
                val recomposer = input as t0.t1_2
                val view = target as View
                // This suspends until recomposer.t emits its first element that matches i4.q_2(2,
                // null, 1).
                try {
                    recomposer.t.first(i4.q_2(2, null, 1))
                } finally {
                    // The identity check clears the tag only while it still points at this
                    // recomposer. A different context stored on the view in the meantime is left
                    // alone. The finally block runs on cancellation too.
                    if (f2.f3_2.b(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                return Unit
            }

            /**
             * Collecting a SharedFlow never completes normally, so this branch ends only through
             * cancellation or an exception.
             */
            7 -> {
                (input as SharedFlow<Any?>).collect(ValueCollector(1, target as f2.h2_2))
            }

            8 -> {
                val scope = receiver as CoroutineScope
                val popup = target as f3.u_2
                // Re-positions the popup whenever its anchor moves on screen, checked once per frame.
                while (scope.isActive) {
                    // The loop requires that the context holds no element under the key f2.b2_2.d.
                    // If one is found, it throws ClassCastException before doing any work.
                    if (coroutineContext[f2.b2_2.d] != null) {
                        throw ClassCastException()
                    }
                    // This is the only suspension point in the loop. Without it, the loop would
                    // spin on the thread without ever yielding.
                    t0.w_2.r(coroutineContext).w(f3.c_2.f)
                    // popup.D is used as a buffer. Its old contents are read as the previous
                    // position before getLocationOnScreen overwrites them. For example, an old
                    // position of (100, 200) and a new one of (100, 240) differ in y, so popup.l()
                    // runs.
                    val locationOnScreen = popup.D
                    val oldX = locationOnScreen[0]
                    val oldY = locationOnScreen[1]
                    popup.o.getLocationOnScreen(locationOnScreen)
                    if (oldX != locationOnScreen[0] || oldY != locationOnScreen[1]) {
                        popup.l()
                    }
                }
                return Unit
            }

            9 -> {
                val painter = target as f6.n_2
                val request = receiver as o6.i_2
                val imageLoader = painter.v.value as e6.g_2
                // The builder starts as a copy of the request. Each field that request.y reports
                // as null (unset) then gets a default taken from the painter, while explicitly set
                // values are kept.
                val builder = o6.i_2.a(request)
                builder.d = f6.j(painter)
                builder.n = null
                builder.o = null
                builder.p = null
                val defined = request.y
                if (defined.a == null) {
                    builder.l = f6.j(painter)
                    builder.n = null
                    builder.o = null
                    builder.p = null
                }
                if (defined.b == null) {
                    val contentScale = painter.q
                    // For example, a content scale equal to c2.k.b or c2.k.c gives FIT, and any
                    // other value gives FILL.
                    builder.m = if (contentScale != c2.k.b && contentScale != c2.k.c) p6.f_2.FILL else p6.f_2.FIT
                }
                if (defined.c != p6.d_2.EXACT) {
                    builder.e = p6.d_2.INEXACT
                }
                val updated = builder.a()
                val loader = imageLoader as e6.j
                // Main.immediate runs the block without re-dispatching when the caller is already
                // on the main thread. The branch-3 runner does the actual execution.
                val result = withContext(Dispatchers.Main.immediate) {
                    SuspendTaskRunner(3, loader, updated, 0).run(this)
                } as o6.j
                // A success (o6.p_2) is converted with painter.j. An error (o6.e_2) converts its
                // drawable if there is one, otherwise it passes null. Any other result type throws
                // NoWhenBranchMatchedException.
                return when (result) {
                    is o6.p_2 -> f6.g_2(painter.j(result.a), result)
                    is o6.e_2 -> {
                        val drawable: Drawable? = result.a
                        f6.e_2(if (drawable != null) painter.j(drawable) else null, result)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            10 -> {
                w.a2_2.d(input as y1.v_2, i0.p_2(target as m0.k0_2, 1))
                return Unit
            }

            11 -> {
                g2.a_2.k(target as List<*>, receiver as i4.i_2)
                return Unit
            }

            12 -> {
                val transform = input as suspend (Any?) -> Any?
                return transform((target as i4.c_2).b)
            }

            13 -> {
                val actor = target as e0.y0_2
                val remaining = (actor.g as a4.q_2).e as AtomicInteger
                // Entering with a count of 0 would make decrementAndGet go negative, and the loop
                // would not stop at zero. The check rejects that with IllegalStateException.
                check(remaining.get() > 0)
                // One message is received and consumed per pass, until the counter reaches zero.
                // For example, starting at 3 with no other changes, it handles three messages and
                // returns. ensureActive stops the loop once the actor's scope is cancelled.
                do {
                    (actor.d as CoroutineScope).coroutineContext.ensureActive()
                    val consume = actor.e as suspend (Any?) -> Any?
                    val message = (actor.f as Channel<Any?>).receive()
                    consume(message)
                } while (remaining.decrementAndGet() != 0)
                return Unit
            }

            14 -> {
                // This waits once through FrameAction before reading the flow. If i() returns
                // null, the branch returns Unit without collecting.
                t0.w_2.r(coroutineContext).w(FrameAction(k0.a_2.e))
                val flow = (input as k0.c_2).i() ?: return Unit
                (flow as SharedFlow<Any?>).collect(ValueCollector(4, target as k0.k))
            }

            15 -> {
                // The previous blink job is cancelled and joined first, so two loops never write
                // cursorState.c at the same time. When cursorState.a is false, the cursor stays
                // fully visible until cancellation.
                val cursorState = target as k0.g_2
                (input as Job?)?.cancelAndJoin()
                // Blinks the cursor every 500 ms; it is hidden again when the block ends.
                try {
                    cursorState.c.h(1.0F)
                    if (!cursorState.a) {
                        awaitCancellation()
                    }
                    while (true) {
                        delay(500L)
                        cursorState.c.h(0.0F)
                        delay(500L)
                        cursorState.c.h(1.0F)
                    }
                } finally {
                    cursorState.c.h(0.0F)
                }
            }

            16 -> {
                return f2.n2_2.a(input as k0.l_2, target as ViewHost)
            }

            17 -> {
                val sheet = input as l2.d_2
                val offsetState = sheet.f
                // This passes the negative of the current value. For example, if b is 120, b(-120)
                // is called.
                offsetState.b(0.0F - offsetState.b)
                (sheet.c.e as t0.h1_2).value = false
                (target as Runnable).run()
                return Unit
            }

            18 -> {
                val scope = receiver as CoroutineScope
                val owner = target as p0.a_2
                owner.r.a.collect(b5.v_2(owner, 2, scope))
            }

            19 -> {
                val animatable = (input as m5.o_2).c as t.c_2
                animatable.c(0.0F, target as t.j)
                return Unit
            }

            20 -> {
                (input as y.k).a.collect(ValueCollector(5, target as d1.r_2))
            }

            21 -> {
                (input as Flow<Any?>).collect(t0.l2_2(target as t0.n1_2, 1))
                return Unit
            }

            22 -> {
                (input as y.k).a(target as y.h_2)
                return Unit
            }

            23 -> {
                (input as y.k).a(target as y.i_2)
                return Unit
            }

            24 -> {
                // A helper job is launched in the receiver scope while waiting for the first
                // element from the channel. The finally block cancels that job whether receive
                // returns or throws, so it never outlives the wait.
                val job = (receiver as CoroutineScope).launch(block = LaunchedTask(2, null))
                try {
                    return (target as ReceiveChannel<*>).receive() as w.l0_2
                } finally {
                    job.cancel()
                }
            }

            25 -> {
                val scope = receiver as CoroutineScope
                val handler = target as c5.a_2
                try {
                    // For each w.l0_2 event from handler.f, both handler.e.U values are read fresh
                    // and passed to c5.a_2.b. Clearing handler.g in the finally block also happens
                    // on cancellation.
                    while (scope.coroutineContext.isActive) {
                        val event = (handler.f as Channel<*>).receive() as w.l0_2
                        val first = (handler.e as b3.c_2).U(w.k0_2.a)
                        val second = (handler.e as b3.c_2).U(w.k0_2.b)
                        c5.a_2.b(handler, handler.b as w.q1_2, event, first, second)
                    }
                } finally {
                    handler.g = null
                }
                return Unit
            }

            26 -> {
                (input as w.q1_2).e(u.q0_2.UserInput, target as suspend (Any?) -> Unit)
                return Unit
            }

            /**
             * join returns once the job is finished, however it ended. Only then is d() called.
             */
            27 -> {
                (input as Job).join()
                (target as w.t0_2).d()
                return Unit
            }

            28 -> {
                val collector = receiver as FlowCollector<Any?>
                // A new ref object is created on each call and passed, together with the
                // downstream collector, into the collector given to the upstream z8.u_2.
                val ref = kotlin.jvm.internal.z_2()
                return (target as z8.u_2).collect(b5.v_2(ref, 8, collector))
            }

            else -> {
                (target as z8.e_2).f(receiver as ProducerScope<*>)
                return Unit
            }
