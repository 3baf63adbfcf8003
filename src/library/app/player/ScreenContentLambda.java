/*
 * Carries the arguments for one of three composable calls and, when invoked with a Composer, runs
 * the one chosen by variant. Variant 0 draws PlayerScreen, variant 1 renders a ComposableLambda,
 * and any other value renders a ContentLambda. target, argument and content are untyped because
 * their meaning changes with variant.
 */
package app.player;

import app.nav.NavController;
import app.account.StateViewModel;
import content.ContentLambda;
import core.Unit;
import functions.ComposableFunction2;
import lambdas.ComposableLambda;
import runtime.ComposeHelpers;
import runtime.Composer;

public final class ScreenContentLambda implements ComposableFunction2 {
    public final int variant;
    public final Object target;
    public final Object argument;
    public final int flags;
    public final Object content;

    /**
     * Always yields variant 0, so target must be the view model, argument the nav controller, and
     * content the string passed to PlayerScreen.
     */
    public ScreenContentLambda(int flags, int unused, NavController argument, StateViewModel target, String string) {
        this.variant = 0;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
        this.content = string;
    }

    /**
     * The caller picks the variant, and the casts in invoke throw ClassCastException if the three
     * objects don't match it.
     */
    public ScreenContentLambda(Object target, Object argument, Object content, int flags, int variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                StateViewModel stateViewModel = (StateViewModel) this.target;
                NavController navController = (NavController) this.argument;
                String string = (String) this.content;
                PlayerScreenKt2.PlayerScreen(stateViewModel, navController, this.flags, string,
                        (Composer) composer,
                        ComposeHelpers.changedFlags(1));
                return Unit.INSTANCE;
            }

            case 1:
                ComposableLambda lambda = (ComposableLambda) this.target;
                lambda.render(this.argument, this.content, (Composer) composer,
                        ComposeHelpers.changedFlags(this.flags) | 1);
                return Unit.INSTANCE;

            default:
                ContentLambda contentLambda = (ContentLambda) this.target;
                ComposableLambda content = (ComposableLambda) this.content;
                contentLambda.render(this.argument, content, (Composer) composer,
                        ComposeHelpers.changedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
