/*
 * Converts a list of strings to a JSON array string and back with Gson, passing null through
 * unchanged in both directions.
 */
package app.database;

import com.google.gson.Gson;

import java.util.List;

public final class StringListConverter {
    public final String toJson(List<String> value) {
        if (value != null) {
            return new Gson().toJson(value);
        }
        return null;
    }

    public final List<String> toList(String jsonString) {
        Object objectFromJsonString;
        if (jsonString != null) {
            // Parses into String[] and then wraps it, e.g. ["a","b"] becomes a two-element list.
            objectFromJsonString = kotlin.collections.ArraysKt.toList(new Gson().fromJson(jsonString, String[].class));
        } else {
            objectFromJsonString = null;
        }
        return (List) objectFromJsonString;
    }
}
