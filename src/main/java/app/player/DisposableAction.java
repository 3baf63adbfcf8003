package app.player;

import android.view.Window;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Runs one teardown step chosen by kind on target. The target must be of the type cast in that
 * case, or a ClassCastException is thrown.
 */
public final class DisposableAction implements t0.f0_2 {
    public final int kind;
    public final Object target;

    public DisposableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        // Any kind above 9 or below 0 falls to the default and treats target as m0.k0_2.
        switch (this.kind) {
            case 0:
                ((ExoPlayer) this.target).release();
                return;
            case 1:
                WindowKeepScreenOnEffect$lambda$7$lambda$6$lambda$5((Window) this.target);
                return;
            case 2:
                ((d.b_2) this.target).e();
                return;
            case 3:
                ((d.h_2) this.target).e();
                return;
            case 4:
                ((e0.t_2) this.target).d = null;
                return;
            case 5:
                ((e0.h0_2) this.target).c = null;
                return;
            case 6:
                ((e0.d0_2) this.target).f = true;
                return;
            case 7:
                ((f2.t1_2) this.target).e.invoke();
                return;
            case 8: {
                f3.s_2 dialog = (f3.s_2) this.target;
                // Dismiss runs before dialog.j.c().
                dialog.dismiss();
                dialog.j.c();
                return;
            }
            case 9: {
                f3.u_2 popup = (f3.u_2) this.target;
                popup.c();
                androidx.lifecycle.k0_2.l(popup, null);
                // The view is removed at once instead of queued, after c() and the k0_2.l call
                // with null.
                popup.q.removeViewImmediate(popup);
                return;
            }
            default:
                ((m0.k0_2) this.target).l();
                return;
        }
    }

    public static final void WindowKeepScreenOnEffect$lambda$7$lambda$6$lambda$5(Window $window) {
        // A null window is skipped.
        if ($window != null) {
            // 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            $window.clearFlags(128);
        }
    }
}
