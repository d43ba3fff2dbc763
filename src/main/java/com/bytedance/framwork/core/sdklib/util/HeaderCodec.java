package com.bytedance.framwork.core.sdklib.util;

import org.json.JSONException;
import org.json.JSONObject;

/** The form a header is stored in: a copy of it, so later changes to the caller's object are not written. */
public final class HeaderCodec {

    private HeaderCodec() {
    }

    public static JSONObject encode(JSONObject header) {
        if (header == null) {
            return null;
        }
        try {
            return new JSONObject(header.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
