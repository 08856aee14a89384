package com.solrodor.libpasscore.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Reads one field of a JSON object as text: a string as it is, anything else as its JSON; null
 * when the field or the object is missing.
 */
public final class JsonFieldParser {

    public static String getString(String json, String key) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonElement value = element.getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
