/*
 * Keeps the locals of a suspended ScrollLogic.snapFling call between resumptions; on resume,
 * invokeSuspend stores the result and reenters snapFling with this object, its other arguments
 * left null or 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SnapContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var continuationLabel = 0
    lateinit var scrollState : ScrollState
    var startIndex = 0
    var targetIndex = 0
    var remaining = 0
    var startOffset = 0f
    var lastValue = 0f
    var maxDistance = 0f
    lateinit var velocityRef: Ref.BooleanRef
    lateinit var decayScope: Ref.ObjectRef<Any?>
    lateinit var countRef: Ref.IntRef
    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // snapFling gets the label with its sign bit set and its low bits unchanged.
        continuationLabel = continuationLabel or Int.MIN_VALUE
        return ScrollLogic.snapFling(null, 0, 0, null, this )
    }
}
