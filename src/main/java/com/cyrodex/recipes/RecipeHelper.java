/*
 * Static helpers for recipe search: a seasonal check that rejects christmas recipes outside a date
 * window, and a builder that joins URL-encoded field filters into a query string.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.model.search.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import timber.log.Timber;

public class RecipeHelper {

    /**
     * Checks only the first hit, so the response must hold at least one hit or the array access
     * throws. During the window every result passes; outside it a first hit with any occasion
     * containing "christmas" fails.
     */
    public static boolean validate(Response result) {
        String[] occasion = result.getHits().getHits()[0].get_source().getOccasion();
        boolean christmasTime = isChristmasTime();
        if (!christmasTime) {
            for (String anOccasion : occasion) {
                if (anOccasion.contains("christmas")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds both bounds from the current date by changing only the day and month, then tests
     * whether now lies strictly between them; the time of day stays as it is now.
     */
    private static boolean isChristmasTime() {
        long now = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar months count from zero, so 10 is November.
        calendar.set(Calendar.MONTH, 10);
        long start = calendar.getTimeInMillis();

        calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.set(Calendar.MONTH, 12);
        long end = calendar.getTimeInMillis();

        return now > start && now < end;
    }

    /**
     * Example: category "main dish", keywords "quick" and time "all" give
     * "category:main+dish%20AND%20keywords:quick"; time "30" adds "%20AND%20preparation_time:30".
     */
    public static String generateQuery(String category, String keywords, String preparationTime) {
        String occasion = "all";
        String query = "category:" + encode(category) + and() + "keywords:" + encode(keywords);
        // The value "all" means no time filter, so the clause is left out.
        if (!(occasion.equals(preparationTime))) {
            query += and() + "preparation_time:" + encode(preparationTime);
        }
        return query;
    }

    /**
     * Encodes as UTF-8 form data, so a space becomes "+"; if the encoding is unsupported the raw
     * value is returned.
     */
    public static String encode(String value) {
        String res;
        try {
            res = URLEncoder.encode(value, "UTF-8");
            return res;
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Encoding not supported!");
        }
        return value;
    }

    private static String and() {
        // Already percent-encoded, so the separator is not passed through encode a second time.
        return "%20AND%20";
    }
}
