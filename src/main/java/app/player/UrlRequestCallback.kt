package app.player

import app.account.StateViewModel
import app.account.XtreamRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Branch 0 reads (name, url) and starts adding an account. Any other branch does nothing.
 */
class UrlRequestCallback(
    private val branch: Int,
    private val callback: () -> Unit,
    private val payload: Any?,
    private val extra: Any?,
    private val handler: Any?,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (branch) {
            0 -> {
                val rootNav = payload as CoroutineScope
                val xtreamClient = extra as XtreamRepository
                val messageContext = handler as StateViewModel
                val name = p1 as String
                val url = p2 as String
                // launch returns at once. The add-account work runs later in the given scope, and
                // the callback is handed to that task rather than called here.
                rootNav.launch {
                    IptvLoaderCoroutine(xtreamClient, name, url, messageContext, callback, 0).invoke(this)
                }
            }
            else -> Unit
        }
    }
}
