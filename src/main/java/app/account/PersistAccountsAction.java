package app.account;

import a8.f0_2;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

import models.IPTVAccount;

import java.util.ArrayList;

/**
 * Suspend block that writes the whole account list as JSON and records the current account's id
 * under lastAccountId.
 */
public final class PersistAccountsAction extends g8.j implements m8.e_2 {

    public Object editor;

    public final ArrayList accounts;
    public final IPTVAccount currentAccount;

    public PersistAccountsAction(
            ArrayList accounts,
            IPTVAccount currentAccount,
            e8.d_2 completion) {
        super(2, completion);

        this.accounts = accounts;
        this.currentAccount = currentAccount;
    }

    @Override
    public final e8.d_2 create(Object obj, e8.d_2 completion) {
        PersistAccountsAction persistAccountsAction = new PersistAccountsAction(this.accounts, this.currentAccount, completion);
        persistAccountsAction.editor = obj;
        return persistAccountsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PersistAccountsAction succeed = (PersistAccountsAction) create((m4.b_2) obj, (e8.d_2) obj2);
        f0_2 unit = f0_2.a;
        succeed.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f8.a_2 coroutineSingletons = f8.a_2.COROUTINE_SUSPENDED;
        o8.a_2.R(obj);
        m4.b_2 storage = (m4.b_2) this.editor;
        m4.d_2 key = new m4.d_2("accounts_json");
        Json.Default json = Json.Default;
        json.getSerializersModule();
        // The stored list is replaced entirely. An empty list encodes as [] rather than removing
        // the key.
        String encodeToString = json.encodeToString(new ArrayListSerializer(IPTVAccount.Companion.serializer()), this.accounts);
        storage.e(key, encodeToString);
        // currentAccount must be non-null. A null one throws here, after the list has already been
        // put into the editor.
        String id = this.currentAccount.id;
        storage.d(PrefKeys.lastAccountId, id);
        return f0_2.a;
    }
}
