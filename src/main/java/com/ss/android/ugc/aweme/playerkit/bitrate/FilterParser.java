package com.ss.android.ugc.aweme.playerkit.bitrate;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Reads the filters that a dimension curve gives for its play: its matching condition's value, a list of rules. */
public class FilterParser {
    private final Gson gson;

    FilterParser(Gson gson) {
        this.gson = gson;
    }

    /** The matching condition's rules, each read as the type; empty where none applies. */
    public <T> List<T> parse(DimensionCurve curve, Type type) {
        List<T> filters = new ArrayList<>();
        JsonElement value = curve == null ? null : curve.match();
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                filters.add(gson.fromJson(element, type));
            }
        }
        return filters;
    }
}
