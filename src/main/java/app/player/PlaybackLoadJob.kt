package app.player

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pointer-input coroutine body.
 *
 * Kinds 0 and 1 wait for pointer events forever; when one of an event's changes matches, the
 * state is set to true, the view helper runs and a [FocusRequestJob] of the same kind is launched.
 */
class PlaybackLoadJob(
    private val view: View,
    private val coroutineScope: CoroutineScope,
    private val searchActive: MutableState<Boolean>,
    private val focused: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val kind: Int,
) {

    // A lambda with the pointer scope as receiver: AwaitPointerEventScope only lets its own
    // receiver suspend.
    val block: suspend AwaitPointerEventScope.() -> Unit = {
        // Never returns on its own; only cancelling the pointer-input coroutine ends the
        // loop, so every matching event sets the state again and launches a fresh focus
        // job.
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (event.changes.any { it.changedToDown() }) {
                searchActive.value = true
                view.clearFocus()
                // The launched job gets this job's kind, so kinds 0 and 1 each keep their
                // own focus behaviour.
                coroutineScope.launch { FocusRequestJob(focused, keyboard, kind)(this) }
            }
        }
    }
}
