package app.account;

import a8.f0_2;

/**
 * Suspend block that writes one server login into the preferences editor received as its receiver,
 * then sets isLoggedIn to true.
 */
public final class SaveServerLoginAction extends g8.j implements m8.e_2 {

    public Object editor;

    public final String serverType;
    public final String serverName;
    public final String serverUrl;
    public final String username;
    public final String password;

    public SaveServerLoginAction(String serverType, String serverName, String serverUrl, String username, String password, e8.d_2 completion) {
        super(2, completion);
        this.serverType = serverType;
        this.serverName = serverName;
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;

    }

    @Override
    public final e8.d_2 create(Object obj, e8.d_2 continuation) {
        // Each call builds a new instance that holds the captured values and binds the editor
        // receiver to it.
        SaveServerLoginAction saveServerLoginAction = new SaveServerLoginAction(serverType, serverName, serverUrl, username, password, continuation);
        saveServerLoginAction.editor = obj;
        return saveServerLoginAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs to completion without suspending, so invoke returns Unit directly rather than the
        // result of invokeSuspend.
        SaveServerLoginAction saveServerLoginAction = (SaveServerLoginAction) create((m4.b_2) obj, (e8.d_2) obj2);
        f0_2 unit = f0_2.a;
        saveServerLoginAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f8.a_2 coroutineSingletons = f8.a_2.COROUTINE_SUSPENDED;
        o8.a_2.R(obj);
        m4.b_2 storage = (m4.b_2) this.editor;
        // Keys are plain strings, so readers must use exactly these names.
        storage.e(new m4.d_2("type"), this.serverType);
        storage.e(new m4.d_2("name"), this.serverName);
        storage.e(new m4.d_2("url"), this.serverUrl);
        storage.e(new m4.d_2("username"), this.username);
        storage.e(new m4.d_2("password"), this.password);
        storage.e(new m4.d_2("isLoggedIn"), Boolean.TRUE);

        return f0_2.a;
    }
}
