package ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.account.StateViewModel
import app.account.UpdateViewModel
import app.ui.screens.VersionScreen

class DetailRoute(
    private val stateViewModel: StateViewModel,
    private val navController: NavController,
    private val updateViewModel: UpdateViewModel,
  ) {

    /**
     * p1 and p2 are ignored; this always renders VersionScreen with the view model, controller and
     * update view model from the constructor.
     */
    @Composable
    operator fun invoke(
      p1: Any?,
      p2: Any?,
    ): Any {
      return VersionScreen(
        stateViewModel = stateViewModel,
        navController = navController,
        updateViewModel = updateViewModel,
      )
    }
}
