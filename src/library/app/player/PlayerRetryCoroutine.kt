// Library-only branches of app.player.PlayerRetryCoroutine (no app code builds these kinds).

    constructor(
        url: Any?,
        retryState: Any?,
        sourceState: Any?,
        playerState: Any?,
        viewState: Any?,
        caseIndex: Int
    ) : this(caseIndex, null, url, retryState, sourceState, playerState, viewState)

    /**
     * Places mutatorMutex in the playerState slot and block in the viewState slot, which are the
     * two values branch 3 casts back.
     */
    constructor(
        mutatorMutex: t.m0_2,
        block: suspend () -> Any?
    ) : this(3, null, null, null, null, mutatorMutex, block)

    /**
     * The channel goes into retryState, firstState into sourceState, secondState into playerState
     * and target into viewState, matching the casts in branch 2.
     */
    constructor(
        channel: Channel<*>,
        target: t.c_2,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(2, null, null, channel, firstState, secondState, target)



            1 -> {
                val observer = playerState as f2.e3_2
                val owner = sourceState as androidx.lifecycle.u_2
                var scaleJob: Job? = null
                // The finally block runs whether the runner returns, throws or is cancelled, so on
                // every exit the scale job is cancelled and observer is removed from owner.
                try {
                    val scaleTarget = (url as Ref.ObjectRef<*>).element as f2.h2_2?
                    if (scaleTarget != null) {
                        val scaleFlow = f2.f3_2.a((viewState as View).context.applicationContext)
                        // The current scale value is applied once right away, before the collector
                        // is launched with the flow and target.
                        val floatValue = (scaleFlow.value as Number).toFloat()
                        scaleTarget.d.h(floatValue)
                        scaleJob = scope.launch(
                            block = ScaleCollectLambda(scaleFlow, scaleTarget, null, 7)
                                as suspend CoroutineScope.() -> Unit
                        )
                    }
                    val runner = retryState as t0.t1_2
                    val body = t0.s1_2(runner, null)
                    val clock = t0.w_2.r(coroutineContext)
                    // withContext suspends until the body finishes on runner.a, so the cleanup
                    // below waits for it.
                    withContext(
                        runner.a,
                        ContextRunLambda(runner, body, clock, null, 11) as suspend CoroutineScope.() -> Any?
                    )
                } finally {
                    scaleJob?.cancel(null)
                    owner.g().k(observer)
                }
                return Unit
            }

            2 -> {
                val channel = retryState as ReceiveChannel<*>
                // The loop runs until the channel is closed and launches one coroutine per pass.
                // With A, B and C queued, A is received but replaced by B, which is launched; C is
                // launched on the next pass, and A is never launched.
                for (received in channel) {
                    // Prefer the newest queued element over the one just received
                    val latest = channel.tryReceive().getOrNull() ?: received
                    scope.launch(
                        block = LatestItemLambda(
                            latest,
                            viewState as t.c_2,
                            sourceState as MutableState<*>,
                            playerState as MutableState<*>,
                            null,
                            12
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }

            3 -> {
                val mutatorMutex = playerState as t.m0_2
                // The !! requires a Job in the context. Wrapping that Job lets a later claimant
                // cancel this coroutine.
                val job = scope.coroutineContext[Job]!!
                val mutator = t.l0_2(job)
                val current = mutatorMutex.a
                claim@ while (true) {
                    val previous = current.get() as t.l0_2?
                    if (previous != null) {
                        val priority = t.j0_2.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    // When compareAndSet installs this mutator, the previous holder is cancelled
                    // with "Mutation interrupted". The inner loop retries only while the slot
                    // still holds previous; otherwise the outer loop reads the new holder.
                    do {
                        if (current.compareAndSet(previous, mutator)) {
                            if (previous != null) {
                                previous.a.cancel(t.k0_2("Mutation interrupted", 0))
                            }
                            break@claim
                        }
                    } while (current.get() === previous)
                }
                val mutex = mutatorMutex.b
                // The mutex is locked only after the slot is claimed and is unlocked last, after
                // the slot is cleared, so the block runs with both held.
                mutex.lock()
                try {
                    try {
                        return (viewState as suspend () -> Any?)()
                    } finally {
                        // Release the slot only if it still holds this mutator
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                    }
                } finally {
                    mutex.unlock()
                }
            }

            else -> {
                // Builds a press scope over the pointer scope and passes it, together with this
                // scope and the four remaining values, to w.x1_2.
                val pointerScope = url as y1.v_2
                val pressScope = w.t0_2(pointerScope)
                val gestureBlock = w.x1_2(
                    scope,
                    retryState as m8.f_2,
                    sourceState as Function1<*, *>,
                    playerState as Function1<*, *>,
                    viewState as Function1<*, *>,
                    pressScope,
                    null
                )
                // If w.l1_2.c returns without suspending, its result is dropped and the branch
                // still returns Unit.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    w.l1_2.c(pointerScope, gestureBlock, continuation)
                }
                return Unit
            }
