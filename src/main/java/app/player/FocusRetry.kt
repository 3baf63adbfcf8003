package app.player

import android.view.View
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Requests focus for [requester]. A list row that is not laid out yet has no focus node, so the
 * request is tried again after a frame, a few times, while [rootView] is attached.
 */
suspend fun requestFocusWithRetry(rootView: View, requester: FocusRequester) {
    repeat(10) {
        if (rootView.isAttachedToWindow) {
            try {
                requester.requestFocus()
                return
            } catch (e: IllegalStateException) {
                // Not attached to a focus node yet.
            }
        }
        delay(16)
    }
}
