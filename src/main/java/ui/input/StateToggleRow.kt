/*
 * An auto start settings screen. It draws one row for each label and value pair and marks the row
 * whose value equals autoStartEnabled. Clicking either the row or its radio button calls
 * setAutoStart with that row's value.
 */
package ui.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.account.StateViewModel
import app.player.SettingsScreenLambda
import app.ui.SettingsTopBar

/**
 * Auto start: two radio buttons bound to the autoStart setting (first button off, second on).
 * The boot receiver starts the app when it is on.
 */
@Composable
fun autoStartScreen(stateViewModel: StateViewModel, navController: NavController) {
    Scaffold(
        topBar = { SettingsTopBar({ SettingsScreenLambda.AUTO_START_SETTINGS_LABEL() }, { SettingsScreenLambda.BACK_NAVIGATION_2() }, navController) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(32.dp)) {
            Text("Start the app after the device boots", fontSize = 20.sp)
            Spacer(Modifier.height(24.dp))
            // The rows keep the list order, Off first; adding a pair adds a row.
            listOf("Off" to false, "On" to true).forEach { (label, enabled) ->
                val selected = stateViewModel.autoStartEnabled.value == enabled
                Row(
                    Modifier.fillMaxWidth().selectable(selected, onClick = { stateViewModel.setAutoStart(enabled) }).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Same callback as the row. Picking the row that is already selected calls
                    // setAutoStart again with the same value.
                    RadioButton(selected = selected, onClick = { stateViewModel.setAutoStart(enabled) })
                    Text(label, fontSize = 18.sp)
                }
            }
        }
    }
}
