/*
 * Routes one two-argument invoke to one of several composable or listener calls, picked by the
 * kind fixed at construction, and casts the two stored objects to the types that branch needs.
 * Branches that take a Composer re-run their target with the same captured values and return Unit.
 * The kind 3 branch forwards all four values and returns the result of PresentationState.a. A kind
 * outside 0 to 8 falls through to the default branch.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.state.PresentationState;

import app.account.StateViewModel;
import app.account.ViewModelHolder;
import app.ui.AppScreensKt;
import app.util.CommonUtils;
import app.ui.layout.ScreenLayoutKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import models.IPTVAccount;
import ui.input.ComposeHelpersKt;

// Two-argument callback whose target is selected by kind.
public final class ActionHandler implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 to 8, negatives included, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Cast in invoke to the type the chosen branch expects, so a mismatch throws
     * ClassCastException when the handler runs, not when it is built.
     */
    public final Object first;
    public final Object second;

    /**
     * Takes kind second, after the flags; the other constructor puts kind between the two objects.
     */
    public ActionHandler(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object second, Object obj) {
        switch (kind) {
            case 0 -> {
                m8.c_2 text = (m8.c_2) this.first;
                Function2 leadingIcon = (Function2) this.second;
                Composer composer = (Composer) second;
                MovieCatalog.showCatalog(text, leadingIcon, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1 -> {
                SettingItem item = (SettingItem) this.first;
                Function0 callback = (Function0) this.second;
                Composer composer = (Composer) second;
                AppScreensKt.SettingItemRow(item, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2 -> {
                IPTVAccount text = (IPTVAccount) this.first;
                Function0 icon = (Function0) this.second;
                Composer composer = (Composer) second;
                ComposeHelpersKt.accountItem(text, icon, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3 -> {
                // This is the only branch that returns something other than Unit: it passes the
                // stored state and player, plus both invoke arguments cast to Player and
                // Player.Events, to PresentationState.a and returns its result.
                return PresentationState.a((PresentationState) this.first, (Player) this.second, (Player) second, (Player.Events) obj);
            }
            case 4 -> {
                StateViewModel text = (StateViewModel) this.first;
                b1.e_2 leadingIcon = (b1.e_2) this.second;
                Composer composer = (Composer) second;
                // Unlike the other composable branches, this one passes updateChangedFlags(49)
                // instead of updateChangedFlags(1).
                ScreenLayoutKt.ScreenLayout(text, leadingIcon, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 5 -> {
                q0.g0_2 text = (q0.g0_2) this.first;
                e0.y0_2 icon = (e0.y0_2) this.second;
                Composer composer = (Composer) second;
                text.a(icon, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6 -> {
                q0.l0_2 text = (q0.l0_2) this.first;
                q0.y2_2 icon = (q0.y2_2) this.second;
                Composer composer = (Composer) second;
                text.a(icon, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 7 -> {
                p2.n0 text = (p2.n0) this.first;
                b1.e_2 icon = (b1.e_2) this.second;
                Composer composer = (Composer) second;
                q0.x3_2.a(text, icon, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8 -> {
                b1.l_2 text = (b1.l_2) this.first;
                t0.d2_2 icon = (t0.d2_2) this.second;
                // Here the invoke arguments are an Integer slot index and a data object, not a
                // Composer; unboxing a null index throws NullPointerException.
                int slotIndex = (Integer) second;
                Object data = obj;
                // Dispatch depends on the runtime type of data; a value matching none of the three
                // types does nothing, and Unit is still returned.
                if (data instanceof t0.i_2 anchor) {
                    text.f.c(anchor);
                } else if (data instanceof t0.v1_2) {
                    t0.v1_2 invalidation = (t0.v1_2) data;
                    // An invalidation whose field a is a t0.n_2 is skipped entirely, so neither
                    // t0.q_2.f nor text.d runs for it.
                    if (!(invalidation.a instanceof t0.n_2)) {
                        t0.q_2.f(icon, slotIndex, data);
                        text.d(invalidation);
                    }
                } else if (data instanceof t0.p1_2 scopeUpdateRecord) {
                    // Makes the same t0.q_2.f call as the invalidation case, then calls d() on the
                    // record itself rather than on text.
                    t0.q_2.f(icon, slotIndex, data);
                    scopeUpdateRecord.d();
                }
                return Unit.INSTANCE;
            }
            default -> {
                StateViewModel text = (StateViewModel) this.first;
                ViewModelHolder icon = (ViewModelHolder) this.second;
                Composer composer = (Composer) second;
                CommonUtils.StateContent(text, icon, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Argument order is first, kind, second.
     */
    public ActionHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
