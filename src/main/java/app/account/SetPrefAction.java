/*
 * Writes one string preference into a MutablePreferences object, picking the key from kind: 0 sets
 * PrefKeys.themeMode and any other value sets PrefKeys.liveFormat. create makes the copy that
 * runs, keeping value and storing the preferences argument in editor. invoke builds that copy and
 * runs invokeSuspend on it once with Unit.
 */
package app.account;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetPrefAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;
    public final String value;

    /**
     * Null on the constructed instance and set only on the copy create returns.
     */
    public Object editor;

    /**
     * The parameter order is value, continuation, kind, which differs from the field order.
     */
    public SetPrefAction(String value, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int kind = this.kind;
        // Any nonzero kind becomes 1 in the copy and still selects liveFormat, so for example kind
        // 5 and kind 1 behave alike.
        switch (kind) {
            case 0: {
                SetPrefAction action = new SetPrefAction(this.value, continuation, 0);
                action.editor = obj;
                return action;
            }
            default: {
                SetPrefAction action = new SetPrefAction(this.value, continuation, 1);
                action.editor = obj;
                return action;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                SetPrefAction action = (SetPrefAction) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
            default: {
                SetPrefAction action = (SetPrefAction) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // kind is read from the copy create made, so 0 writes the theme mode and 1 the live
        // format.
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        String v = value;
        switch (kind) {
            case 0: {
                // A failed resumption is rethrown before the write, leaving the stored value
                // unchanged.
                ResultKt.throwOnFailure(obj);
                ((MutablePreferences) this.editor).set(PrefKeys.themeMode, v);
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                ((MutablePreferences) this.editor).set(PrefKeys.liveFormat, v);
                return unit;
            }
        }
    }
}
