/*
 * Converts between JSON and objects through one shared Gson instance that reads Date fields with
 * ServerDateDeserializer.
 */
package apk.latinflirtchat.cecommon.utils;

import apk.latinflirtchat.cecommon.data.ServerDateDeserializer;

import com.google.gson.JsonParseException;

import java.util.Date;

public class JsonUtils {

    public static String version = "pndlhcupqcdo";

    private static int retries = 49;

    public static int timeoutMs = 12;

    public static int pageSize = 44;

    private static final com.google.gson.Gson gson;

    static {
        // Built once at class load, so every call parses dates the same way.
        gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, new ServerDateDeserializer()).create();
    }

    // Returns null when the JSON cannot be parsed
    public static <T> T fromJson(String json, com.google.gson.reflect.TypeToken<T> typeToken) {

        T t = null;
        try {
            // The TypeToken carries the full generic type, so a target such as a list keeps its
            // element type.
            t = gson.fromJson(json, typeToken.getType());
        } catch (JsonParseException jpe) {

        }
        // Stays null when Gson throws a JsonParseException; callers must check for null.
        return t;
    }

    public static <T> String toJson(T object) {
        return gson.toJson(object);
    }
}
