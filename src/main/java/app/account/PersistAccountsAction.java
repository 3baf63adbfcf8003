/*
 * Writes an account list and the current account's id into a MutablePreferences object, as a
 * two-argument suspend lambda whose first argument is that object. invoke builds a fresh copy
 * through create, which stores the argument in editor, and runs invokeSuspend on that copy once
 * with Unit. The body serializes accounts to JSON under accounts_json and then stores
 * currentAccount's id under PrefKeys.lastAccountId.
 */
package app.account;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

import models.IPTVAccount;

import java.util.ArrayList;

public final class PersistAccountsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * editor stays null on the instance the caller constructs and is set only on the copy create
     * returns, so invokeSuspend must run on that copy.
     */
    public Object editor;

    public final ArrayList accounts;
    public final IPTVAccount currentAccount;

    public PersistAccountsAction(
            ArrayList accounts,
            IPTVAccount currentAccount,
            Continuation completion) {
        super(2, completion);

        this.accounts = accounts;
        this.currentAccount = currentAccount;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PersistAccountsAction persistAccountsAction = new PersistAccountsAction(this.accounts, this.currentAccount, completion);
        persistAccountsAction.editor = obj;
        return persistAccountsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend's return value is discarded and Unit is returned. The body has no
        // suspending call, so it finishes within this call.
        PersistAccountsAction action = (PersistAccountsAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the resumption value is rethrown before any key is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences storage = (MutablePreferences) this.editor;
        androidx.datastore.preferences.core.Preferences.Key<String> key = PreferencesKeys.stringKey("accounts_json");
        Json.Default json = Json.Default;
        // Encoded with an ArrayListSerializer over IPTVAccount's serializer; an empty list becomes
        // [] and the string replaces any earlier value under the key.
        String accountsJson = json.encodeToString(new ArrayListSerializer(IPTVAccount.Companion.serializer()), this.accounts);
        storage.set(key, accountsJson);
        // A null currentAccount throws here, after accounts_json has already been set on storage.
        String id = this.currentAccount.getId();
        storage.set(PrefKeys.lastAccountId, id);
        return Unit.INSTANCE;
    }
}
