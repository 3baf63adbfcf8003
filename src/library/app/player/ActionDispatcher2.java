/*
 * Renders one of thirteen screens from a single captured view model and navigation controller. An
 * integer fixed at construction picks the screen, so one class can serve as the body for many
 * routes. Nothing is computed here: invoke only casts the Composer, switches on kind and forwards
 * the two stored references. Because kind is final, a given instance always renders the same
 * screen on every recomposition.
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

// Recomposes the screen selected by kind.
public final class ActionDispatcher2 implements Function2 {
    /**
     * Fixed numbering: 0 account list, 1 main, 2 movie categories, 3 player, 4 favorites, 5 add
     * account, 6 edit account, 7 login, 8 settings, 9 series categories, 10 search, 11 profile.
     * Renumbering changes what every caller shows.
     */
    public final int kind;
    /**
     * The same instance goes to every screen on each invoke, so any state the screens keep in it
     * is shared across all kinds.
     */
    public final StateViewModel viewModel;
    /**
     * Always passed second, right after the view model, in every branch.
     */
    public final a5.o0 navController;

    /**
     * kind is not validated here. For example, 12 or -1 matches no case, and that instance takes
     * the fallback branch every time.
     */
    public ActionDispatcher2(StateViewModel viewModel, a5.o0 navController, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    /**
     * The first argument must be a Composer, and obj is not read; every screen gets the same two
     * captured values in the same order.
     */
    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer = (Composer) composerObj;
        // Only the case values matter, not their order. Adding a screen means picking an unused
        // number, because existing numbers are tied to what callers expect.
        switch (kind) {
            case 0:
                // Every branch passes updateChangedFlags(1), a constant, so callers cannot vary
                // the changed bits a screen receives.
                ComposeHelpersKt.AccountListScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                // Any result of the screen call is discarded, and each branch returns
                // Unit.INSTANCE to satisfy the Function2 return type.
                return Unit.INSTANCE;
            case 1:
                AppScreensKt.MainScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ScreenHelpers.MovieCategoriesScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                PlayerScreenKt3.PlayerScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                ScreenHelpers.FavoritesScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                ComposeHelpersKt.AddAccountScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                ComposeHelpersKt.EditAccountScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                ComposeHelpersKt.LoginScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                AppScreensKt.SettingsScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                AppScreensKt.SeriesCategoriesScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                ScreenHelpers.SearchScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 11:
                ComposeHelpersKt.ProfileScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Any kind outside 0 to 11 lands on the live categories screen.
            default:
                AppScreensKt.LiveCategoriesScreen(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
