// Library-only branch of app.player.ChannelItemLambda (the autofill kind).
package app.player

import android.view.autofill.AutofillManager
import androidx.compose.runtime.remember
import autofill.AutofillHost
import app.player.SettingItem
import app.nav.NavController
import kotlin.jvm.internal.Lambda
import node.AutofillNode

/**
 * caseKind 0 renders a settings row; any other value requests autofill.
 */
class ChannelItemLambda(
    val items: Any,
    val caseKind: Int,
    val owner: Any
) : Lambda<kotlin.Unit>(4), Function4<Any, Any, Any, Any, kotlin.Unit> {

    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any) {
            else -> {
                val host = items as AutofillHost
                // The four arguments become the rect, in order, that is passed with the node's
                // virtual id.
                host.rect.set(p1 as Int, p2 as Int, p3 as Int, p4 as Int)
                (host.platform.manager as AutofillManager)
                    .requestAutofill(host.view, (owner as AutofillNode).virtualId, host.rect)
            }
        }
    }
}
