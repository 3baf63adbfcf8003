package models;

import java.util.Map;

import kotlin.text.StringsKt;

public final class VodMapper {

        /**
         * Builds a SeriesModel from a raw map. Only "name" and "cover" fall back to empty strings.
         * The other string fields stay null when their key is absent.
         */
        public static SeriesModel parseVod(Map data) {
            Object nameValue = data.get("name");
            String name = nameValue != null ? nameValue.toString() : null;
            if (name == null) {
                name = "";
            }

            Object streamIdValue = data.get("series_id");
            String streamId = streamIdValue != null ? streamIdValue.toString() : null;
            // Stays 0 when series_id is absent or parseIntOrNull returns null, so a missing id and
            // an unparseable id look the same.
            int intStreamId = 0;

            if (streamId != null) {
                Integer parsed = StringsKt.toIntOrNull(streamId);
                if (parsed != null) {
                    intStreamId = parsed;
                }
            }

            Object durationValue = data.get("cover");
            String duration = durationValue != null ? durationValue.toString() : null;
            if (duration == null) {
                duration = "";
            }

            // Unlike name and cover, these values are passed through as null when missing.
            Object accountIdValue = data.get("account_id");
            String accountId = accountIdValue != null ? accountIdValue.toString() : null;
            Object addedTimeValue = data.get("plot");
            String addedTime = addedTimeValue != null ? addedTimeValue.toString() : null;
            Object releaseDateValue = data.get("cast");
            String releaseDate = releaseDateValue != null ? releaseDateValue.toString() : null;
            Object descriptionValue = data.get("director");
            String description = descriptionValue != null ? descriptionValue.toString() : null;
            Object categoryIdValue = data.get("genre");
            String categoryId = categoryIdValue != null ? categoryIdValue.toString() : null;
            Object releasedOnValue = data.get("releaseDate");
            String releasedOn = releasedOnValue != null ? releasedOnValue.toString() : null;
            Object ratingValue = data.get("rating_5based");
            String rating = ratingValue != null ? ratingValue.toString() : null;
            Object trailerValue = data.get("youtube_trailer");
            String trailer = trailerValue != null ? trailerValue.toString() : null;


            // Arguments are positional and mostly Strings. Keep this order matched to the
            // SeriesModel constructor.
            return new SeriesModel(
                    name,
                    intStreamId,
                    duration,
                    addedTime,
                    releaseDate,
                    description,
                    categoryId,
                    releasedOn,
                    rating,
                    trailer,
                    accountId
            );
        }


    }
