/*
 * Turns one movie JSON object into a MovieDetailsModel. It reads the cast names from credits.cast,
 * the title with an "Unknown" fallback, a full w500 poster URL, the overview, the release date and
 * vote_average.
 */
package app.iptv;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import models.MovieDetailsModel;

public final class MovieParser {
    public static final LinkedHashMap cache = new LinkedHashMap();

    public static final MovieDetailsModel parseMovie(JSONObject result) {
        ArrayList castList;
        JSONObject credits = result.optJSONObject("credits");
        // The cast list stays null, not empty, when credits or credits.cast is missing.
        JSONArray castArray = credits != null ? credits.optJSONArray("cast") : null;
        if (castArray != null) {
            castList = new ArrayList();
            int length = castArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = castArray.optJSONObject(i);
                String name = obj != null ? obj.optString("name") : null;
                // Entries that are not objects are skipped. Since optString gives "" for a missing
                // key, an object without a name still adds an empty string.
                if (name != null) {
                    castList.add(name);
                }
            }
        } else {
            castList = null;
        }

        // A missing title falls back to "Unknown".
        String title = result.optString("title", null);
        if (title == null) title = "Unknown";

        // For poster_path "/x.jpg" the poster becomes the w500 image base with /x.jpg appended.
        String posterPath = result.optString("poster_path");
        // A missing or null poster_path gives an empty poster, not the bare image host.
        String poster = result.isNull("poster_path") ? "" : "https://image.tmdb.org/t/p/w500" + posterPath;

        String overview = result.optString("overview");
        String releaseDate = result.optString("release_date");
        // optDouble yields NaN when vote_average is missing or not numeric, and that NaN is boxed
        // as is.
        Double rating = result.optDouble("vote_average");

        return new MovieDetailsModel(title, poster, overview, releaseDate, rating, castList);
    }
}
