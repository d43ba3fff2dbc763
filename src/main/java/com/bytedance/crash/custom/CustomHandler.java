package com.bytedance.crash.custom;

import java.io.File;

import org.json.JSONObject;

/**
 * The app's own part of a crash dump: it collects into the dump's folder, and adds to the crash's
 * JSON after the built-in parts.
 */
public interface CustomHandler {
    void collect(File dir);

    void writeTo(JSONObject log, JSONObject header, File dir);
}
