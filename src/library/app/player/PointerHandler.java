/*
 * Implements PointerInputEventHandler by dispatching on kind to one of six static helpers. Each
 * helper gets target cast to a kind-specific type, together with the y1.v_2 receiver and the
 * e8.d_2 continuation. Each starts one suspending call and returns f8.a_2.COROUTINE_SUSPENDED if
 * that call suspends, otherwise a8.f0_2.a, following the Kotlin coroutine calling convention.
 */
package app.player;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object target;

    public PointerHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(y1.v_2 p0, e8.d_2 p1) {
        // The target's type must match the kind: kind 0 needs a t0.z0_2, kind 1 a j0.b_2, kind 2
        // an i0.a1_2, kind 3 a u.e_2, kind 4 a u.h_2, and any other kind a w.j1_2. A mismatch
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return invokeSuspend$lambda$1$lambda$0((t0.z0_2) this.target, p0, p1);
            case 1:
                return invokeSuspend$lambda$2((j0.b_2) this.target, p0, p1);
            case 2:
                return invokeSuspend$lambda$4((i0.a1_2) this.target, p0, p1);
            case 3:
                return invokeSuspend$lambda$0((u.e_2) this.target, p0, p1);
            case 4:
                return invokeSuspend$lambda$1((u.h_2) this.target, p0, p1);
            default:
                return invokeSuspend$lambda$9((w.j1_2) this.target, p0, p1);
        }
    }

    public static final Object invokeSuspend$lambda$1$lambda$0(t0.z0_2 $isScrolling, y1.v_2 $this$pointerInput, e8.d_2 $completion) {
        // Hands w.a2_2.d a StateCallback of kind 21 that wraps the isScrolling state.
        Object detectTapGestures = w.a2_2.d($this$pointerInput, new StateCallback($isScrolling, 21), $completion);
        return detectTapGestures == f8.a_2.COROUTINE_SUSPENDED ? detectTapGestures : a8.f0_2.a;
    }

    public static final Object invokeSuspend$lambda$2(j0.b_2 $focusState, y1.v_2 $this$pointerInput, e8.d_2 $completion) {
        Object it = w.l1_2.c($this$pointerInput, new j0.a_2($focusState, null), $completion);
        return it == f8.a_2.COROUTINE_SUSPENDED ? it : a8.f0_2.a;
    }

    public static final Object invokeSuspend$lambda$4(i0.a1_2 $dragState, y1.v_2 $this$pointerInput, e8.d_2 $completion) {
        // The PointerJob gets kind 3 and a null last argument. The two checks against
        // COROUTINE_SUSPENDED reduce to the same rule as the other helpers: a suspended marker
        // passes through, and anything else becomes unit.
        Object it = v8.w_2.e(new PointerJob($this$pointerInput, $dragState, null, 3), $completion);
        Object unit = a8.f0_2.a;
        if (it != f8.a_2.COROUTINE_SUSPENDED) {
            it = unit;
        }
        return it == f8.a_2.COROUTINE_SUSPENDED ? it : unit;
    }

    public static final Object invokeSuspend$lambda$0(u.e_2 this$0, y1.v_2 $this$pointerInput, e8.d_2 $completion) {
        // Delegates straight to L0 on the u.e_2 instance.
        Object it = this$0.L0($this$pointerInput, $completion);
        return it == f8.a_2.COROUTINE_SUSPENDED ? it : a8.f0_2.a;
    }

    public static final Object invokeSuspend$lambda$1(u.h_2 this$0, y1.v_2 $this$pointerInput, e8.d_2 $completion) {
        Object it = w.l1_2.c($this$pointerInput, new u.g_2(this$0, null, 0), $completion);
        return it == f8.a_2.COROUTINE_SUSPENDED ? it : a8.f0_2.a;
    }

    public static final Object invokeSuspend$lambda$9(w.j1_2 this$0, y1.v_2 $this$pointerInput, e8.d_2 $completion) {
        // One s5.a_2 instance is handed to the i0.l1_2, a0.p0_2 and b5.l_2 callbacks, so all three
        // receive the same position object. The two w.y_2 callbacks differ only in their 0 or 1
        // argument.
        s5.a_2 position = new s5.a_2();
        Object it = v8.w_2.e(new d6.f_2(this$0, $this$pointerInput, new i0.l1_2(this$0, 4, position), new a0.p0_2(position, $this$pointerInput, this$0, 19), new w.y_2(this$0, 0), new w.y_2(this$0, 1), new b5.l_2(position, 19, this$0), null), $completion);
        return it == f8.a_2.COROUTINE_SUSPENDED ? it : a8.f0_2.a;
    }
}
