/*
 * Pointer-input handler that, on each invoke, builds a PlaybackLoadJob from the captured view,
 * coroutine scope, state, focus requester and keyboard, then runs that job's block inside
 * awaitPointerEventScope. The two kinds differ only in the kind value given to the job. A
 * suspension marker from the pointer scope is passed back unchanged; any other result becomes
 * Unit.
 */
package app.player;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class TouchHandler implements PointerInputEventHandler {
    public final int kind;
    public final View view;
    public final CoroutineScope scope;
    /**
     * Handed to the job unchanged; the constructor names it searchActive.
     */
    public final MutableState state;
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController keyboard;

    public TouchHandler(View view, CoroutineScope scope, MutableState searchActive, FocusRequester focusRequester, SoftwareKeyboardController keyboard, int kind) {
        this.kind = kind;
        this.view = view;
        this.scope = scope;
        this.state = searchActive;
        this.focusRequester = focusRequester;
        this.keyboard = keyboard;
    }

    @Override
    public final Object invoke(PointerInputScope awaitPointerEventScope, Continuation continuation) {
        switch (kind) {
            case 0 -> {
                // A new job is made on every invoke rather than reused.
                PlaybackLoadJob job = new PlaybackLoadJob(view, scope, state, focusRequester, keyboard, 0);
                Object result = awaitPointerEventScope.awaitPointerEventScope(job.getBlock(), continuation);
                // Returning COROUTINE_SUSPENDED as it is lets the caller resume this continuation
                // later; any other result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default -> {
                PlaybackLoadJob job = new PlaybackLoadJob(view, scope, state, focusRequester, keyboard, 1);
                Object result = awaitPointerEventScope.awaitPointerEventScope(job.getBlock(), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
