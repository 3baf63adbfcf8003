/*
 * Fetches the server and account info object from player_api.php for the given credentials and
 * returns it as a JSONObject. It trims one trailing slash from server, logs the URL with the
 * password masked and asks for an uncompressed reply. An HTTP error, a blank body or any exception
 * from the request or parsing yields an empty JSONObject, and the response is closed on every path
 * inside the outer try.
 */
package app.iptv;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class ServerInfoFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String server;
    public final String username;
    public final String password;

    public ServerInfoFetcher(String server, String username, String password, Continuation continuation) {
        super(2, continuation);
        this.server = server;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a fresh copy bound to the given continuation and runs it at once
        // with Unit as the resumed value.
        return ((ServerInfoFetcher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ServerInfoFetcher(this.server, this.username, this.password, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed Result before the try, so that case is not turned into an empty
        // object.
        ResultKt.throwOnFailure(result);
        // removeSuffix drops only one trailing slash, so "srv/" becomes "srv" and "srv//" becomes
        // "srv/".
        String basicUrl = StringsKt.removeSuffix(this.server, "/") + "/player_api.php?username=" + this.username + "&password=" + this.password;
        // This line logs *** in place of the password, at error level.
        Log.e("IPTVContent", "Fetching server info → " + StringsKt.removeSuffix(this.server, "/") + "/player_api.php?username=" + this.username + "&password=***");
        try {
            // Accept-Encoding identity asks the server not to compress the body; execute() blocks
            // until the response arrives.
            Response response = XtreamParser.INSTANCE.getHttpClient().newCall(new Request.Builder().url(basicUrl).header("Accept-Encoding", "identity").build()).execute();
            JSONObject obj;
            try {
                // A non-2xx status logs the code and gives an empty object, and the response is
                // still closed below.
                if (!response.isSuccessful()) {
                    Log.e("IPTVContent", "HTTP error: " + response.code());
                    obj = new JSONObject();
                } else {
                    ResponseBody body = response.body();
                    String raw = body != null ? body.string() : null;
                    // The body is trimmed before parsing, so surrounding whitespace is ignored and
                    // a whitespace-only body counts as empty.
                    String json = raw != null ? StringsKt.trim(raw).toString() : null;
                    if (json == null || json.length() == 0) {
                        Log.e("IPTVContent", "Empty body");
                        obj = new JSONObject();
                    } else {
                        // A body that is not a JSON object throws JSONException, which passes
                        // through the inner catch and then reaches the outer one.
                        obj = new JSONObject(json);
                    }
                }
            } catch (Throwable th) {
                // closeFinally closes the response and attaches any failure from close to th as a
                // suppressed exception before th is rethrown.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            // On the normal path the response is closed here, after the body has been read.
            response.close();
            return obj;
        } catch (Exception e) {
            // Unlike the other log calls, this one also passes the exception, so its stack trace
            // is logged.
            Log.e("IPTVContent", "Server info load failed: " + e.getMessage(), e);
            return new JSONObject();
        }
    }
}
