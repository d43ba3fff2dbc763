package com.bytedance.crash.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing that never throws.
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
}
