/*
 * Packs one of three composable calls behind Function2. Up to four arguments are stored as Object,
 * along with an int, and cast back when the instance is invoked with a Composer. The first
 * constructor builds the series details case from typed values. The second takes untyped values
 * and a caller-chosen kind, so a mismatch between kind and arguments fails only at the casts in
 * invoke.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.StateViewModel;
import app.ui.screens.ScreenHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaybackAction implements Function2 {
    public final int kind;
    /**
     * Holds the view model for kind 0, a Function0 for kind 1, and a q0.w_2 for any other kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * For kind 0, index is a screen argument; for other kinds it is the base of the changed flags.
     */
    public final int index;

    /**
     * This constructor always sets kind to 0.
     */
    public PlaybackAction(StateViewModel viewModel, a5.o0 navController, int index, String title, String subtitle, int flags) {
        this.kind = 0;
        this.first = viewModel;
        this.second = navController;
        this.index = index;
        this.third = title;
        this.fourth = subtitle;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        // The cast happens before the switch, so a non-Composer argument fails for every kind; obj
        // is never read.
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                StateViewModel viewModel = (StateViewModel) this.first;
                a5.o0 navController = (a5.o0) this.second;
                String title = (String) this.third;
                String subtitle = (String) this.fourth;
                // Kind 0 forwards index as a plain argument and always uses flags 1, unlike the
                // other two kinds.
                ScreenHelpers.SeriesDetailsScreen(viewModel, navController, index, title, subtitle, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Function0 it = (Function0) this.first;
                f1.p_2 clock = (f1.p_2) this.second;
                f3.r_2 timeStyle = (f3.r_2) this.third;
                b1.e_2 format = (b1.e_2) this.fourth;
                // The low bit is always set on top of the stored value: index 384 gives 385, and
                // index 1 stays 1.
                q0.j.d(it, clock, timeStyle, format, composer, RecomposeScopeImplKt.updateChangedFlags(index | 1));
                return Unit.INSTANCE;
            default:
                q0.w_2 content = (q0.w_2) this.first;
                q0.w2_2 padding = (q0.w2_2) this.second;
                q0.c4 textStyle = (q0.c4) this.third;
                b1.e_2 actions = (b1.e_2) this.fourth;
                // As in kind 1, the flags are the stored index with its low bit forced on; for
                // example, index 0 gives 1 and index 6 gives 7.
                q0.p1_2.b(content, padding, textStyle, actions, composer, RecomposeScopeImplKt.updateChangedFlags(index | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller picks kind; any value except 0 and 1 goes to q0.p1_2.b.
     */
    public PlaybackAction(Object first, Object second, Object third, b1.e_2 fourth, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.index = index;
    }
}
