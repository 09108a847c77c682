package com.brameria.haiwainet.ui.main.activity;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON to object and back with one shared Gson; a null or empty text parses to null. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static String parseString(Object object) {
        return GSON.toJson(object);
    }
}
