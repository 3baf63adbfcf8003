package app.player

// Keyboard action: clears the flag and moves focus to the first requester, if any.
class KeyboardActionsLambda(
    val items: d1.r_2,
    val focusState: t0.z0_2,
    val __switch: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The flag is cleared even when the list is empty and focus doesn't move.
        focusState.value = false
        val requesters = items
        if (!requesters.isEmpty()) k1.q_2.b(requesters[0] as k1.q_2)
        return Unit
    }
}
