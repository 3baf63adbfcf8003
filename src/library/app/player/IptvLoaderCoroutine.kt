// Library-only branches of app.player.IptvLoaderCoroutine (no app code builds these kinds).

    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) {
        // This general constructor fills target, owner and extra by position; it assigns neither
        // source nor subject.
        this.kind = kind
        target = second
        owner = third
        extra = fourth
    }


    /**
     * owner holds the list that runMigrations walks; extra keeps cleanUps.
     */
    constructor(migrations: List<*>, cleanUps: ArrayList<*>) {
        kind = 8
        owner = migrations
        extra = cleanUps
    }


    constructor(
        pointerScope: y1.v_2,
        block: (Any?, Any?, Any?) -> Any?,
        onEvent: (Any?) -> Any?,
        config: w.t0_2
    ) {
        // The four arguments go into the fields that detectGestures later casts back to the same
        // types.
        kind = 13
        source = pointerScope
        target = block
        owner = onEvent
        extra = config
    }


        /**
         * Each kind runs one body that reads its inputs from the fields set by the matching
         * constructor; p1 is the per-call argument.
         */
        1 -> runPredictiveBack(p1)

        5 -> proceedImageRequest()
        6 -> observeTextLayout()
        7 -> bringSelectionIntoView()
        8 -> runMigrations(p1)
        9 -> runInputSession(p1)
        10 -> animateToTarget()
        11 -> runRecomposer(p1)
        12 -> runDrag(p1)
        13 -> detectGestures(p1)

    private suspend fun runPredictiveBack(progress: Any?): Any? {
        val progressState = target as t0.w0_2
        val inPredictiveBack = extra as t0.z0_2
        val navigator = source as b5.i_2
        val backStack = owner as t0.z0_2
        (progressState as t0.d1_2).h(0f)
        // The !! throws on an empty back stack, and the size - 2 index needs at least two entries.
        // For a stack [A, B], B and then A are passed to g.
        val currentEntry = (backStack.value as List<*>).lastOrNull()!! as a5.l_2
        navigator.g(currentEntry)
        navigator.g((backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as a5.l_2)
        // When the progress flow completes, the flag is cleared and e commits the top entry with
        // false; on cancellation only the flag is cleared, and the method still returns Unit.
        try {
            (progress as Flow<*>).collect(b5.v_2(inPredictiveBack, 0, progressState))
            inPredictiveBack.value = false
            navigator.e(currentEntry, false)
        } catch (e: CancellationException) {
            inPredictiveBack.value = false
        }
        return Unit
    }


    private suspend fun proceedImageRequest(): Any? {
        val request = subject as o6.i_2
        // The chain starts at index 0 with the request passed as both its initial and current
        // request; the last argument is true only when extra holds a Bitmap.
        val chain = j6.i_2(
            request,
            (source as e6.j).g,
            0,
            request,
            target as p6.g_2,
            owner as e6.d_2,
            (extra as Bitmap?) != null
        )
        return chain.b(request)
    }


    private suspend fun observeTextLayout(): Any? {
        val textState = subject as i0.s0_2
        // The observation runs inside try, so i0.o0.h(textState) runs however it ends,
        // cancellation included.
        try {
            t0.w_2.A(c0.l_2(source as t0.z0_2, 3))
                .b(i0.o_2(textState, target as u2.w_2, owner as m0.k0_2, extra as u2.k, 0))
        } finally {
            i0.o0.h(textState)
        }
        return Unit
    }


    private suspend fun bringSelectionIntoView(): Any? {
        val requester = subject as f0.b_2
        val selection = source as u2.v_2
        val layoutState = (target as i0.s0_2).a
        val textLayout = (owner as i0.s1_2).a
        val offsetMapping = extra as u2.p_2
        // The selection's b goes through p2.m0_2.d and is then mapped to a layout offset by
        // offsetMapping.b.
        val offset = offsetMapping.b(p2.m0_2.d(selection.b))
        // An offset inside the text uses b(offset), and an offset at the end uses b(offset - 1).
        // For length 5, offset 3 gives b(3) and offset 5 gives b(4). Offset 0 of empty text falls
        // back to a rectangle at the origin, one unit wide and as tall as the low 32 bits of the
        // computed size.
        val rect = if (offset < textLayout.a.a.e.length) {
            textLayout.b(offset)
        } else if (offset != 0) {
            textLayout.b(offset - 1)
        } else {
            val size = i0.d1_2.b(layoutState.b, layoutState.g, layoutState.h)
            l1.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.a(rect)
        return Unit
    }


    private fun runMigrations(initialData: Any?): Any? {
        val migrations = owner as List<*>
        for (migration in migrations) {
            // The migration type has no instances in this build, so any element fails here
            if (migration != null) {
                throw ClassCastException()
            }
            throw NullPointerException()
        }
        // Only an empty list reaches this return, so the initial data comes back unchanged.
        return initialData
    }


    /**
     * The return type is Nothing, so this method can end only by throwing, cancellation included.
     */
    private suspend fun runInputSession(scopeValue: Any?): Nothing {
        val sessionHolder = owner as k0.c_2
        val node = source as f2.t0_2
        val scope = scopeValue as CoroutineScope
        val inputView = k0.k(node.d)
        val session = k0.p_2(node.d, k0.b_2(extra as k0.l_2), inputView)
        // The extra session task is launched only when j0.c_2.a is set.
        if (j0.c_2.a) {
            scope.launch(block = TextInputSessionTask(sessionHolder, inputView, 14))
        }
        (target as ((Any?) -> Any?)?)?.invoke(session)
        sessionHolder.c = session
        // The finally block clears c however node.a ends, so the published session does not
        // outlive this call.
        try {
            node.a(session)
        } finally {
            sessionHolder.c = null
        }
    }


    private suspend fun animateToTarget(): Any? {
        val transition = extra as t.q1_2
        val transitionState = target as t.y0_2
        val targetState = owner
        val current = transitionState.b.value
        // When the state's b differs from the target, everything is reset: the fraction goes to 0,
        // the transition gets the target at time 0, the old value goes to e, and b becomes the
        // target.
        if (!targetState!!.equals(current)) {
            t.y0_2.h(transitionState)
            transitionState.q(0.0f)
            transition.p(targetState)
            transition.n(0L)
            transitionState.e(current)
            transitionState.b.value = targetState
        }
        // d is read under lock j; if it differs from the target, either a call through the
        // coroutine context with o or m() runs, chosen by whether l is still Long.MIN_VALUE, and
        // then t.y0_2.l.
        val composedTarget = transitionState.j.withLock { transitionState.d }
        if (!targetState.equals(composedTarget)) {
            if (transitionState.l == Long.MIN_VALUE) {
                t0.w_2.r(coroutineContext).w(transitionState.o)
            } else {
                transitionState.m()
            }
            t.y0_2.l(transitionState)
        }
        val targetHolder = transitionState.c
        val fraction = transitionState.h
        // If the holder already has the target, nothing more is done.
        if (targetHolder.value == targetState) {
            return Unit
        }
        // A new animation is set up only while the fraction is below 1 and there is either no
        // animation or one whose b is set.
        if (fraction.f() < 1.0f) {
            var animation = transitionState.n
            if (animation == null || animation.b != null) {
                val spec = animation?.b
                var initialVelocity = t.y0_2.r
                if (spec != null) {
                    initialVelocity = spec.m(
                        animation!!.a,
                        animation.e,
                        t.y0_2.s,
                        animation.f ?: t.y0_2.r
                    ) as t.l_2
                } else if (animation != null && animation.a != 0L) {
                    val duration = animation.g
                    // The duration is divided by 1E9 to get seconds, and Long.MIN_VALUE falls back
                    // to f. For example, 300000000 gives 0.3 seconds and an initial velocity of
                    // about 3.33; zero or negative seconds keep r.
                    val seconds = (if (duration == Long.MIN_VALUE) transitionState.f else duration) / 1E9f
                    if (!(seconds <= 0.0f)) {
                        initialVelocity = t.l_2(1.0f / seconds)
                    }
                }
                if (animation == null) {
                    animation = t.p0_2()
                }
                val value = animation.e
                animation.b = null
                animation.c = false
                animation.d = fraction.f()
                value.e(fraction.f(), 0)
                animation.g = transitionState.f
                val totalDuration = animation.g
                animation.a = 0L
                animation.f = initialVelocity
                // The remaining time scales with what is left: a fraction of 0.25 and a total of
                // 400000000 give h = 300000000.
                animation.h = ((1.0 - fraction.f()) * totalDuration).roundToLong()
                transitionState.n = animation
            }
        }
        t.y0_2.j(transitionState)
        transitionState.e(targetState)
        t.y0_2.k(transitionState)
        transitionState.q(0.0f)
        return Unit
    }


    private suspend fun runRecomposer(scopeValue: Any?): Any? {
        val callingJob = (scopeValue as CoroutineScope).coroutineContext.job
        val recomposer = target as t0.t1_2
        // Start checks run under lock b: a close cause stored by the shutdown branch is rethrown,
        // a shut-down state fails, and a second running job fails; then the calling job is
        // recorded in c.
        synchronized(recomposer.b) {
            val closeCause = recomposer.d
            if (closeCause != null) {
                throw closeCause
            }
            // The <= comparison follows enum declaration order, so every state declared up to
            // ShuttingDown counts as shut down.
            if ((recomposer.t.value as t0.q1_2) <= t0.q1_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.c != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.c = callingJob
            recomposer.t()
        }
        val observer = RecomposerApplyObserver(14, recomposer)
        d1.n_2.f(d1.n_2.a)
        synchronized(d1.n_2.c) {
            // The observer is added by building a new collection from h under lock c, not by
            // changing the old one in place.
            d1.n_2.h = (d1.n_2.h as Collection<Any?>) + observer
        }
        val observerHandle = androidx.media3.common.q_2(9, observer)
        val info = recomposer.w
        // Appends this recomposer's info to the running set unless it is already there
        while (true) {
            val current = t0.t1_2.x.value as z0.b_2
            var updated = current
            val entries = current.f
            // On first insert, info becomes both head and tail. Later inserts link the old tail e
            // forward to info and info back to it. When info is already present, current ===
            // updated ends the loop; when compareAndSet loses a race, the loop retries with the
            // fresh value.
            if (!entries.containsKey(info)) {
                if (current.isEmpty()) {
                    updated = z0.b_2(info, info, entries.a(info, z0.a_2(a1.b_2.a, a1.b_2.a)))
                } else {
                    val last = current.e
                    val lastLinks = entries.get(last)!! as z0.a_2
                    val links = entries.a(last, z0.a_2(lastLinks.a, info)).a(info, z0.a_2(last, a1.b_2.a))
                    updated = z0.b_2(current.d, info, links)
                }
            }
            if (current === updated) {
                break
            }
            if (t0.t1_2.x.compareAndSet(current, updated)) {
                break
            }
        }
        try {
            // The list is taken under lock b, but s() runs on each entry outside the lock.
            val compositions = synchronized(recomposer.b) { recomposer.w() }
            val size = compositions.size
            for (index in 0 until size) {
                (compositions[index] as t0.v_2).s()
            }
            // coroutineScope suspends until the block and all of its children finish.
            coroutineScope(RecomposeBlock(owner as t0.s1_2, extra as t0.t0_2, 12))
        } finally {
            // The cleanup runs on every exit: it disposes the observer handle, clears c only if it
            // still holds this job, calls t(), and passes w to t0.s0_2.b.
            observerHandle.a()
            synchronized(recomposer.b) {
                if (recomposer.c === callingJob) {
                    recomposer.c = null
                }
                recomposer.t()
            }
            t0.s0_2.b(recomposer.w)
        }
        return Unit
    }


    private suspend fun runDrag(dragScope: Any?): Any? {
        val direction = owner as w.c_2
        val node = target as w.h_2
        val dragState = source as w.c2_2
        // e is assigned from H0 before a() receives the two lambdas built from node, the Job, the
        // drag scope, dragState and direction.
        dragState.e = w.h_2.H0(node, direction)
        dragState.a(
            a0.p0_2(node, extra as Job, dragScope as w.o1_2, 18),
            c0.m_2(node, dragState, direction, 5)
        )
        return Unit
    }


    private suspend fun detectGestures(scopeValue: Any?): Any? {
        val scope = scopeValue as CoroutineScope
        // Gesture detection runs on the pointer scope in source, with a PointerGestureTask that
        // carries the coroutine scope and the three fields set by the kind-13 constructor.
        w.l1_2.c(
            source as y1.v_2,
            PointerGestureTask(
                scope,
                target as (Any?, Any?, Any?) -> Any?,
                owner as (Any?) -> Any?,
                extra as w.t0_2
            )
        )
        return Unit
    }

