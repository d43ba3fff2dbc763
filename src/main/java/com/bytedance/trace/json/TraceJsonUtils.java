/*
 * Pulls the "wrapper_array_data" array out of a JSON object, bracketed by MethodCollector calls.
 */
package com.bytedance.trace.json;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONArray;
import org.json.JSONObject;

public class TraceJsonUtils {
    public static JSONArray extractWrapperArray(JSONObject json) {
        MethodCollector.i(25724);
        if (json == null) {
            MethodCollector.o(25724);
            return null;
        }
        // optJSONArray gives null when the key is missing or its value is not an array, as does a
        // null input above.
        JSONArray array = json.optJSONArray("wrapper_array_data");
        MethodCollector.o(25724);
        return array == null ? null : array;
    }
}
