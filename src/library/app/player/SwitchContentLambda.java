/*
 * Draws a toolbar. The default variant shows an AppBar titled with toolbarPrimary and passes it a
 * variant-0 instance, wrapped in ComposableLambda2, that shares the same onClick and enabledState.
 * Variant 0 draws a Button with toolbarSecondary content. Its modifier chains a remembered
 * callback through a_2.c and, while enabledState is true, adds Padding.padding with the theme
 * surface color and 12 dp. Both branches skip their work when Compose reports unchanged inputs and
 * the composer can skip.
 */
package app.player;

import core.Unit;
import functions.ClickCallback;
import functions.ComposableFunction1;
import functions.ComposableFunction2;
import lambdas.ComposableLambda;
import lambdas.ComposableLambda2;
import material.AppBar;
import material.Button;
import material.ColorScheme;
import material.LocalColorScheme;
import modifier.Modifier2;
import modifier.Modifier3;
import runtime.Composables;
import runtime.Composer;
import runtime.ComposerEmptyMarker;
import runtime.ComposerImpl;
import runtime.MutableState2;
import styling.Padding;
import units.Dp;

public final class SwitchContentLambda implements ComposableFunction2 {

    /**
     * Must hold a Boolean, because variant 0 casts its value to decide whether to add the padding.
     */
    public final MutableState2 enabledState;
    public final ClickCallback onClick;
    public final int variant;

    /**
     * Variant 0 renders the button whose border follows {@code enabledState};
     * any other variant renders the bar that hosts variant 0 as its content.
     */
    public SwitchContentLambda(ClickCallback onClick, MutableState2 enabledState, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch(variant) {
            case 0: {
                final Composer composer = (Composer)composerArg;
                // The low two bits of changed equal 2 when the inputs are known to be unchanged.
                // For example, changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the
                // group end, while changed 1 gives 1 and the button is drawn.
                if((((Number)changed).intValue() & 0x3) != 0x2 || !((ComposerImpl)composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    composerImpl.startReplaceableGroup(2092673577);
                    Object obj = composerImpl.rememberedValue();
                    ComposerEmptyMarker empty = Composables.empty;
                    final MutableState2 mutableState = this.enabledState;
                    // The first composition finds the empty marker and stores a new
                    // StateSetterAction; later compositions get that same object back, so the
                    // callback handed to a_2.c keeps its identity across recompositions.
                    if(obj == empty){
                        final StateSetterAction action = new StateSetterAction(mutableState, 15);
                        composerImpl.updateRememberedValue(action);
                        obj = action;
                    }
                    final ComposableFunction1 onFocusChanged = (ComposableFunction1)obj;
                    composerImpl.endGroup(false);
                    Modifier3 compose = Modifier2.companion;
                    Modifier3 focusModifier = androidx.compose.ui.focus.a_2.c(compose, onFocusChanged);
                    // The conditional padding sits inside its own replaceable group so the slots
                    // stay aligned whether or not the branch runs; each start must be met by its
                    // endGroup.
                    composerImpl.startReplaceableGroup(2092676656);
                    if(((Boolean)mutableState.getValue()).booleanValue()){
                        compose = Padding.padding(3, ((ColorScheme)composerImpl.consume(LocalColorScheme.key)).surface, Dp.of(12));
                    }
                    composerImpl.endGroup(false);
                    // When enabledState is false, compose is still the bare companion, so nothing
                    // is added after the a_2.c part.
                    Modifier3 modifier = focusModifier.then(compose);
                    final ClickCallback onClick = this.onClick;
                    final ComposableLambda content = ToolbarComposables.toolbarSecondary;
                    Button.show(onClick, modifier, false, null, null, content, composerImpl, 0x180000, 60);
                }else {
                    ((ComposerImpl)composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)composerArg;
                if((((Number)changed).intValue() & 0x3) != 0x2 || !((ComposerImpl)composer).getSkipping()){
                    final ComposableLambda title = ToolbarComposables.toolbarPrimary;
                    final MutableState2 state = this.enabledState;
                    // A new variant-0 instance is built on each pass under key 1405165370; it
                    // shares this instance's onClick and enabledState, so the bar and its button
                    // read one state.
                    AppBar.show(title, null, ComposableLambda2.create(1405165370, new SwitchContentLambda(
                            this.onClick,
                            state,
                            0), composer), null, 0.0F, null, null, composer, 390, 250);
                }else {
                    ((ComposerImpl)composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
