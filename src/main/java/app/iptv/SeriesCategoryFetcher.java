/*
 * Suspend lambda that loads series categories from a player_api endpoint. It builds the
 * get_series_categories URL from server, username and password and runs a blocking call on
 * XtreamParser's OkHttp client. Each array entry's category_id and category_name are then mapped
 * through CategoryMapper.parseCategory. Failures inside the request or the parsing are logged and
 * turned into the empty list.
 */
package app.iptv;

import android.util.Log;

import models.CategoryMapper;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesCategoryFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String server;
    public final String username;
    public final String password;

    public SeriesCategoryFetcher(String server, String username, String password, Continuation continuation) {
        super(2, continuation);
        this.server = server;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a fresh copy bound to the given continuation and runs it at once
        // with Unit as the resumed value.
        return ((SeriesCategoryFetcher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SeriesCategoryFetcher(this.server, this.username, this.password, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The shared empty list is returned on both failure exits.
        EmptyList emptyCategoryModels = EmptyList.INSTANCE;
        // Rethrows if the resumed value is a failed Result, before any request is made; this is
        // outside the try, so it is not turned into an empty list.
        ResultKt.throwOnFailure(result);
        String url = this.server + "/player_api.php?username=" + this.username + "&password=" + this.password + "&action=get_series_categories";
        try {
            // execute() blocks the calling thread until the response arrives.
            Response response = XtreamParser.INSTANCE.getHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            String bodyString = body != null ? body.string() : null;
            // A non-2xx status, a missing body or an empty body all return the empty list without
            // parsing.
            if (!response.isSuccessful() || bodyString == null || bodyString.length() == 0) {
                return emptyCategoryModels;
            }
            // The body must be a JSON array; an object or other text throws JSONException, which
            // the catch turns into the empty list.
            JSONArray jsonArray = new JSONArray(bodyString);
            IntRange range = RangesKt.until(0, jsonArray.length());
            // IntRange is not a Collection, so collectionSizeOrDefault returns the default of 10
            // as the initial capacity; the list still grows to the array length.
            ArrayList categoryModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (it.hasNext()) {
                // getJSONObject and getString throw if an entry is not an object or lacks either
                // key, so a single bad entry discards the whole result through the catch.
                JSONObject jsonObject = jsonArray.getJSONObject(((IntIterator) it).nextInt());
                categoryModels.add(CategoryMapper.parseCategory(MapsKt.mapOf(
                        new Pair("category_id", jsonObject.getString("category_id")),
                        new Pair("category_name", jsonObject.getString("category_name")))));
            }
            return categoryModels;
        } catch (Exception e) {
            // Only the exception message is logged, under the IPTVContent tag.
            Log.e("IPTVContent", "Series category load failed: " + e.getMessage());
            return emptyCategoryModels;
        }
    }
}
