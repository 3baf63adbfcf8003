package ui.navigation

import androidx.navigation.NavController

class PlayerNavigator(
    private val navController: NavController,
    private val kind: Int,
) : (String, String) -> Unit {
    override fun invoke(url: String, title: String) {
        // Both branches build the same route, so kind never changes the destination.
        if (kind == 0) {
            navController.navigate("player?url=$url&title=$title")
        } else {
            navController.navigate("player?url=$url&title=$title")
        }
    }
}
