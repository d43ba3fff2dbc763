package com.ss.android.ugc.effectmanager.common;

import com.ss.android.ugc.effectmanager.model.ModelInfo;

/**
 * A downloaded model's file is named "NAME_vVERSION_sizeSIZE_md5MD5_model" (dots of the version as
 * "_"), so its metadata is read back from the name alone.
 */
public class ModelFileUtils {

    public static String fileName(ModelInfo info) {
        String version = info.version == null || info.version.isEmpty() ? "1.0" : info.version;
        return info.name + "_v" + version.replace('.', '_') + "_size" + info.size
                + "_md5" + (info.md5 == null ? "" : info.md5) + "_model";
    }

    /** The part before "_v"; a name without it is its own model name. */
    public static String parseName(String fileName) {
        int index = fileName.lastIndexOf("_v");
        return index > 0 ? fileName.substring(0, index) : fileName;
    }

    /** The number after "_size", -1 when there is none. */
    public static int parseSize(String fileName) {
        String value = field(fileName, "_size");
        try {
            return value == null ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The checksum after "_md5", empty when there is none. */
    public static String parseMd5(String fileName) {
        String value = field(fileName, "_md5");
        return value == null ? "" : value;
    }

    private static String field(String fileName, String marker) {
        int start = fileName.lastIndexOf(marker);
        if (start < 0) {
            return null;
        }
        start += marker.length();
        int end = fileName.indexOf('_', start);
        return fileName.substring(start, end < 0 ? fileName.length() : end);
    }
}
