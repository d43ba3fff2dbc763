/*
 * Picks a usable locale format by trying progressively broader sources until one passes isValid.
 */
package com.bytedance.android.infra.bddigit.c;

import android.text.TextUtils;

import com.bytedance.android.infra.bddigit.api.BDDigitSdk;
import com.bytedance.android.infra.bddigit.api.obj.LocaleNumberFormat;
import com.bytedance.android.infra.bddigit.b.LocaleCache;

/**
 * Number format resolve tool.
 *
 */
public class LocaleResolver {

  /**
   * Return default locale format.
   */
  public static LocaleNumberFormat getDefaultFormat() {
    return LocaleCache.getInstance().getDefault();
  }

  /**
   * Resolve locale format by locale string.
   */
  public static LocaleNumberFormat resolveFormat(String locale) {
    // A null or empty locale falls back to the SDK's current locale.
    if (TextUtils.isEmpty(locale)) {
      locale = BDDigitSdk.getLocale();
    }
    if ("".equals(locale)) {
      locale = "";
    }
    if ("".equals(locale)) {
      locale = "";
    }
    if ("".equals(locale)) {
      locale = "";
    }

    // Fallback order: the exact locale, its parent, the SDK default locale, then the empty-key
    // entry, which is returned even if it also fails isValid.
    LocaleNumberFormat format = LocaleCache.getInstance().get(locale);
    if (format == null || !format.isValid()) {
      format = resolveParentFormat(locale);

      if (format == null || !format.isValid()) {
        format = getDefaultFormat();

        if (format == null || !format.isValid()) {
          format = LocaleCache.getInstance().get("");
        }
      }
    }

    return format;
  }

  private static LocaleNumberFormat resolveParentFormat(String locale) {
    // Strips only the last '-' segment, so "zh-Hans-CN" tries "zh-Hans" but never "zh"; a locale
    // with no '-' yields null.
    int idx = locale.lastIndexOf('-');
    if (idx != -1) {
      locale = locale.substring(0, idx);
      return LocaleCache.getInstance().get(locale);
    }
    return null;
  }
}
