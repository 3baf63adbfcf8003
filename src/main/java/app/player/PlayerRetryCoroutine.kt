package app.player

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.ui.PlayerView
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspend block whose work is chosen by [caseIndex]; the remaining properties hold
 * the values captured for that case.
 */
class PlayerRetryCoroutine private constructor(
    val caseIndex: Int,
    val savedValue: Any?,
    val url: Any?,
    val retryState: Any?,
    val sourceState: Any?,
    val playerState: Any?,
    val viewState: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Case 0: the context goes into savedValue, which only case 0 reads.
     */
    constructor(
        context: Context?,
        url: String?,
        retryState: MutableIntState?,
        sourceState: MutableState<String?>?,
        playerState: MutableState<ExoPlayer?>?,
        viewState: MutableState<PlayerView?>?
    ) : this(0, context, url, retryState, sourceState, playerState, viewState)

    /**
     * Used for cases 1 and 4 and up. savedValue stays null and each slot is cast by the case it
     * selects.
     */
    constructor(
        url: Any?,
        retryState: Any?,
        sourceState: Any?,
        playerState: Any?,
        viewState: Any?,
        caseIndex: Int
    ) : this(caseIndex, null, url, retryState, sourceState, playerState, viewState)

    /**
     * Case 3: the mutex sits in the playerState slot and the block to run sits in viewState.
     */
    constructor(
        mutatorMutex: t.m0_2,
        block: suspend () -> Any?
    ) : this(3, null, null, null, null, mutatorMutex, block)

    /**
     * Case 2: the channel goes into retryState and the target into viewState.
     */
    constructor(
        channel: Channel<*>,
        target: t.c_2,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(2, null, null, channel, firstState, secondState, target)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> {
                // Waits 8 s before each retry. delay sits outside the try, so cancellation during
                // the wait is not caught and logged.
                delay(8000L)
                Log.e("PlayerScreen", "Retry attempt " + (retryState as MutableIntState).intValue)
                try {
                    val source: BaseMediaSource = buildMediaSource(
                        savedValue as Context?,
                        (sourceState as MutableState<*>).value as String?,
                        url as String?
                    )
                    // With no player, the new source is built and then dropped.
                    val player = (playerState as MutableState<*>).value as ExoPlayer?
                    if (player != null) {
                        // The player is stopped and detached from the old surface before it is
                        // reattached. The source is set only after that, so prepare uses the
                        // view's current surface.
                        player.stop()
                        player.clearVideoSurface()
                        val playerView = (viewState as MutableState<*>).value as PlayerView?
                        if (playerView != null) {
                            playerView.player = player
                            // Only a SurfaceView is passed to the player directly.
                            val surfaceView = playerView.videoSurfaceView as? SurfaceView
                            if (surfaceView != null) {
                                player.setVideoSurfaceView(surfaceView)
                            }
                            playerView.invalidate()
                            playerView.requestLayout()
                        }
                        player.setMediaSource(source)
                        player.prepare()
                        player.playWhenReady = true
                    }
                } catch (e: Exception) {
                    Log.e("PlayerScreen", "Retry failed", e)
                }
                return Unit
            }

            1 -> {
                val observer = playerState as f2.e3_2
                val owner = sourceState as androidx.lifecycle.u_2
                var scaleJob: Job? = null
                try {
                    val scaleTarget = (url as Ref.ObjectRef<*>).element as f2.h2_2?
                    if (scaleTarget != null) {
                        val scaleFlow = f2.f3_2.a((viewState as View).context.applicationContext)
                        // Applies the current value once, so the target is set before the
                        // collector's first emission.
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
                // Iterates until the channel is closed. Each element starts its own child
                // coroutine in scope.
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
                // Throws if the scope has no Job.
                val job = scope.coroutineContext[Job]!!
                val mutator = t.l0_2(job)
                val current = mutatorMutex.a
                // Installs this mutator in the slot. If the slot changes between the read and the
                // compare-and-set, the slot is read again. A replaced holder's job is cancelled.
                claim@ while (true) {
                    val previous = current.get() as t.l0_2?
                    if (previous != null) {
                        val priority = t.j0_2.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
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
                // Waits for the cancelled previous holder to release the mutex, so blocks never
                // run at once.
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
                // The callee either suspends or returns at once. Its result is discarded and Unit
                // is returned.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    w.l1_2.c(pointerScope, gestureBlock, continuation)
                }
                return Unit
            }
        }
    }
}
