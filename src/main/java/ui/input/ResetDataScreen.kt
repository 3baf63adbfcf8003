/*
 * A Reset Data settings screen with a single button. A click clears the view model's preferences
 * store, empties the in-memory account state and goes to the login route with the back stack
 * emptied.
 */
package ui.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.account.StateViewModel
import app.ui.SettingsTopBar
import kotlinx.coroutines.launch

/** Reset data: removes every stored account and setting, then starts over at the login screen. */
@Composable
fun resetDataScreen(stateViewModel: StateViewModel, navController: NavController) {
    Scaffold(
        topBar = { SettingsTopBar({ Text("Reset Data") }, { app.player.SettingsScreenLambda.BACK_NAVIGATION_14() }, navController) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(32.dp)) {
            Text("All accounts, favourites and settings will be removed.", fontSize = 20.sp)
            Spacer(Modifier.height(24.dp))
            // The clear runs in viewModelScope, which belongs to the view model and not to this
            // composable, so it can still finish after the navigation below removes this screen.
            // The in-memory fields are reset at once, without waiting for the write.
            Button(onClick = {
                stateViewModel.viewModelScope.launch { stateViewModel.dataStore.edit { it.clear() } }
                stateViewModel.selectedAccount.value = null
                stateViewModel.hasAccountState.value = false
                navController.navigate("login") { popUpTo(0) { inclusive = true } }
            }) { Text("Reset") }
        }
    }
}
