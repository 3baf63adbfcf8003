package viewmodel

import androidx.datastore.preferences.core.edit
import app.account.SaveAccountsAction
import app.account.StateViewModel
import kotlinx.coroutines.CoroutineScope
import models.IPTVAccount

/** Logout: drops [account] from the stored list; the first account left becomes the current one. */
fun SwitchAccountTask(viewModel: StateViewModel, account: IPTVAccount): suspend CoroutineScope.() -> Unit = {
    val remaining = ArrayList(viewModel.loadAccounts().filter { it.id != account.id })
    viewModel.dataStore.edit { SaveAccountsAction(remaining)(it) }
    viewModel.currentAccount.value = remaining.firstOrNull()
    // The account list on the switch screen reloads when refreshTrigger flips.
    viewModel.refreshTrigger.value = !viewModel.refreshTrigger.value
}
