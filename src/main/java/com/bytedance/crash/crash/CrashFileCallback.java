/*
 * Callback contract that takes a crash file and its header JSON.
 */
package com.bytedance.crash.crash;

import java.io.File;

import org.json.JSONObject;

public interface CrashFileCallback {
    void fillCrashInfo(File crashFile, JSONObject header);
}
