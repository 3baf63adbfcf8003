// Library-only branch (else) of app.player.PlayerOverlayLambda: a text field container.
package app.player

import app.account.LiveChannelViewModel
import app.nav.NavController
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.collectAsState
import models.IPTVAccount
import models.LiveModel

        /**
         * With only an else branch here, every kind value takes this container path.
         */
        when (kind) {
            else -> {
                // The size is read through a property reference, so drawing sees the current value
                // rather than one captured here.
                val sizeState = repository as MutableState<*>
                // The draw style is computed on each invocation and handed to the draw action
                // along with the size reference and the padding.
                val drawStyle = app.ui.containerDrawStyle(playlist)
                // The channel and groupName slots hold the padding and the composable content for
                // this branch, and a value of another type throws ClassCastException on these
                // casts.
                val padding = channel as PaddingValues
                val content = groupName as @Composable () -> Unit
                // The layoutId "Container" lets an enclosing layout find this box. Because
                // propagateMinConstraints is true, the box's minimum constraints pass to its
                // child.
                Box(
                    Modifier
                        .layoutId("Container")
                        .drawWithContent(ContainerDrawAction(sizeState::value, padding, drawStyle, 4)),
                    propagateMinConstraints = true
                ) {
                    // The content is the box's only child, so the minimum constraints apply to it.
                    content()
                }
            }
        }
