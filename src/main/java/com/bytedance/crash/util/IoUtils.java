package com.bytedance.crash.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing that never throws, and the crash folders' file helpers.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do
        }
    }

    /** The file's text (UTF-8), or null when it is missing or unreadable. */
    public static String readFile(java.io.File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The folder name under parent, made when missing. */
    public static java.io.File subDir(java.io.File parent, String name) {
        java.io.File dir = new java.io.File(parent, name);
        dir.mkdirs();
        return dir;
    }

    /** Writes text (UTF-8) to the file, making its folder; false when it cannot. */
    public static boolean writeString(java.io.File file, String text) {
        try {
            java.io.File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            java.nio.file.Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean delete(java.io.File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
