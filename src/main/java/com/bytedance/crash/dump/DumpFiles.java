package com.bytedance.crash.dump;

import com.bytedance.crash.util.IoUtils;
import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A crash dump's parts: each collection step keeps its JSON in a file of the dump's folder, which
 * is merged into the crash's JSON when it is built.
 */
public final class DumpFiles {
    private DumpFiles() {
    }

    public static void write(File dir, String name, JSONObject json) {
        IoUtils.writeString(new File(dir, name), json.toString());
    }

    /** Adds the part's keys to log; a missing or unreadable part adds nothing. */
    public static void merge(JSONObject log, File dir, String name) {
        String text = IoUtils.readFile(new File(dir, name));
        if (text == null) {
            return;
        }
        try {
            JsonUtils.merge(log, new JSONObject(text));
        } catch (JSONException ignored) {
            // an unreadable part adds nothing
        }
    }
}
