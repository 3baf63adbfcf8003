package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.StateViewModel;
import app.ui.AppScreensKt;
import app.ui.screens.ScreenHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 shows HomeScreen with flags 1; any other kind shows LivePlayerScreen with flags 385. Both
 * get the same three captured values, with callback passed through untouched.
 */
public final class ActionBinder implements Function2 {
    public final int kind;
    public final StateViewModel navigator;
    public final a5.o0 store;
    public final Function0 callback;

    public ActionBinder(StateViewModel stateVm, a5.o0 stateVal, Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.navigator = stateVm;
        this.store = stateVal;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int changed = kind;
        Composer composer2 = (Composer) composer;
        switch (changed) {
            case 0:
                AppScreensKt.HomeScreen(navigator, store, callback, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ScreenHelpers.LivePlayerScreen(navigator, store, callback, composer2, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }
}
