/*
 * Registers a PlayerLifecycleObserver on the owner's lifecycle when a disposable effect starts,
 * and removes that same observer when the effect is disposed, so it is not left attached after the
 * composition ends. The kind picks the code handed to the observer along with the shared Boolean
 * state.
 */
package app.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class LifecycleEffectLambda(
    val lifecycleOwner: LifecycleOwner,
    val state: MutableState<Boolean>,
    val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            0 -> {
                val observer = PlayerLifecycleObserver(state, 0)
                lifecycleOwner.lifecycle.addObserver(observer)

                return scope.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            1 -> {
                val observer = PlayerLifecycleObserver(state, 1)
                lifecycleOwner.lifecycle.addObserver(observer)

                return scope.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            else -> {
                val observer = PlayerLifecycleObserver(state, 2)
                lifecycleOwner.lifecycle.addObserver(observer)

                return scope.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }
    }
}
