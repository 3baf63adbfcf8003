/*
 * Composable body that draws a top bar through a button call, filling its slots with player slot
 * content and a top app bar lambda, both bound to the navigator and shared states. An integer kind
 * picks between two variants that differ only in the leading content, the slot-content variants
 * and the keys used to remember the slot lambdas. Both variants skip all drawing when Compose
 * reports that nothing changed, and both return Unit.
 */
package app.player;

import app.nav.NavController;
import common.Unit;
import functions.ComposableFunction2;
import lambdas.ComposableLambda2;
import material.ButtonKt;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.MutableState2;

public final class ScaffoldContent implements ComposableFunction2 {
    public final int kind;
    public final NavController navigator;
    public final MutableState2 drawerState;
    public final MutableState2 titleState;
    public final MutableState2 contentState;

    public ScaffoldContent(NavController navController, MutableState2 drawerState, MutableState2 titleState, MutableState2 contentState, int kind) {
        this.kind = kind;
        this.navigator = navController;
        this.drawerState = drawerState;
        this.titleState = titleState;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) obj;
                ComposerImpl composerImpl;
                // Skip the group when nothing changed and the composer is skipping
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Each slot lambda is remembered under a fixed key so it survives
                    // recomposition; kind 0 leads with the shared top bar content and uses player
                    // content variant 1 and top bar variant 0.
                    ButtonKt.button(ScreenComposables.topBarContent, null, ComposableLambda2.rememberLambda(1888415827, new PlayerSlotContent(this.navigator, this.drawerState, 1), $composer), ComposableLambda2.rememberLambda(-1967110660, new TopAppBarLambda(this.titleState, this.contentState, 0), $composer), 0.0f, null, null, $composer, 3462, 242);
                }
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch.
            default:
                Composer $composer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (ComposerImpl) $composer2).isSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // This variant leads with the singleton first lambda and uses player content
                    // variant 2 and top bar variant 1, under different keys.
                    ButtonKt.button(ComposableSingletons.firstLambda, null, ComposableLambda2.rememberLambda(-1457161685, new PlayerSlotContent(this.navigator, this.drawerState, 2), $composer2), ComposableLambda2.rememberLambda(-61339244, new TopAppBarLambda(this.titleState, this.contentState, 1), $composer2), 0.0f, null, null, $composer2, 3462, 242);
                }
                return Unit.INSTANCE;
        }
    }
}
