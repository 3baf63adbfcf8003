package lifecycle.extras

/** [CreationExtras] that starts with a copy of the given instance's extras. */
class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        // Entries are copied once here; later puts on either instance's map stay separate.
        extras.putAll(initialExtras.extras)
    }
}
