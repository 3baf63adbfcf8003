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

/**
 * Both kinds start a PlaybackLoadJob over the same captured values; only its last argument, 0 or
 * 1, differs.
 */
public final class TouchHandler implements PointerInputEventHandler {
    public final int kind;
    public final View view;
    public final CoroutineScope scope;
    public final MutableState state;
    public final FocusRequester callback;
    public final SoftwareKeyboardController focusRequester;

    public TouchHandler(View view, CoroutineScope scope, MutableState isVisible, FocusRequester item, SoftwareKeyboardController focusRequested, int kind) {
        this.kind = kind;
        this.view = view;
        this.scope = scope;
        this.state = isVisible;
        this.callback = item;
        this.focusRequester = focusRequested;
    }

    @Override
    public final Object invoke(PointerInputScope awaitPointerEventScope, Continuation continuation) {
        switch (kind) {
            case 0 -> {
                PlaybackLoadJob isVisible = new PlaybackLoadJob(view, scope, state, callback, focusRequester, 0);
                Object result = awaitPointerEventScope.awaitPointerEventScope(isVisible.getBlock(), continuation);
                // The suspended marker is passed back unchanged so the caller suspends; any
                // completed result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default -> {
                PlaybackLoadJob pass = new PlaybackLoadJob(view, scope, state, callback, focusRequester, 1);
                Object result = awaitPointerEventScope.awaitPointerEventScope(pass.getBlock(), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
