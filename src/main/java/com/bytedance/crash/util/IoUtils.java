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
}
