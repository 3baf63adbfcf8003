/*
 * Callback that takes a URL and a title and navigates to the player route, passing both as query
 * parameters.
 */
package ui.navigation

import android.net.Uri
import androidx.navigation.NavController

class PlayerNavigator(
    private val navController: NavController,
    private val kind: Int,
) : (String, String) -> Unit {
    override fun invoke(url: String, title: String) {
        if (kind == 0) {
            // Uri.encode stops an & or = inside the URL or title from breaking the query string.
            navController.navigate("player?url=${Uri.encode(url)}&title=${Uri.encode(title)}")
        } else {
            navController.navigate("player?url=${Uri.encode(url)}&title=${Uri.encode(title)}")
        }
    }
}
