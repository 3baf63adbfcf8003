/*
 * Builds one of four kinds of content, each a two-argument invoke taking a t0.l_2 composer and an
 * int flag word, all closing over the same action. Each helper runs its body unless the flag's low
 * two bits equal 2 and the composer's z() returns true; in that case it calls Q() instead. Kind 1
 * nests a new FocusContent of kind 0, so kind 1's output contains kind 0's content.
 */
package app.player;

public final class FocusContent implements m8.e_2 {
    public final int kind;
    public final m8.a_2 action;

    public FocusContent(m8.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The second argument must be a Number, and its int value becomes the flag word. Any kind
        // other than 0, 1 or 2 gives kind 3's content.
        switch (this.kind) {
            case 0:
                return invoke$lambda$1((t0.l_2) p0, ((Number) p1).intValue());
            case 1:
                return invoke$lambda$3((t0.l_2) p0, ((Number) p1).intValue());
            case 2:
                return invoke$lambda$5((t0.l_2) p0, ((Number) p1).intValue());
            default:
                return invoke$lambda$7((t0.l_2) p0, ((Number) p1).intValue());
        }
    }

    public final a8.f0_2 invoke$lambda$1(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
            t0.p_2 $composer = (t0.p_2) composer;
            // Between V(256295376) and p(false), the object from K is reused unless it equals
            // t0.k.a. Only on that path is a new FocusCallback(3) made and passed to g0, so later
            // runs get the stored callback back instead of a fresh one.
            $composer.V(256295376);
            Object it$iv = $composer.K();
            if (it$iv == t0.k.a) {
                it$iv = new FocusCallback(3);
                $composer.g0(it$iv);
            }
            $composer.p(false);
            // The action is the first argument, and the cached callback is attached to the
            // modifier through androidx.compose.ui.focus.a_2.a before the call.
            q0.k2_2.d(action, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) it$iv), false, null, null, ButtonContents.labelContent, $composer, 1572864, 60);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }

    public final a8.f0_2 invoke$lambda$3(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            // Passes a fresh FocusContent(action, 0) under key -428892739, so the header call
            // wraps kind 0's content.
            q0.o_2.b(ButtonContents.headerContent, null, b1.f_2.e(-428892739, new FocusContent(action, 0), composer), null, 0.0f, null, null, composer, 390, 250);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }

    public final a8.f0_2 invoke$lambda$5(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            // Kinds 2 and 3 make the same q0.k2_2.h call and differ only in passing z5.c_2.a or
            // z5.c_2.b as content.
            q0.k2_2.h(action, null, false, null, null, null, z5.c_2.a, composer, 805306368);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }

    public final a8.f0_2 invoke$lambda$7(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            q0.k2_2.h(action, null, false, null, null, null, z5.c_2.b, composer, 805306368);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }
}
