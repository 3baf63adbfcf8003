/*
 * Provides four kinds of content that close over one t0.z0_2 state. Kind 0 draws two selectable
 * rows driven by an int value. Kinds 1 and 2 show a "Grid Mode" or "List Mode" label driven by a
 * Boolean. Kind 3 makes one q0.k2_2.h call with a cached StateAction of kind 8. Kind 0 reads the
 * state as a Number and kinds 1 and 2 read it as a Boolean, so the caller must pass a state of the
 * right value type for the kind or the cast throws.
 */
package app.player;

public final class ScreenContent2 implements m8.e_2 {
    public final int kind;
    public final t0.z0_2 state;

    public ScreenContent2(t0.z0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 maps to the method named lambda$2 and kind 1 to lambda$1. Any kind above 2 gives
        // kind 3's content.
        switch (this.kind) {
            case 0:
                return invoke$lambda$2((t0.l_2) p0, ((Number) p1).intValue());
            case 1:
                return invoke$lambda$1((t0.l_2) p0, ((Number) p1).intValue());
            case 2:
                return invoke$lambda$11((t0.l_2) p0, ((Number) p1).intValue());
            default:
                return invoke$lambda$13((t0.l_2) p0, ((Number) p1).intValue());
        }
    }

    // Two radio buttons bound to the int state (values 0 and 1).
    public final a8.f0_2 invoke$lambda$2(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            t0.p_2 $composer = (t0.p_2) composer;
            // The first row is selected when the int read through a.a_2.t is 0. The second row
            // reads getValue directly and compares it with 1, so a value such as 5 selects neither
            // row.
            boolean firstSelected = a.a_2.t(state) == 0;
            // Each of the four StateAction callbacks, kinds 0 to 3, is created only when the slot
            // value equals t0.k.a, and is then stored with g0. Later passes reuse the stored
            // object.
            $composer.V(679826039);
            Object it$iv = $composer.K();
            if (it$iv == t0.k.a) {
                it$iv = new StateAction(state, 0);
                $composer.g0(it$iv);
            }
            $composer.p(false);
            m8.a_2 onToggle = (m8.a_2) it$iv;
            $composer.V(679827671);
            Object it$iv2 = $composer.K();
            if (it$iv2 == t0.k.a) {
                it$iv2 = new StateAction(state, 1);
                $composer.g0(it$iv2);
            }
            $composer.p(false);
            m8.a_2 onClick = (m8.a_2) it$iv2;
            // The row modifier's click goes to onClick, StateAction kind 1, while onToggle, kind
            // 0, is the first callback argument of q0.f3_2.a. Clicking the row and using the
            // toggle therefore run different StateAction kinds.
            f1.p_2 selectable = androidx.compose.foundation.a_2.e(f1.m_2.d, null, onClick, 7);
            q0.f3_2.a(firstSelected, onToggle, selectable, false, 0L, 0L, b1.f_2.e(-1702177465, new PlayerPage2(state, 1), $composer), $composer, 12582960);
            boolean secondSelected = ((Number) state.getValue()).intValue() == 1;
            $composer.V(679843991);
            Object it$iv3 = $composer.K();
            if (it$iv3 == t0.k.a) {
                it$iv3 = new StateAction(state, 2);
                $composer.g0(it$iv3);
            }
            m8.a_2 onToggle2 = (m8.a_2) it$iv3;
            // Here a0.g_2.g(679845623, composer, false) yields the value checked against t0.k.a,
            // where the other slots call V and K directly.
            Object it$iv4 = a0.g_2.g(679845623, $composer, false);
            if (it$iv4 == t0.k.a) {
                it$iv4 = new StateAction(state, 3);
                $composer.g0(it$iv4);
            }
            $composer.p(false);
            m8.a_2 onClick2 = (m8.a_2) it$iv4;
            f1.p_2 selectable2 = androidx.compose.foundation.a_2.e(f1.m_2.d, null, onClick2, 7);
            q0.f3_2.a(secondSelected, onToggle2, selectable2, false, 0L, 0L, b1.f_2.e(2018749694, new PlayerPage2(state, 2), $composer), $composer, 12582960);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }

    public final a8.f0_2 invoke$lambda$1(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            // One Boolean chooses both arguments: true gives g1.o_2.G() with "Grid Mode", and
            // false gives g2.a_2.z() with "List Mode".
            q0.x0_2.b(((Boolean) state.getValue()).booleanValue() ? g1.o_2.G() : g2.a_2.z(), ((Boolean) state.getValue()).booleanValue() ? "Grid Mode" : "List Mode", null, 0L, composer, 0, 12);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }

    public final a8.f0_2 invoke$lambda$11(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            // Same body as kind 1, so kinds 1 and 2 produce identical content.
            q0.x0_2.b(((Boolean) state.getValue()).booleanValue() ? g1.o_2.G() : g2.a_2.z(), ((Boolean) state.getValue()).booleanValue() ? "Grid Mode" : "List Mode", null, 0L, composer, 0, 12);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }

    public final a8.f0_2 invoke$lambda$13(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            t0.p_2 $composer = (t0.p_2) composer;
            $composer.V(756233637);
            Object object$iv = $composer.K();
            if (object$iv == t0.k.a) {
                // The StateAction of kind 8 is cached in the slot keyed 756233637 and reused as
                // the action, with IconContents.content as the content argument.
                object$iv = new StateAction(state, 8);
                $composer.g0(object$iv);
            }
            $composer.p(false);
            q0.k2_2.h((m8.a_2) object$iv, null, false, null, null, null, IconContents.content, $composer, 805306374);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }
}
