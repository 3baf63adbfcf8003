/*
 * Used as a navigation options block, this pops everything up to and including the controller's
 * graph, so the next destination opens on an empty back stack.
 */
package app.player

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class NavigationLambda constructor(private val kind: Int, var target: Any?) {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            else -> {
                val ob = arg as NavOptionsBuilder
                val nc = target as NavController
                ob.popUpTo(nc.graph.id) { inclusive = true }
                Unit
            }
        }
    }
}
