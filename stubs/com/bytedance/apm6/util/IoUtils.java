// Stand-in for the APM SDK's stream helper (com.bytedance.apm6.util.IoUtils; no registry serves it): closes
// without throwing.
package com.bytedance.apm6.util;

import java.io.Closeable;

public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do: the stream is given up either way
            }
        }
    }
}
