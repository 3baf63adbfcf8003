/*
 * Re-invokes one of two composables with five captured values, picked by kind. Kind 0 calls
 * MovieDetailsScreen with a view model, an a5.o0 navigator and three strings. Any other kind
 * passes four Function2 values and a b1.e_2 to q0.j1_2.b. The first invoke argument is cast to
 * Composer, the second is not read, and both paths return Unit.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.StateViewModel;
import app.ui.AppScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmAction implements Function2 {
    /**
     * 0 selects MovieDetailsScreen; every other value selects q0.j1_2.b.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind is the last argument; the five objects must come in the order the chosen branch casts
     * them, or invoke throws ClassCastException.
     */
    public ConfirmAction(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer;
        switch (kind) {
            case 0 -> {
                StateViewModel account = (StateViewModel) this.first;
                a5.o0 navController = (a5.o0) this.second;
                String title = (String) this.third;
                String name = (String) this.fourth;
                String poster = (String) this.fifth;
                composer = (Composer) composerObj;
                AppScreensKt.MovieDetailsScreen(account, navController, title, name, poster, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            }
            default -> {
                Function2 leading = (Function2) this.first;
                Function2 trailing = (Function2) this.second;
                // The third slot is cast to b1.e_2, not Function2, so a plain lambda passed here
                // fails at invoke time.
                b1.e_2 headline = (b1.e_2) this.third;
                Function2 overline = (Function2) this.fourth;
                Function2 supporting = (Function2) this.fifth;
                composer = (Composer) composerObj;
                // This branch passes updateChangedFlags(385) rather than updateChangedFlags(1).
                q0.j1_2.b(leading, trailing, headline, overline, supporting, composer, RecomposeScopeImplKt.updateChangedFlags(385));
            }
        }
        return Unit.INSTANCE;
    }
}
