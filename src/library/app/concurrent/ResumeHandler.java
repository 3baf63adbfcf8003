/*
 * Implements one three-argument function whose behaviour, and the type expected in target, both
 * depend on kind. Kind 0 resets a d_2 lock and kind 1 calls b() on an i_2; both return f0_2.a.
 * Kind 2 reads a size from a provider, folds it into the incoming constraints, measures a child
 * once and lays it out at its measured size. Any other kind forwards the Throwable to an a1_2.
 */
package app.concurrent;

import app.player.a1_2;

import a8.f0_2;

import b8.t_2;

import c2.b1_2;
import c2.p0_2;
import c2.s0_2;

import app.concurrent.d_2;
import app.concurrent.i_2;

import f6.q_2;

public final class ResumeHandler implements m8.f_2 {

    public final int kind;
    public final Object target;

    public ResumeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shorthand for kind 0: resumer is not stored, only lock is kept.
     */
    public ResumeHandler(d_2 lock, CancellableResumer resumer) {
        this.kind = 0;
        this.target = lock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                d_2 lock = (d_2) target;
                Throwable th = (Throwable) obj;
                f0_2 unit = (f0_2) obj2;
                e8.i_2 context = (e8.i_2) obj3;
                // The reset and lock.f(null) run whatever th holds, so any cause leads to the same
                // release; unit and context are unused.
                d_2.h.set(lock, null);
                lock.f(null);
                return f0_2.a;
            }
            case 1: {
                i_2 releasable = (i_2) target;
                Throwable th = (Throwable) obj;
                f0_2 unit = (f0_2) obj2;
                e8.i_2 context = (e8.i_2) obj3;
                releasable.b();
                return f0_2.a;
            }
            case 2: {
                m8.a_2 sizeProvider = (m8.a_2) target;
                s0_2 scope = (s0_2) obj;
                p0_2 measurable = (p0_2) obj2;
                b3.a_2 constraints = (b3.a_2) obj3;
                // The provider is invoked on every measure, so a changed value is picked up each
                // time.
                float f = ((b3.f_2) sizeProvider.invoke()).d;
                long j = constraints.a;
                int f2 = 0;
                // Unless b3.f_2.a reports that f matches Float.NaN, scope.f0 turns f into an int.
                // Otherwise f2 stays 0 before b3.b_2.f combines it with constraints.a.
                if (!b3.f_2.a(f, Float.NaN)) {
                    f2 = scope.f0(f);
                }
                int f3 = b3.b_2.f(f2, j);
                // New constraints are built from constraints.a with f3 inserted, and the child is
                // measured once under them. Its d and e become the reported width and height.
                b1_2 placeable = measurable.y(b3.a_2.a(0, constraints.a, 0, f3, 0, 11));
                int width = placeable.d;
                int height = placeable.e;
                q_2 placement = new q_2(placeable, 2);
                return scope.b0(width, height, t_2.d, placement);
            }
            default: {
                // Any kind outside 0 to 2 expects an a1_2 target and passes it only th; the second
                // argument is ignored.
                a1_2 dispatcher = (a1_2) target;
                Throwable th = (Throwable) obj;
                e8.i_2 context = (e8.i_2) obj3;
                dispatcher.invoke(th);
                return f0_2.a;
            }
        }
    }
}
