package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences store; every reader and writer of settings goes through it. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
