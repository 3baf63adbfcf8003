package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.StateViewModel;
import app.ui.AppScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds five captured values whose types depend on kind; only the casts in invoke check them.
 */
public final class ConfirmAction implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ConfirmAction(Object asset, Object offset, Object offset2, Object asset2, Object asset3, int flags, int kind) {
        this.kind = kind;
        this.first = asset;
        this.second = offset;
        this.third = offset2;
        this.fourth = asset2;
        this.fifth = asset3;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer;
        switch (kind) {
            // Kind 0 needs a StateViewModel, an a5.o0 and three Strings, in that order.
            case 0 -> {
                StateViewModel account = (StateViewModel) this.first;
                a5.o0 navTo = (a5.o0) this.second;
                String title = (String) this.third;
                String name = (String) this.fourth;
                String startPadding = (String) this.fifth;
                composer = (Composer) composerObj;
                AppScreensKt.MovieDetailsScreen(account, navTo, title, name, startPadding, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            }
            // Every other kind needs Function2 values in all slots except the third, which must be
            // a b1.e_2, and passes flags 385.
            default -> {
                Function2 paddingValues = (Function2) this.first;
                Function2 bannerContent = (Function2) this.second;
                b1.e_2 jobFlow = (b1.e_2) this.third;
                Function2 profiles = (Function2) this.fourth;
                Function2 bottomNavBar = (Function2) this.fifth;
                composer = (Composer) composerObj;
                q0.j1_2.b(paddingValues, bannerContent, jobFlow, profiles, bottomNavBar, composer, RecomposeScopeImplKt.updateChangedFlags(385));
            }
        }
        return Unit.INSTANCE;
    }
}
