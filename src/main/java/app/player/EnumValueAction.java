/*
 * On invoke, sets a ValueHolder's selection to a stored int and then runs a DashboardItem's click
 * callback, in that order.
 */
package app.player;

/**
 * Kind 0 holds a ValueHolder, a selection value and a DashboardItem.
 */
public final class EnumValueAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final int value;
    public final Object target;
    public final Object item;

    public EnumValueAction(unnamed.ValueHolder state, int value, DashboardItem item) {
        // The only constructor fixes kind at 0, and the switch has only a default branch, so kind
        // never changes the result.
        this.kind = 0;
        this.target = state;
        this.value = value;
        this.item = item;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            default:
                return selectAndRun((unnamed.ValueHolder) this.target, this.value, (DashboardItem) this.item);
        }
    }

    public static final kotlin.Unit selectAndRun(unnamed.ValueHolder state, int value, DashboardItem item) {
        // The selection is set before onClick runs, so the callback runs after the new value is
        // stored. If onClick throws, the selection has already changed.
        state.getSelection().setValue(value);
        item.getOnClick().invoke();
        return kotlin.Unit.INSTANCE;
    }

}
