/*
 * Composable content wrapper that draws an icon button with the style, seed, click callback, value
 * callback and flags it captured at construction.
 */
package app.player;

import ui.input.ComposeHelpersKt;
import common.Unit;
import functions.ClickCallback;
import functions.ComposableFunction1;
import functions.ComposableFunction2;
import runtime.ComposeHelpers;
import runtime.Composer;

public final class ActionButtonContent implements ComposableFunction2 {
    public final int style;
    public final long seed;
    public final ClickCallback onAction;
    public final ComposableFunction1 onValueChange;
    public final int flags;

    public ActionButtonContent(int i, long j, ClickCallback clickCallback, ComposableFunction1 composableFunction1, int i2) {
        this.style = i;
        this.seed = j;
        this.onAction = clickCallback;
        this.onValueChange = composableFunction1;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the captured flags before they are updated, which is the marker Compose
        // uses to force this call to recompose instead of skipping it.
        int changed = ComposeHelpers.updateChangedFlags(this.flags | 1);
        ComposeHelpersKt.iconButton(this.style, this.seed, this.onAction, this.onValueChange, $composer, changed);
        return Unit.INSTANCE;
    }
}
