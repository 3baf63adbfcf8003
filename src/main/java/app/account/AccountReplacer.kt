package app.account

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import models.IPTVAccount

/** Puts [account] in place of the stored account with its id and persists the list with it as current. */
fun AccountReplacer(state: StateViewModel, account: IPTVAccount): suspend CoroutineScope.() -> Unit = {
    val accounts = ArrayList(state.loadAccounts().map { if (it.id == account.id) account else it })
    @Suppress("UNCHECKED_CAST")
    state.dataStore.edit(PersistAccountsAction(accounts, account, null) as suspend (MutablePreferences) -> Unit)
}
