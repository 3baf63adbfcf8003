/*
 * Handles remote-control key presses for a player screen with a channel menu, consuming the keys
 * it acts on and forwarding the rest to the current PlayerView. It keeps two indices apart:
 * focusedIndex is the current channel and moves while the menu is closed, while selectedIndex is
 * the highlight inside the open menu and becomes focusedIndex only when ENTER plays it. Every
 * branch acts only when isMenuVisible was true at construction; otherwise each key goes straight
 * to the player view.
 */
package app.player

import android.view.KeyEvent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import models.Playback
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

class PlayerKeyHandler(
    val isMenuVisible: Boolean,
    val playerViewModel: Playback,
    val channels: List<*>,

    val isMenuOpen: MutableState<Boolean>,
    val focusedIndex: MutableIntState,
    val selectedIndex: MutableIntState,
    val controlsVisible: MutableState<Boolean>,

    val playerView: MutableState<PlayerView?>
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(keyEvent: ComposeKeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        // Only key-down presses, including auto-repeats, can change menu state; other actions go
        // to the player view, or return false when no view is attached.
        if (event.action != KeyEvent.ACTION_DOWN) return playerView.value?.dispatchKeyEvent(event) ?: false
        when (event.keyCode) {
            // With the menu closed, UP raises focusedIndex and wraps: with 5 channels (lastIndex
            // 4), focus at 4 goes to 0, and the selection follows it.
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (isMenuVisible) {
                    if (!isMenuOpen.value) {
                        if (focusedIndex.intValue < channels.lastIndex) {
                            focusedIndex.intValue++
                        } else {
                            focusedIndex.intValue = 0
                        }
                        selectedIndex.intValue = focusedIndex.intValue
                        return true
                    }
                    // With the menu open, UP lowers the highlight and stops at 0 without wrapping.
                    if (selectedIndex.intValue > 0) {
                        selectedIndex.intValue--
                    }
                    return true
                }
            }

            // DOWN mirrors UP in reverse: focus at 0 wraps to lastIndex, so 0 becomes 4 with 5
            // channels, or -1 with an empty list.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (isMenuVisible) {
                    if (!isMenuOpen.value) {
                        if (focusedIndex.intValue > 0) {
                            focusedIndex.intValue--
                        } else {
                            focusedIndex.intValue = channels.lastIndex
                        }
                        selectedIndex.intValue = focusedIndex.intValue
                        return true
                    }

                    // The open-menu selection stops at the last channel.
                    if (selectedIndex.intValue < channels.lastIndex) {
                        selectedIndex.intValue++
                    }
                    return true
                }
            }

            // Channel and page keys step focus without wrapping, and only while the menu is
            // closed; with the menu open they fall through to the player view.
            KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                if (isMenuVisible && !isMenuOpen.value) {
                    if (focusedIndex.intValue < channels.lastIndex) {
                        focusedIndex.intValue++
                        selectedIndex.intValue = focusedIndex.intValue
                    }
                    return true
                }
            }

            KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                if (isMenuVisible && !isMenuOpen.value) {
                    // Only focusedIndex moves here; selectedIndex keeps its old value until LEFT
                    // or another key copies focus into it.
                    if (focusedIndex.intValue > 0) {
                        focusedIndex.intValue--
                    }
                    return true
                }
            }

            // LEFT toggles the menu. Opening it starts the selection at the focused channel and
            // hides the controls.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (isMenuVisible) {
                    if (!isMenuOpen.value) {
                        selectedIndex.intValue = focusedIndex.intValue

                        controlsVisible.value = false
                        isMenuOpen.value = true
                        return true
                    }
                    isMenuOpen.value = false
                    return true
                }
            }

            // RIGHT only closes an open menu; with the menu closed the key is forwarded.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (isMenuVisible && isMenuOpen.value) {
                    isMenuOpen.value = false
                    return true
                }
            }

            // With the menu open, the selected channel is played and becomes the focused one. With
            // it closed, the press shows the controls.
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (isMenuVisible) {
                    if (isMenuOpen.value) {
                        playerViewModel.setCount(selectedIndex.intValue)
                        focusedIndex.intValue = selectedIndex.intValue
                        isMenuOpen.value = false
                        return true
                    }
                    controlsVisible.value = true
                    return true
                }
            }
        }
        // Reached by any key that no branch consumed.
        val ret = playerView.value?.dispatchKeyEvent(event)
        return ret ?: false
    }
}
