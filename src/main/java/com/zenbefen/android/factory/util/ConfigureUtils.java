/*
 * Holds the parsed configuration in one static object and reads values from it or from module
 * blocks.
 */
package com.zenbefen.android.factory.util;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Reads the app's configuration (assets/configure.json, loaded by BaseApplication).
 */
public class ConfigureUtils {
    /**
     * Starts empty, so lookups made before BaseApplication.onCreate give defaults instead of
     * failing.
     */
    public static JSONObject config = new JSONObject();

    /**
     * The value at a path of keys such as "attrs/CompSlider/slider_aspect_ratio", or def when
     * any key is missing.
     */
    public static String getMultiValue(JSONObject data, String path, String def) {
        Object value = data;
        for (String key : path.split("/")) {
            // Once a step is not an object, value stays null for the rest of the path. For
            // example, "a/b" on {"a":{"b":3}} gives "3", but on {"a":5} it gives def.
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        // A path ending on an object also gives def, while an array comes back as its JSON text.
        return value == null || value instanceof JSONObject ? def : value.toString();
    }

    public static int getMultiNum(JSONObject data, String path, int def) {
        try {
            // def is returned both when the path is missing and when the value is not an integer,
            // such as "12px".
            return Integer.parseInt(getMultiValue(data, path, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static String getUrl(JSONObject api_data, String name) {
        return api_data == null ? "" : api_data.optString(name);
    }

    /**
     * The configured weather URL with the city, URL-encoded, in its %s.
     */
    public static String getWeatherCloudUrl(String city) {
        return String.format(config.optString("weather_url"), Uri.encode(city));
    }
}
