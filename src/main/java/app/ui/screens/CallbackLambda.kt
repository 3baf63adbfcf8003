package app.ui.screens

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Declares one argument of the nav graph: 8 = details id, 9 = live categoryId, 10 to 15 = the
 * player's streamUrl, logoUrl, channelName, httpReferrer, isLive and vmMode. Every one is read as a
 * string, and a query argument left out of a route reads as null (callers fall back on defaults).
 */
class CallbackLambda(private val index: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
    }
}
