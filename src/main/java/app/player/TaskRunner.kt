/*
 * Captures a target and two values, then on each call does one of three tasks chosen by `kind`. It
 * can open the player route, release the player and go back, or store a theme choice and pass it
 * to the view model. The captured values are cast only when the task runs.
 */
package app.player

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import app.account.StateViewModel
import kotlin.jvm.internal.Ref

class TaskRunner(val target: Any?, val value1: Any?, val value2: Any?, val kind: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Both values are URL-encoded so that characters such as spaces or `?` cannot break
            // the route. For example, "My Channel" becomes "My%20Channel".
            0 -> (target as NavController).navigate("player/" + Uri.encode(value1 as String) + "?channelName=" + Uri.encode(value2 as String))

            1 -> {
                val navController = target as NavController
                val releasedState = value1 as MutableState<Boolean>
                val playerState: State<ExoPlayer?> = value2 as MutableState<ExoPlayer?>
                // The flag ensures the player is released at most once, even if this runs
                // repeatedly.
                if (!releasedState.value) {
                    releasedState.value = true
                    playerState.value?.release()
                }
                // The back stack is popped on every call, whether or not a release happened.
                navController.popBackStack()
                Unit
            }

            else -> {
                val selectedTheme = target as Ref.ObjectRef<String>
                val option = value1 as String
                val accountViewModel = value2 as StateViewModel
                selectedTheme.element = option
                // An option outside these three still updates `selectedTheme` but never calls
                // `setTheme`.
                when (option) {
                    "System Default" -> accountViewModel.setTheme("system")
                    "Light" -> accountViewModel.setTheme("light")
                    "Dark" -> accountViewModel.setTheme("dark")
                }
                Unit
            }
        }

    }
}
