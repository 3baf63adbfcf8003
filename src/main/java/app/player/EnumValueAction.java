package app.player;

import kotlinx.serialization.internal.EnumDescriptor;

/**
 * Two uses share these fields. Kind 0 holds a ValueHolder, a selection value and a DashboardItem;
 * kind 1 holds an element index, a name and an EnumDescriptor.
 */
public final class EnumValueAction implements m8.a_2 {
    public final int kind;
    public final int value;
    public final Object target;
    public final Object holder;

    public EnumValueAction(unnamed.ValueHolder state, int value, DashboardItem item) {
        this.kind = 0;
        this.target = state;
        this.value = value;
        this.holder = item;
    }

    public EnumValueAction(int elementIndex, String name, EnumDescriptor enumDescriptor) {
        this.kind = 1;
        this.value = elementIndex;
        this.target = name;
        this.holder = enumDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return invoke$lambda$1((unnamed.ValueHolder) this.target, this.value, (DashboardItem) this.holder);
            default:
                return invoke$lambda$3(this.value, (String) this.target, (EnumDescriptor) this.holder);
        }
    }

    public static final a8.f0_2 invoke$lambda$1(unnamed.ValueHolder $state, int $value, DashboardItem $item) {
        // The selection is stored before the item's onClick runs, so that handler reads the new
        // value.
        $state.selection.setValue($value);
        $item.onClick.invoke();
        return a8.f0_2.a;
    }

    public static final Object invoke$lambda$3(int $elementIndex, String $name, EnumDescriptor $descriptor) {
        // The result of EnumDescriptor.e is returned unchanged.
        return EnumDescriptor.e($elementIndex, $name, $descriptor);
    }
}
