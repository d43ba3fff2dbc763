package com.ss.android.ugc.playerkit.utils;

import android.content.Context;

import java.io.File;

/** The player kit's file helpers. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The app's cache folder on external storage, or null when there is none. */
    public static File getExternalCacheDir(Context context) {
        return context == null ? null : context.getExternalCacheDir();
    }

    /** Deletes the file or folder at the path with all it holds. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
