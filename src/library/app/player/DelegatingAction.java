/*
 * Wraps an m8.a_2 action so that invoke runs it and returns a8.f0_2.a. The kind fixed at
 * construction picks one of six static helpers. All six have the same body: each calls
 * action.invoke() and then returns a8.f0_2.a, so every kind behaves the same way.
 */
package app.player;

public final class DelegatingAction implements m8.a_2 {
    public final m8.a_2 action;
    public final int kind;

    public DelegatingAction(m8.a_2 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 4, including negative values, falls to the default helper. Because
        // all the helpers match, no kind value changes the result.
        switch (this.kind) {
            case 0:
                return invoke$lambda$1$lambda$0$lambda$0(this.action);
            case 1:
                return invoke$lambda$3$lambda$2(this.action);
            case 2:
                return invoke$lambda$14$lambda$13$lambda$12(this.action);
            case 3:
                return invoke$lambda$5$lambda$4(this.action);
            case 4:
                return invoke$lambda$8$lambda$7(this.action);
            default:
                return invoke$lambda$10$lambda$9(this.action);
        }
    }

    /**
     * The helpers are static and take the action as a parameter. An exception from action.invoke()
     * propagates out of invoke, and the unit return is never reached.
     */
    public static final a8.f0_2 invoke$lambda$1$lambda$0$lambda$0(m8.a_2 $action) {
        $action.invoke();
        return a8.f0_2.a;
    }

    public static final a8.f0_2 invoke$lambda$3$lambda$2(m8.a_2 $action) {
        $action.invoke();
        return a8.f0_2.a;
    }

    public static final a8.f0_2 invoke$lambda$14$lambda$13$lambda$12(m8.a_2 $action) {
        $action.invoke();
        return a8.f0_2.a;
    }

    public static final a8.f0_2 invoke$lambda$5$lambda$4(m8.a_2 $action) {
        $action.invoke();
        return a8.f0_2.a;
    }

    public static final a8.f0_2 invoke$lambda$8$lambda$7(m8.a_2 $action) {
        $action.invoke();
        return a8.f0_2.a;
    }

    public static final a8.f0_2 invoke$lambda$10$lambda$9(m8.a_2 $action) {
        $action.invoke();
        return a8.f0_2.a;
    }
}
