package com.ss.android.ugc.aweme.playerkit.curve;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve;

/** Reads the bitrate curve that a dimension curve gives for its play (the value of its matching condition). */
public class CurveProvider {
    private final Gson gson = new Gson();

    /** The matching condition's value as the type, or null where none applies. */
    public <T> T parse(DimensionCurve curve, Class<T> type) {
        JsonElement value = curve == null ? null : curve.match();
        return value == null || value.isJsonNull() ? null : gson.fromJson(value, type);
    }
}
