package app.player

import androidx.compose.runtime.MutableState
import models.IPTVAccount

class LazyRowContent(
    val items: List<Any?>,
    val account: IPTVAccount,
    val navController: a5.o0,
    val fallbackPoster: String,
    val episodesBySeason: MutableState<Any?>,
    val loadedSeasons: d1.r_2
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as c0.i_2

        // Registers items.size entries at once; content for each index comes from SeasonsContent,
        // which shares the same list and episodesBySeason.
        scope.n(
            items.size,
            null,
            ItemCountLambda(6, items),
            b1.e_2(
                -632812321,
                SeasonsContent(
                    items,
                    account,
                    navController,
                    fallbackPoster,
                    episodesBySeason,
                    loadedSeasons
                ),
                true
            )
        )

        return Unit
    }
}
