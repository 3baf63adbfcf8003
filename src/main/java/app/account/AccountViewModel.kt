/*
 * Loads stored accounts and settings from the DataStore once at creation and mirrors them in
 * Compose states and flows that screens observe. initialize picks the account matching
 * lastAccountId, else the first stored one, derives dark mode from the theme, and sets initialized
 * last, after a 2-second delay. Each setter writes its preference first and then updates the
 * matching state; addAccount instead selects the new account at once and appends it to the stored
 * JSON list. Several properties are only other names for the same objects.
 */
package app.account

import android.app.Application
import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.storage.dataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import models.IPTVAccount

/** Every screen takes this view model under the name StateViewModel. */
typealias StateViewModel = AccountViewModel

class AccountViewModel(application: Application) : AndroidViewModel(application) {

    private val context = application.applicationContext
    private val accountStore = context.dataStore

    val hasAccountState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val isDarkMode: MutableState<Boolean> = mutableStateOf(true)
    val themeName: MutableState<String> = mutableStateOf("system")
    val isTv: MutableState<Boolean> = mutableStateOf(false)
    val autoStartEnabled = mutableStateOf(false)
    val showTutorial = mutableStateOf(false)
    val streamFormat = mutableStateOf("ts")
    val preferredPlayer = mutableStateOf("vlc")
    val selectedAccount = mutableStateOf<IPTVAccount?>(null)

    val loadingFlag: StateFlow<Boolean> = MutableStateFlow( false)
    val initialized: MutableStateFlow<Boolean> = MutableStateFlow( false)

    // Names the screens read these under.
    val currentAccount = selectedAccount
    /**
     * Each alias is the same object, so a write through selectedFormat also changes streamFormat.
     */
    val selectedFormat = streamFormat
    /**
     * isLoggedIn and isReady are read-only views of those flows, while ready keeps the mutable
     * type.
     */
    val isLoggedIn: StateFlow<Boolean> = hasAccountState
    val isReady: StateFlow<Boolean> = initialized
    val ready = initialized
    val dataStore = accountStore
    val refreshTrigger = mutableStateOf(false)

    init {
        // The states hold their defaults until this launch finishes; clearing the view model
        // cancels it.
        viewModelScope.launch {
                 initialize()
        }
    }

      suspend fun initialize() {
        println("init StateViewModel Started")

        // One snapshot is read; later changes in the store do not reach these states.
        val prefs = accountStore.data.first()

        // A missing key or unreadable JSON gives an empty list, as does a stored JSON null, which
        // the nullable serializer accepts.
        val accounts = prefs[stringPreferencesKey("accounts_json")]?.let { raw ->
            try {
                Json.decodeFromString(ListSerializer(IPTVAccount.serializer()).nullable, raw)
            } catch (e: Exception) {
                null
            }
        }.orEmpty()

        val lastId = prefs[PrefKeys.lastAccountId]
        // e.g. stored ids 1 and 2 with lastId 2 select 2; a missing or unknown lastId selects 1;
        // no accounts leaves null and hasAccountState false.
        val account = accounts.firstOrNull { it.id == lastId } ?: accounts.firstOrNull()
        selectedAccount.value = account
        hasAccountState.value  = account != null
        autoStartEnabled.value = prefs[PrefKeys.autoStart] ?: false
        showTutorial.value = prefs[PrefKeys.globalFavorite] ?: false
        streamFormat.value = prefs[PrefKeys.liveFormat] ?: "ts"
        preferredPlayer.value = prefs[PrefKeys.selectedPlayer] ?: "vlc"

        // FEATURE_LEANBACK marks TV devices.
        isTv.value = context.packageManager
            .hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK)


        prefs[PrefKeys.themeMode].let {
            // A missing themeMode becomes dark here, while the property starts as system.
            themeName.value = it?: "dark"
            println("theme : $it")
        }

        // Any other theme follows the system night mode; e.g. system with UI_MODE_NIGHT_YES gives
        // dark mode.
        isDarkMode.value =
            if (themeName.value == "light") false
            else if (themeName.value == "dark") true
            else context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        println("autoStartEnabled : ${autoStartEnabled.value}")
        println("isDarkModeOn : ${isDarkMode.value}")
        println("init StateViewModel Ended")
        // The delay keeps initialized false for 2 more seconds, so anything waiting on isReady
        // waits at least that long.
        delay(2000)
        initialized.value =true
    }

    suspend fun loadAccounts(): List<IPTVAccount> {
        val prefs       = accountStore.data.first()
        val accountsJson = prefs[stringPreferencesKey("accounts_json")]
        // Unlike initialize, an empty string also yields an empty list, and a stored JSON null
        // fails to decode here and yields an empty list too.
        return if (!accountsJson.isNullOrEmpty()) {
            try {
                Json.decodeFromString(ListSerializer(IPTVAccount.serializer()), accountsJson)
            } catch (e: Exception) {
                emptyList()
            }
        } else emptyList()
    }

    fun addAccount(
        accountType: String,
        name: String,
        url: String,
        status: String?,
        userName: String?,
        password: String?,
        expireDate: String?,
        paikUserName: String?,
    ) {
        // The id is the current time in milliseconds, so two accounts added in the same
        // millisecond get the same id.
        val account = IPTVAccount(
            id = System.currentTimeMillis().toString(),
            name = name,
            type = accountType,
            url = url,
            status = status,
            username = userName,
            password = password,
            expiration = expireDate,
            paikUsername = paikUserName
        )
        // Selected at once, before the edit below has stored it; hasAccountState is left as it
        // was.
        selectedAccount.value = account
        viewModelScope.launch {
            // Appends to the list as stored when the edit runs, so adds in quick succession keep
            // every account. A stored list that fails to decode is left as it is, not overwritten.
            accountStore.edit {
                val stored = it[stringPreferencesKey("accounts_json")]
                val accounts = try {
                    if (stored.isNullOrEmpty()) emptyList()
                    else Json.decodeFromString(ListSerializer(IPTVAccount.serializer()), stored)
                } catch (e: Exception) {
                    println("accounts_json unreadable, not rewritten: ${e.message}")
                    return@edit
                } + account
                it[stringPreferencesKey("accounts_json")] =
                    Json.encodeToString(ListSerializer(IPTVAccount.serializer()), accounts)
            }
        }
    }

    /**
     * Adds a new account exactly as addAccount does; nothing is replaced.
     */
    fun setAccount(accountType: String, name: String, url: String, status: String?, userName: String?,
                   password: String?, expireDate: String?, paikUserName: String?) =
        addAccount(accountType, name, url, status, userName, password, expireDate, paikUserName)

    fun setTheme(theme: String) {
        viewModelScope.launch {
            // The stored write finishes before the states change, and if it throws the states keep
            // their old values.
            accountStore.edit { it[PrefKeys.themeMode] = theme }
            themeName.value = theme
            isDarkMode.value = when (theme) {
                "light" -> false
                "dark"  -> true
                else    -> context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            }
        }
    }

    /** Stores the live stream format (the liveFormat edit of SetPrefAction 1) and shows it at once. */
    fun setStreamFormat(format: String) {
        viewModelScope.launch {
            accountStore.edit { it[PrefKeys.liveFormat] = format }
            streamFormat.value = format
        }
    }

    /** Stores whether the app starts after boot; the boot receiver reads it. */
    fun setAutoStart(enabled: Boolean) {
        viewModelScope.launch {
            accountStore.edit { it[PrefKeys.autoStart] = enabled }
            autoStartEnabled.value = enabled
        }
    }
}
