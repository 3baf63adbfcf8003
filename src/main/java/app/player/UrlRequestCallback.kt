package app.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.account.StateViewModel
import app.account.XtreamRepository
import app.ui.Padding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Branch 0 reads (name, url) and starts adding an account. Any other branch draws a link item with
 * p1 as the Composer and ignores p2.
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
                rootNav.launch(
                    block = AddAccountTask(xtreamClient, name, url, messageContext, callback, null, 0)
                )
            }
            else -> {
                val tertiary = payload as String
                val quaternary = extra as String
                val dataTime = handler as Modifier
                val hour = p1 as Composer
                val second = t0.w_2.C(1)
                Padding.LinkItem(
                    tertiary,
                    quaternary,
                    dataTime,
                    callback,
                    hour,
                    second
                )
            }
        }
    }
}
