/*
 * Acts as a two-argument function whose branch 0 casts its stored slots to a coroutine scope, a
 * repository and a view model, then hands the work to IptvLoaderCoroutine.
 */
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
                val scope = payload as CoroutineScope
                val xtreamClient = extra as XtreamRepository
                val viewModel = handler as StateViewModel
                val name = p1 as String
                val url = p2 as String
                // The launch does not wait, so invoke returns before loading finishes; callback is
                // passed on to IptvLoaderCoroutine rather than called here.
                scope.launch {
                    IptvLoaderCoroutine(xtreamClient, name, url, viewModel, callback, 0).invoke(this)
                }
            }
            else -> Unit
        }
    }
}
