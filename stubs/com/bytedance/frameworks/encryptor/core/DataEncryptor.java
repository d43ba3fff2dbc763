// Stand-in for the encryption service of the log bodies (a native library, not here): no key and no cipher here,
// so a body goes as it is (its first len bytes).
package com.bytedance.frameworks.encryptor.core;

import java.util.Arrays;

public final class DataEncryptor {
    private DataEncryptor() {
    }

    public static byte[] encrypt(byte[] data, int len) {
        if (data == null || len < 0 || len > data.length) {
            return null;
        }
        return Arrays.copyOf(data, len);
    }
}
