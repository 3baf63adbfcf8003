package app.player

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by a tap on a search field's overlay (PlaybackLoadJob kinds 0 and 1): the field takes
 * focus and the soft keyboard opens.
 */
class FocusRequestJob(
    private val focusRequester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
        keyboard?.show()
    }
}
