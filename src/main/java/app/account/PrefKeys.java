/*
 * Defines shared DataStore preference keys once, when the class loads, so readers and writers
 * agree on each name and type. Four are string keys: last account id, live format, selected player
 * and theme mode. Two are boolean keys: autoStart and globalFavorite.
 */
package app.account;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class PrefKeys {
    /**
     * The stored name last_account_id differs from the field name, so code that builds the key
     * from a literal must use that string.
     */
    public static final Preferences.Key<String> lastAccountId  = PreferencesKeys.stringKey("last_account_id");
    public static final Preferences.Key<Boolean> autoStart = PreferencesKeys.booleanKey("autoStart");
    public static final Preferences.Key<Boolean> globalFavorite = PreferencesKeys.booleanKey("globalFavorite");
    public static final Preferences.Key<String> liveFormat = PreferencesKeys.stringKey("liveFormat");
    public static final Preferences.Key<String> selectedPlayer = PreferencesKeys.stringKey("selectedPlayer");
    public static final Preferences.Key<String> themeMode= PreferencesKeys.stringKey("themeMode");
}
