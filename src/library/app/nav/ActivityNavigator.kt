/*
 * Resolves the Activity behind a Context by walking its ContextWrapper base contexts. navigate
 * never returns normally, and popping the back stack finishes that Activity.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

@NavigatorName("activity")
open class ActivityNavigator(context: Context) : Navigator() {
    // First Activity found among the context and its base contexts.
    val activity = generateSequence(context) { if (it is ContextWrapper) it.baseContext else null }
        .firstOrNull { it is Activity } as Activity?

    final override fun createDestination(): NavDestination = NavGraph(this)

    final override fun navigate(destination: NavDestination)
            : NavDestination? {
        val message = "Destination " + (destination as NavGraph).id + " does not have an Intent set."
        throw IllegalStateException(message)
    }

    /**
     * Finishing the found Activity counts as a pop. If no Activity sits in the context chain,
     * nothing happens and false is returned.
     */
    final override fun popBackStack(): Boolean {
        if (activity != null) {
            activity.finish()
            return true
        }
        return false
    }
}
