package app.player

import androidx.compose.runtime.MutableState
import models.IPTVAccount

class LazyRowContent(
    val items: List<Any?>,
    val itemSpec: IPTVAccount,
    val rowArrangement: a5.o0,
    val itemKey: String,
    val selectedState: MutableState<Any?>,
    val rowStyle: d1.r_2
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val l = p1 as c0.i_2

        // Registers items.size entries at once; content for each index comes from SeasonsContent,
        // which shares the same list and selectedState.
        l.n(
            items.size,
            null,
            ItemCountLambda(6, items),
            b1.e_2(
                -632812321,
                SeasonsContent(
                    items,
                    itemSpec,
                    rowArrangement,
                    itemKey,
                    selectedState,
                    rowStyle
                ),
                true
            )
        )

        return Unit
    }
}
