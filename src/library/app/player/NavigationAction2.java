/*
 * Composable lambda that shows one of three list screens with the captured view model, navigator
 * and route string, chosen by kind. Kind 0 gives the series list, 1 the movie list, and any other
 * value the live channel list. The first invoke argument is the Composer, the second is ignored,
 * and each call returns Unit.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.StateViewModel;
import app.ui.AppScreensKt;
import app.ui.screens.ScreenHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.input.ComposeHelpersKt;

public final class NavigationAction2 implements Function2 {
    public final int kind;
    public final StateViewModel viewModel;
    public final a5.o0 navController;
    /**
     * Passed unchanged as the third argument of every screen call.
     */
    public final String route;

    /**
     * Takes navController before the view model, the reverse of the field order.
     */
    public NavigationAction2(int flags, int kind, a5.o0 navController, StateViewModel viewModel, String route) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
        this.route = route;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // Cast before the switch, so an argument that is not a Composer fails for every kind.
        Composer composer2 = (Composer) composer;
        switch (this.kind) {
            case 0:
                AppScreensKt.SeriesListScreen(viewModel, navController, route, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ScreenHelpers.MovieListScreen(viewModel, navController, route, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ComposeHelpersKt.LiveChannelListScreen(viewModel, navController, route, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
