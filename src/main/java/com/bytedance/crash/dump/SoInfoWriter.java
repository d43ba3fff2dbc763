/*
 * Reads the process's memory map, keeps the path of each mapping line that ends in ".so", and
 * writes the set as the "so_list" array of so.json in the given folder through DumpFiles.write.
 */
package com.bytedance.crash.dump;

import com.bytedance.crash.util.IoUtils;
import com.bytedance.crash.util.JsonUtils;

import java.io.File;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The native libraries the process has loaded (from /proc/self/maps).
 */
public final class SoInfoWriter {
    static final String FILE = "so.json";

    private SoInfoWriter() {
    }

    public static void collect(File dir) {
        // A TreeSet drops the repeated mappings of one library and keeps the paths sorted; when
        // the maps file can't be read, an empty list is still written.
        TreeSet<String> libraries = new TreeSet<>();
        String maps = IoUtils.readFile(new File("/proc/self/maps"));
        if (maps != null) {
            for (String line : maps.split("\n")) {
                int slash = line.indexOf('/');
                if (slash >= 0 && line.endsWith(".so")) {
                    libraries.add(line.substring(slash));
                }
            }
        }
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "so_list", new JSONArray(libraries));
        DumpFiles.write(dir, FILE, json);
    }
}
