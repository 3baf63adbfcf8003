/*
 * Handles back, delete and escape keys for a screen, either calling onBack or clearing a boolean
 * flag and moving focus to the first registered requester. Only key-down events of those keys are
 * consumed with true; all others return false. The mode decides how the loosely typed items and
 * stack are read: mode 1 treats items as a list state and stack as the flag, mode 2 swaps those
 * roles, and other modes clear the flag first in every case.
 */
package app.player

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

class KeyHandler(
    private val items: MutableState<*>,
    private val onBack: () -> Unit,
    private val focusRequesters: SnapshotStateList<FocusRequester>,
    private val stack: Any,
    private val mode: Int,
) : (Any?) -> Any {
    /**
     * Builds mode 2, so the plain list is held in stack and the boolean state in items.
     */
    constructor(
        stack: List<*>,
        onBack: () -> Unit,
        focusRequesters: SnapshotStateList<FocusRequester>,
        items: MutableState<*>,
    ) : this(items, onBack, focusRequesters, stack, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: Any?): Any {
        val event = (key as ComposeKeyEvent).nativeKeyEvent
        return when (mode) {
            1 -> if (event.action != KeyEvent.ACTION_DOWN) false else when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ESCAPE -> {
                    if ((items as MutableState<List<*>>).value.isEmpty()) {
                        onBack()
                    } else {
                        (stack as MutableState<Boolean>).value = false
                        // The size check avoids an index error when no focus requesters are
                        // registered yet.
                        if (focusRequesters.isNotEmpty()) {
                            focusRequesters[0].requestFocus()
                        }
                    }
                    true
                }

                else -> false
            }

            2 -> if (event.action != KeyEvent.ACTION_DOWN) false else when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ESCAPE -> {
                    if ((stack as List<*>).isEmpty()) {
                        onBack()
                    } else {
                        (items as MutableState<Boolean>).value = false
                        if (focusRequesters.isNotEmpty()) {
                            focusRequesters[0].requestFocus()
                        }
                    }
                    true
                }

                else -> false
            }

            else -> if (event.action != KeyEvent.ACTION_DOWN) false else {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ESCAPE -> {
                        (stack as MutableState<Boolean>).value = false
                        // Unlike modes 1 and 2, onBack here runs in addition to clearing the flag
                        // and refocusing, not instead of them.
                        if ((items as MutableState<List<*>>).value.isEmpty()) {
                            onBack()
                        }
                        if (focusRequesters.isNotEmpty()) {
                            focusRequesters[0].requestFocus()
                        }
                        return true
                    }

                    else -> false
                }
            }
        }
    }
}
