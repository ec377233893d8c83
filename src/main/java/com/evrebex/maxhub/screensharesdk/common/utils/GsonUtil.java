package com.evrebex.maxhub.screensharesdk.common.utils;

import com.google.gson.Gson;

/**
 * JSON to bean conversion with one shared Gson instance (Gson is thread-safe).
 */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /**
     * Throws JsonSyntaxException when the text is not JSON of that shape; null or empty text gives
     * null.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
