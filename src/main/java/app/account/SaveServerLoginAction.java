/*
 * Records one server login into a MutablePreferences object: five strings under the keys type,
 * name, url, username and password, plus isLoggedIn set to true. invoke makes a copy through
 * create that carries the preferences argument in editor, then runs invokeSuspend on it once with
 * Unit. Keys are built inline from their names on each run, so any code reading them must use the
 * same spellings.
 */
package app.account;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveServerLoginAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Null on the constructed instance; only the copy made by create gets the preferences object
     * here, so invokeSuspend must run on that copy.
     */
    public Object editor;

    public final String serverType;
    public final String serverName;
    public final String serverUrl;
    public final String username;
    public final String password;

    /**
     * The five strings are stored as given, and create passes them unchanged to the copy it
     * builds.
     */
    public SaveServerLoginAction(String serverType, String serverName, String serverUrl, String username, String password, Continuation completion) {
        super(2, completion);
        this.serverType = serverType;
        this.serverName = serverName;
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveServerLoginAction saveServerLoginAction = new SaveServerLoginAction(serverType, serverName, serverUrl, username, password, continuation);
        saveServerLoginAction.editor = obj;
        return saveServerLoginAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveServerLoginAction saveServerLoginAction = (SaveServerLoginAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveServerLoginAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resumption value before any key is touched, so nothing is written in
        // that case.
        ResultKt.throwOnFailure(obj);
        MutablePreferences storage = (MutablePreferences) this.editor;
        // Each set replaces any earlier value under its key, so saving a second login overwrites
        // the first rather than adding another.
        storage.set(PreferencesKeys.stringKey("type"), this.serverType);
        storage.set(PreferencesKeys.stringKey("name"), this.serverName);
        storage.set(PreferencesKeys.stringKey("url"), this.serverUrl);
        storage.set(PreferencesKeys.stringKey("username"), this.username);
        storage.set(PreferencesKeys.stringKey("password"), this.password);
        // isLoggedIn is written after the five strings and is always true here; this class never
        // sets it to false.
        storage.set(PreferencesKeys.booleanKey("isLoggedIn"), Boolean.TRUE);

        return Unit.INSTANCE;
    }
}
