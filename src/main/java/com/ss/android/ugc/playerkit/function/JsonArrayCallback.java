/*
 * Receives a JSON array of codes, optionally with an extra string.
 */
package com.ss.android.ugc.playerkit.function;

import org.json.JSONArray;

public interface JsonArrayCallback {
    void onCodes(JSONArray codes);

    void onCodesWithExtra(JSONArray codes, String extra);
}
