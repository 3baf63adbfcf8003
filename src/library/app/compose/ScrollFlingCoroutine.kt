/*
 * Animates the AnimationState held in owner.target to 0 with a spring (stiffness 400, visibility
 * threshold 0.5); both kinds run the same animation.
 */
package app.compose

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring

// ================================
// Coroutines
// ================================
private class ScrollFlingCoroutine(
    private val kind: Int,
    private val owner: TypedHolder) {

    suspend fun invokeSuspend() {
        // Both kinds run the same animation
        if (kind == 0) {
            fling()
        } else {
            fling()
        }
    }

    private suspend fun fling() {
        val state = owner.target as AnimationState<Float, AnimationVector1D>
            // Passing true makes the animation start from the state's last frame time instead of a
            // new frame.
            state.animateTo(
                0F,
                 spring(stiffness = 400f, visibilityThreshold = 0.5f),
                true,
            )
    }
}
