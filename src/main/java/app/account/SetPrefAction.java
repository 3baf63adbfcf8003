package app.account;

import a8.f0_2;

/**
 * One class serves two preference writes, chosen by kind. Kind 0 stores value under themeMode, and
 * any other kind stores it under liveFormat.
 */
public final class SetPrefAction extends g8.j implements m8.e_2 {

    public final int kind;
    public final String value;

    public Object editor;

    public SetPrefAction(String value, e8.d_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final e8.d_2 create(Object obj, e8.d_2 continuation) {
        // The kind is kept, but any nonzero kind becomes 1. For example, 5 becomes 1, and both
        // select the liveFormat branch.
        int kind = this.kind;
        switch (kind) {
            case 0: {
                SetPrefAction succeed = new SetPrefAction(this.value, continuation, 0);
                succeed.editor = obj;
                return succeed;
            }
            default: {
                SetPrefAction succeed = new SetPrefAction(this.value, continuation, 1);
                succeed.editor = obj;
                return succeed;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches behave the same: the new instance completes without suspending, and Unit
        // is returned.
        int kind = this.kind;
        switch (kind) {
            case 0: {
                SetPrefAction succeed = (SetPrefAction) create((m4.b_2) obj, (e8.d_2) obj2);
                f0_2 unit = f0_2.a;
                succeed.invokeSuspend(unit);
                return unit;
            }
            default: {
                SetPrefAction succeed = (SetPrefAction) create((m4.b_2) obj, (e8.d_2) obj2);
                f0_2 unit = f0_2.a;
                succeed.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        f0_2 unit = f0_2.a;
        String v = value;
        // Kind 0 is the only value that writes themeMode. Every other value falls to default.
        switch (kind) {
            case 0: {
                f8.a_2 coroutineSingletons = f8.a_2.COROUTINE_SUSPENDED;
                o8.a_2.R(obj);
                ((m4.b_2) this.editor).d(PrefKeys.themeMode, v);
                return unit;
            }
            default: {
                f8.a_2 coroutineSingletons = f8.a_2.COROUTINE_SUSPENDED;
                o8.a_2.R(obj);
                ((m4.b_2) this.editor).d(PrefKeys.liveFormat, v);
                return unit;
            }
        }
    }
}
