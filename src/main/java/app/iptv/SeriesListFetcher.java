/*
 * Suspend lambda that loads the series of one category from a player_api endpoint. It adds
 * get_series and category_id to the credential query and runs a blocking call on XtreamParser's
 * OkHttp client. Each array entry is copied into a key/value map that VodMapper.parseVod turns
 * into a model. A failed request, an empty body or any parse error is logged and yields the empty
 * list.
 */
package app.iptv;

import android.util.Log;

import models.VodMapper;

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

public final class SeriesListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String server;
    public final String username;
    public final String password;
    public final String categoryId;

    public SeriesListFetcher(String server, String username, String password, String categoryId, Continuation continuation) {
        super(2, continuation);
        this.server = server;
        this.username = username;
        this.password = password;
        this.categoryId = categoryId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a fresh copy bound to the given continuation and runs it at once
        // with Unit as the resumed value.
        return ((SeriesListFetcher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SeriesListFetcher(this.server, this.username, this.password, this.categoryId, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The shared empty list is returned on both failure exits.
        EmptyList emptyList = EmptyList.INSTANCE;
        // Rethrows if the resumed value is a failed Result, outside the try, so this case does not
        // become an empty list.
        ResultKt.throwOnFailure(result);
        // categoryId is appended as given after category_id=, with the credentials ahead of it in
        // the same query.
        String urlString = new StringBuilder().append(this.server).append("/player_api.php?username=").append(this.username)
                .append("&password=").append(this.password).append("&action=get_series&category_id=").append(this.categoryId).toString();
        try {
            // execute() blocks the calling thread until the response arrives.
            Response response = XtreamParser.INSTANCE.getHttpClient().newCall(new Request.Builder().url(urlString).build()).execute();
            ResponseBody body = response.body();
            String bodyString = body != null ? body.string() : null;
            // A non-2xx status, a missing body or an empty body all return the empty list without
            // parsing.
            if (!response.isSuccessful() || bodyString == null || bodyString.length() == 0) {
                return emptyList;
            }
            // The body must be a JSON array; anything else throws JSONException, which the catch
            // turns into the empty list.
            JSONArray jsonArray = new JSONArray(bodyString);
            IntRange range = RangesKt.until(0, jsonArray.length());
            // IntRange is not a Collection, so the initial capacity is the default of 10 whatever
            // the array length.
            ArrayList seriesModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (it.hasNext()) {
                // getInt also coerces a numeric string such as "42", and truncates 42.7 to 42. The
                // keys are read exactly as spelled, including the camel-case releaseDate.
                // rating_5based is kept as a string, and any detail that is missing becomes "".
                JSONObject jsonObject = jsonArray.getJSONObject(((IntIterator) it).nextInt());
                // getString and getInt throw on a missing name or series_id, which sends the whole
                // fetch to the catch. The details are optional (""), and account_id is always null.
                seriesModels.add(VodMapper.parseVod(MapsKt.mapOf(
                        new Pair("name", jsonObject.getString("name")),
                        new Pair("series_id", new Integer(jsonObject.getInt("series_id"))),
                        new Pair("cover", jsonObject.optString("cover", "")),
                        new Pair("account_id", null),
                        new Pair("plot", jsonObject.optString("plot")),
                        new Pair("cast", jsonObject.optString("cast")),
                        new Pair("director", jsonObject.optString("director")),
                        new Pair("genre", jsonObject.optString("genre")),
                        new Pair("releaseDate", jsonObject.optString("releaseDate")),
                        new Pair("rating_5based", jsonObject.optString("rating_5based")),
                        new Pair("youtube_trailer", jsonObject.optString("youtube_trailer")))));
            }
            return seriesModels;
        } catch (Exception e) {
            // Only the exception message is logged, under the IPTVContent tag.
            Log.e("IPTVContent", "Series load failed: " + e.getMessage());
            return emptyList;
        }
    }
}
