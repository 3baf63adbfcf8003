/*
 * Zero-argument action that reads two MutableState values when it runs, not when it is built, and
 * hands them to a two-argument callback. Kind only changes the local names the values get, since
 * both branches make the same call in the same order.
 */
package app.player;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Passes the current values of both text states to the callback.
public final class TextStateAction implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final MutableState first;
    public final MutableState second;

    /**
     * The first state becomes field first and is passed to the callback first; the second state
     * follows.
     */
    public TextStateAction(Function2 callback, MutableState loginUserText, MutableState providerText, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.first = loginUserText;
        this.second = providerText;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // The String casts throw ClassCastException if a state holds a non-String value; a
                // null value passes through to the callback.
                String loginUsername = (String) this.first.getValue();
                String loginPassword = (String) this.second.getValue();
                this.callback.invoke(loginUsername, loginPassword);
                return Unit.INSTANCE;
            }
            default -> {
                String name = (String) this.first.getValue();
                String url = (String) this.second.getValue();
                this.callback.invoke(name, url);
                return Unit.INSTANCE;
            }
        }
    }
}
