/*
 * Inspects build properties: one method tests whether the lower-cased manufacturer name contains a
 * fixed keyword, and the other whether the lower-cased display build string contains
 * AMIGO_KEYWORD. Lower-casing uses the default locale, and a null or empty property gives false.
 */
package com.bytedance.platform.godzilla.reflect;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * ROM 判断帮助类
 */
public final class RomUtils2 {
    private static final CharSequence AMIGO_KEYWORD = "amigo";

    /**
     * 判断 rom 是否是 oppo
     */
    public static boolean isOppo() {
        boolean isOppo = false;
        String manufactureInfo = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufactureInfo)) {
            String lowerCaseInfo = manufactureInfo.toLowerCase(Locale.getDefault());
            isOppo = lowerCaseInfo.contains("oppo");
        }

        return isOppo;
    }


    public static boolean isAmigo() {
        boolean isAmigo = false;
        if (!TextUtils.isEmpty(Build.DISPLAY)) {
            String lowerCaseInfo = Build.DISPLAY.toLowerCase(Locale.getDefault());
            if (lowerCaseInfo.contains(AMIGO_KEYWORD)) {
                isAmigo = true;
            }
        }
        return isAmigo;
    }
}
