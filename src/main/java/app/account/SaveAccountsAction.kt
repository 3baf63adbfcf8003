/*
 * Serializes the full account list to JSON under the accounts_json preference and records the
 * first account's id as the last account, or removes that key when the list is empty.
 */
package app.account

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import models.IPTVAccount

class SaveAccountsAction(
    private val accounts: ArrayList<IPTVAccount>
) {

    suspend operator fun invoke(prefs: MutablePreferences) {

        prefs[stringPreferencesKey("accounts_json")] =
            Json.encodeToString(ListSerializer(IPTVAccount.serializer()), accounts)

        val active = accounts.firstOrNull()

        if (active != null) {

            prefs[PrefKeys.lastAccountId] =
                active.id

        } else {

            prefs.remove(PrefKeys.lastAccountId)
        }
    }
}
