/*
 * Composable lambda that passes a captured flag and callback to one of two screens. Kind 0 calls
 * AnimatedSection with the callback cast to m8.g_2; any other kind calls ConditionalContent with
 * the callback cast to Function2. The first invoke argument is the Composer.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.AppScreensKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisibilityAction implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Stored as the general Function type, so the cast in invoke decides which concrete shape each
     * kind accepts.
     */
    public final Function callback;

    public VisibilityAction(boolean enabled, Function onSearch, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = onSearch;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                m8.g_2 onSearch = (m8.g_2) this.callback;
                AppScreensKt.AnimatedSection(enabled, onSearch, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Function2 content = (Function2) this.callback;
                AppScreensKt.ConditionalContent(enabled, content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
