/*
 * collect copies Build's device fields into device.json in the dump folder, and writeTo later
 * merges that file's keys into the crash's JSON. If collect never ran or the file can't be read,
 * writeTo adds nothing.
 */
package com.bytedance.crash.dump;

import android.os.Build;

import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The device: maker, brand, model and its CPU ABIs.
 */
public final class DeviceInfoWriter {
    static final String FILE = "device.json";

    private DeviceInfoWriter() {
    }

    public static void collect(File dir) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "device_manufacturer", Build.MANUFACTURER);
        JsonUtils.put(json, "device_brand", Build.BRAND);
        JsonUtils.put(json, "device_model", Build.MODEL);
        // The ABI array becomes a JSON list in Build's order, where the most preferred ABI comes
        // first.
        JsonUtils.put(json, "cpu_abi", new JSONArray(java.util.Arrays.asList(Build.SUPPORTED_ABIS)));
        DumpFiles.write(dir, FILE, json);
    }

    public static void writeTo(JSONObject log, File dir) {
        DumpFiles.merge(log, dir, FILE);
    }
}
