/*
 * Shows a full-screen column, centred both ways, with a spinner above a "Loading..." label; invoke
 * takes two arguments and uses neither.
 */
package ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The "loading" route: shown until the view model has read the stored settings. */
object LoadingRouteBuilder {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        // fillMaxSize makes the centring apply to the whole screen rather than to a box sized to
        // its content.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator()
            Text("Loading...")
        }
    }
}
