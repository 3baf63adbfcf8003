/*
 * Back-press callback that sends each back press to one of several targets, chosen by an integer
 * kind fixed at construction, so one class serves several callers.
 */
package app.nav;

import activity.BackPressCallback;
import backpress.OnBackAction;

public final class BackHandler extends BackPressCallback {
    public final int kind;
    public final Object target;

    /**
     * The general constructor starts the callback disabled, while the single-argument constructor
     * starts it enabled with kind 1.
     */
    public BackHandler(int kind, Object target) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        // kind selects which target handles the back press
        switch (this.kind) {
            // Kind 0 treats the target as a navigation controller and pops its back stack.
            case 0:
                ((NavController) this.target).popBackStack();
                return;
            // Kind 1 passes this callback itself to the stored action.
            case 1:
                ((OnBackAction) this.target).invoke(this);
                return;
            default:
                ((androidx.recyclerview.widget.s_2) this.target).u();
                throw null;
        }
    }

    public BackHandler(OnBackAction onBack) {
        super(true);
        this.kind = 1;
        this.target = onBack;
    }
}
