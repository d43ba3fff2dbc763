/*
 * Decodes a Base64 string written without line wrapping into text, and returns an empty string on
 * any failure.
 */
package com.bytedance.bdinstall.util;

import android.util.Base64;

public class Base64Decoder {

    public static String decodeBase64(String str) {
        try {
              byte[] binary = Base64.decode(str.getBytes("UTF-8"), Base64.NO_WRAP);
                return new String(binary);
        } catch (Exception e) {
                return "";
        }
    }
}
