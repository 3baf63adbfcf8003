/*
 * Wraps an owner v8.g_2 and ties two of its calls to a field on lock that the updater d_2.h sets.
 * a, getContext, l, p and resumeWith pass straight to owner. d clears that field, then calls
 * owner.A with f0_2.a, owner's f value and a kind 3 ResumeHandler wrapping an a1_2. k hands
 * owner.k a kind 0 handler and clears the field only when a non-null token comes back.
 */
package app.concurrent;

import app.player.a1_2;

import a8.f0_2;

import a9.r_2;
import a9.t_2;

import app.concurrent.d_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import v8.t1_2;

public final class CancellableResumer implements v8.f_2, t1_2 {

    public final v8.g_2 owner;

    public final d_2 lock;

    public CancellableResumer(
            d_2 lock,
            v8.g_2 owner) {
        this.lock = lock;
        this.owner = owner;
    }


    @Override
    public void a(
            r_2 segment,
            int index) {
        this.owner.a(segment, index);
    }

    /**
     * obj and function are not used; the value handed on is always f0_2.a.
     */
    @Override
    public void d(Object obj, m8.f_2 function) {
        // Release ownership before resuming.
        d_2.h.set(this.lock, null);

        a1_2 dispatcher = new a1_2(this.lock, 7, this);
        // owner.f is read here and passed back to owner.A unchanged.
        int i = this.owner.f;
        ResumeHandler handler = new ResumeHandler(3, dispatcher);
        this.owner.A(f0_2.a, i, handler);
    }

    @Override
    public e8.i_2 getContext() {
        return this.owner.h;
    }

    @Override
    public t_2 k(Object obj, m8.f_2 function) {
        f0_2 unit = (f0_2) obj;
        d_2 lock = this.lock;

        // If this kind 0 handler runs, it also clears the same field and calls lock.f(null), so
        // both the handler path and the token path reset lock.
        ResumeHandler handler = new ResumeHandler(lock, this);
        t_2 token = this.owner.k(unit, handler);

        // With a null token the field on lock is left untouched and null is returned to the
        // caller.
        if (token != null) {
            AtomicReferenceFieldUpdater f = d_2.h;
            f.set(lock, null);
        }

        return token;
    }

    @Override
    public boolean l(Throwable th) {
        return this.owner.l(th);
    }

    @Override
    public void p(Object obj) {
        this.owner.p(obj);
    }

    @Override
    public void resumeWith(Object obj) {
        this.owner.resumeWith(obj);
    }
}
