// Cut from app/player/EnumValueAction.java: kind 1 (kotlinx.serialization EnumDescriptor), library only.
import kotlinx.serialization.internal.EnumDescriptor;
    /**
     * The element index goes into value, the name into target and the descriptor into holder, with
     * kind 1 selecting the default branch of the dispatch.
     */
    public EnumValueAction(int elementIndex, String name, EnumDescriptor enumDescriptor) {
        this.kind = 1;
        this.value = elementIndex;
        this.target = name;
        this.holder = enumDescriptor;
    }

    public static final Object invoke$lambda$3(int $elementIndex, String $name, EnumDescriptor $descriptor) {
        return EnumDescriptor.e($elementIndex, $name, $descriptor);
    }
            default:
                /**
                 * The three fields are cast back and passed to EnumDescriptor.e through
                 * invoke$lambda$3.
                 */
                return invoke$lambda$3(this.value, (String) this.target, (EnumDescriptor) this.holder);
