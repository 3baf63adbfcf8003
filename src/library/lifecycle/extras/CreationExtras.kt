package lifecycle.extras

/**
 * Holder of extras; two instances are equal when their [extras] maps are equal.
 */
abstract class CreationExtras {

    val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Equality is by map contents and is final for subclasses; adding entries changes hashCode, so
     * avoid mutating while used as a key.
     */
    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && this.extras == other.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
