/*
 * Wraps a screen call in a Function2 so it can be stored and run later with a Composer as the
 * first argument. The constructor captures the view model, navigation controller and callback, and
 * each invoke renders the chosen screen again from those same stored references.
 */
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
    public final StateViewModel viewModel;
    public final a5.o0 navController;
    public final Function0 callback;

    /**
     * kind is stored without a range check, so the selection in invoke depends only on whether it
     * is zero.
     */
    public ActionBinder(StateViewModel viewModel, a5.o0 navController, Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        // The cast throws ClassCastException if the first argument is not a Composer; the second
        // argument is never read.
        Composer composer = (Composer) composerObj;
        switch (kind) {
            case 0:
                AppScreensKt.HomeScreen(viewModel, navController, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ScreenHelpers.LivePlayerScreen(viewModel, navController, callback, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }
}
