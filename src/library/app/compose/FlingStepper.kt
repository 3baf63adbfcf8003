/*
 * Advances a fling toward targetIndex one animation frame at a time; the Ref holders keep state
 * across frames and are shared with the caller. While the target is not visible, each frame clamps
 * the animated value to startVelocity, scrolls by its change since offsetTracker, and stops early
 * if the scroll falls short or passes threshold. A passed target is scrolled to directly; a
 * visible one ends the fling by throwing CancelFlingException with decayState.
 */
package app.compose

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref

/**
 * Per-frame step of a fling toward item targetIndex; it scrolls by each frame's change until
 * that item is visible or passed.
 */
class FlingStepper (
    private val scrollState: ScrollState,
    private val targetIndex: Int,
    private val startVelocity: Float,
    private val offsetTracker: Ref.FloatRef,
    private val velocityTracker: Ref.BooleanRef,
    private val reverseDirection: Boolean,
    private val threshold: Float,
    private val countTracker: Ref.IntRef,
    private val maxCount: Int,
    private val decayState: Ref.ObjectRef<Any?>,
) : Function1<AnimationScope<Float, AnimationVector1D>, Unit> {

    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        val controller = scrollState.controller
        val targetVisible = ScrollLogic.isTargetVisible(scrollState, targetIndex)

        if (!targetVisible) {
            val currentVal = scope.value.toFloat()
            var baseVal: Float

            if (startVelocity > 0.0f) {
                // Clamps so the value never goes past startVelocity in its direction; e.g.
                // startVelocity 300 and value 320 give 300.
                baseVal = if (currentVal > startVelocity) startVelocity else currentVal
            } else {
                baseVal = if (currentVal < startVelocity) startVelocity else currentVal
            }

            // Calculate offset from the previously applied value
            val delta = baseVal - offsetTracker.element

            // Scroll by the step; the result is the part actually consumed
            val consumed = (scrollState.decayAnimation as DecayFunction).decay(delta)

            val reachedTarget = ScrollLogic.isTargetVisible(scrollState, targetIndex) || ScrollLogic.hasPassedTarget(reverseDirection, scrollState, targetIndex)

            if (!reachedTarget) {
                // A step not fully consumed means scrolling hit a limit, so the fling stops and
                // velocityTracker is cleared.
                if (delta != consumed) {
                    scope.cancelAnimation()
                    velocityTracker.element = false
                    return
                }

                // Only fully consumed steps count, so the next delta is measured from what was
                // applied.
                offsetTracker.element += delta
                val scrollVal = scope.value.toFloat()

                if (reverseDirection) {
                    if (scrollVal > threshold) scope.cancelAnimation()
                } else {
                    if (scrollVal < -threshold) scope.cancelAnimation()
                }

                val limit = maxCount
                if (reverseDirection) {
                    // Once countTracker reaches 2, a target more than maxCount items away is
                    // jumped near; e.g. target 50, first 10, maxCount 5 scrolls to 45.
                    if (countTracker.element >= 2) {
                        val diff = targetIndex - scrollState.firstIndex()
                        if (diff > limit) controller.scrollTo(targetIndex - limit)
                    }
                } else {
                    if (countTracker.element >= 2) {
                        val diff = scrollState.firstIndex() - targetIndex
                        if (diff > limit) controller.scrollTo(limit + targetIndex)
                    }
                }
            }
        }

        // Bounds checks
        if (ScrollLogic.hasPassedTarget(reverseDirection, scrollState, targetIndex)) {
            // Runs every frame, also when the target was visible from the start.
            controller.scrollTo(targetIndex)
            velocityTracker.element = false
            scope.cancelAnimation()
        } else if (ScrollLogic.isTargetVisible(scrollState, targetIndex)) {
            val curIndex = ScrollState.indexOf(scrollState, targetIndex)
            throw CancelFlingException(curIndex, decayState.element as AnimationState<Float, AnimationVector1D>)
        }
    }
}
