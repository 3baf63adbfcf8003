/*
 * Undoes a side effect when dispose() runs, with the action picked by kind: kind 0 releases an
 * ExoPlayer, and kind 1 clears FLAG_KEEP_SCREEN_ON on a Window.
 */
package app.player;

import android.view.Window;
import android.view.WindowManager;

import androidx.media3.exoplayer.ExoPlayer;

public final class DisposableAction implements androidx.compose.runtime.DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        // Any other kind does nothing. The target must have the type its kind expects, or the cast
        // throws.
        switch (this.kind) {
            case 0:
                ((ExoPlayer) this.target).release();
                return;
            case 1:
                clearKeepScreenOn((Window) this.target);
                return;
        }
    }

    public static final void clearKeepScreenOn(Window window) {
        // A null window is ignored instead of causing a NullPointerException.
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
