/*
 * Lays out the account's name, type, status, expiry and id as a column of texts above two buttons,
 * and shows a logout confirmation dialog while the caller-owned showDialog flag is true. The
 * logout button only raises that flag. The dialog's confirm button runs AccountSwitchAction with
 * the view model, account and controller, and dismissing or Cancel clears the flag. The switch
 * button runs NavigationAction with index 19.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.account.StateViewModel
import models.IPTVAccount

/** Profile body: the account's details, switch account, and logout behind a confirmation dialog. */
@Composable
fun ProfileContent(
    accountName: String,
    status: String,
    accountId: String,
    typeLabel: String,
    expiration: String,
    showDialog: MutableState<Boolean>,
    stateViewModel: StateViewModel,
    accountInfo: IPTVAccount?,
    navController: NavController,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 96.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(accountName, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Text("Type: $typeLabel", fontSize = 18.sp)
        Text("Status: $status", fontSize = 18.sp)
        Text("Expires: $expiration", fontSize = 18.sp)
        Text("ID: $accountId", fontSize = 14.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Remembered per controller, so recompositions reuse one action object until a
            // different NavController is passed in.
            val onSwitch = remember(navController) { NavigationAction(navController, 19) }
            Button(onClick = { onSwitch() }) { Text("Switch Account") }
            Button(onClick = { showDialog.value = true }) { LogoutButton() }
        }
    }
    // The dialog sits outside the Column and is in composition only while the flag is true, so
    // setting it false removes it.
    if (showDialog.value) {
        // Because it is remembered inside the if, closing the dialog drops this action and the
        // next opening builds a new one. While the dialog is open, it is rebuilt only if the view
        // model, account or controller changes.
        val onLogout = remember(stateViewModel, accountInfo, navController) {
            AccountSwitchAction(stateViewModel, accountInfo, navController, showDialog)
        }
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = { ScreenComposable.logoutConfirmScreen() },
            text = { ScreenComposable.logoutMessageScreen() },
            confirmButton = { TextButton(onClick = onLogout) { LogoutButton() } },
            dismissButton = { TextButton(onClick = { showDialog.value = false }) { CancelButton() } },
        )
    }
}
