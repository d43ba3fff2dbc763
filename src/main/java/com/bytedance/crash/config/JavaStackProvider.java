package com.bytedance.crash.config;

import org.json.JSONObject;

/**
 * A Java crash's stack: the "data" of the crash's JSON; a Java crash has no native stack.
 */
public class JavaStackProvider extends CrashStackProvider {
    private final JSONObject crashData;

    public JavaStackProvider(JSONObject crashData) {
        this.crashData = crashData;
    }

    @Override
    public String getStack() {
        return crashData.optString("data");
    }

    @Override
    public boolean hasNativeStack() {
        return false;
    }
}
