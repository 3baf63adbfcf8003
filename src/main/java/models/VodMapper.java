/*
 * Builds a SeriesModel from a loosely typed map by reading each known key and turning its value
 * into text with toString. Only name and cover fall back to an empty string. series_id is parsed
 * to an int, with 0 as the fallback, and every other field stays null when its key is missing or
 * maps to null.
 */
package models;

import java.util.Map;

import kotlin.text.StringsKt;

public final class VodMapper {

        public static SeriesModel parseVod(Map data) {
            Object nameValue = data.get("name");
            String name = nameValue != null ? nameValue.toString() : null;
            if (name == null) {
                name = "";
            }

            Object seriesIdValue = data.get("series_id");
            String seriesIdText = seriesIdValue != null ? seriesIdValue.toString() : null;
            // Stays 0 when series_id is absent or toIntOrNull returns null, so a missing id and
            // an unparseable id look the same.
            int seriesId = 0;

            if (seriesIdText != null) {
                // toIntOrNull accepts only an optional sign and digits within int range, so "42"
                // gives 42. "42.0", " 42" or a value past int range give null and leave seriesId
                // at 0. A Double value prints as "42.0", so it also ends up as 0.
                Integer parsed = StringsKt.toIntOrNull(seriesIdText);
                if (parsed != null) {
                    seriesId = parsed;
                }
            }

            Object coverValue = data.get("cover");
            String cover = coverValue != null ? coverValue.toString() : null;
            if (cover == null) {
                cover = "";
            }

            // account_id is read with the other fields but is passed last to the constructor.
            Object accountIdValue = data.get("account_id");
            String accountId = accountIdValue != null ? accountIdValue.toString() : null;
            Object plotValue = data.get("plot");
            String plot = plotValue != null ? plotValue.toString() : null;
            Object castValue = data.get("cast");
            String cast = castValue != null ? castValue.toString() : null;
            Object directorValue = data.get("director");
            String director = directorValue != null ? directorValue.toString() : null;
            Object genreValue = data.get("genre");
            String genre = genreValue != null ? genreValue.toString() : null;
            // Keys are matched exactly as written, and this one is camel case while the others are
            // snake case.
            Object releaseDateValue = data.get("releaseDate");
            String releaseDate = releaseDateValue != null ? releaseDateValue.toString() : null;
            Object ratingValue = data.get("rating_5based");
            // The rating keeps its string form and is never parsed, so a numeric value arrives as
            // text such as "4.5".
            String rating = ratingValue != null ? ratingValue.toString() : null;
            Object trailerValue = data.get("youtube_trailer");
            String trailer = trailerValue != null ? trailerValue.toString() : null;


            // Arguments are positional and mostly Strings. Keep this order matched to the
            // SeriesModel constructor.
            return new SeriesModel(
                    name,
                    seriesId,
                    cover,
                    plot,
                    cast,
                    director,
                    genre,
                    releaseDate,
                    rating,
                    trailer,
                    accountId
            );
        }


    }
