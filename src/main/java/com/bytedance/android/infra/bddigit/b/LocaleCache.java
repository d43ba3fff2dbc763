/*
 * Lazily loads per-locale number formats from JSON files under the assets "locales" folder and
 * keeps them in a process-wide singleton. init must run first: it stores the context, maps each
 * file's base name to its file name, prefetches matching locales and ensures an entry under the
 * empty key. A later get parses a file on first use only when init registered it, and returns null
 * otherwise.
 */
package com.bytedance.android.infra.bddigit.b;

import android.content.Context;

import com.bytedance.android.infra.bddigit.api.BDDigitSdk;
import com.bytedance.android.infra.bddigit.api.obj.LocaleNumberFormat;
import com.bytedance.android.infra.bddigit.c.AssetUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Locale cache.
 * Load Locale files from assets.
 *
 */
public class LocaleCache {
  // lang-countryCode
  private final ConcurrentHashMap<String, LocaleNumberFormat> formatters = new ConcurrentHashMap<>();
  // lang-countryCode -> filename
  private final ConcurrentHashMap<String, String> localeFiles = new ConcurrentHashMap<>();

  private volatile static LocaleCache instance;
  private Context context;

  private LocaleCache() {}

  /**
   * Double-checked locking on the volatile field so only one instance is created across threads.
   */
  public static LocaleCache getInstance() {
    if (instance == null) {
      synchronized (LocaleCache.class) {
        if (instance == null) {
          instance = new LocaleCache();
        }
      }
    }
    return instance;
  }

  private void loadLocale(Context context, String localeKey) {
    if (localeFiles.containsKey(localeKey)) {
      String localeFileName = localeFiles.get(localeKey);
      String dataFormatJson = AssetUtils.readAsset(context, "locales" + File.separator + localeFileName);
      LocaleNumberFormat format = LocaleParser.parse(dataFormatJson);
      formatters.put(localeKey, format);
    }
  }

  public LocaleNumberFormat getDefault() {
    String locale = BDDigitSdk.getLocale();
    return get(locale);
  }

  public LocaleNumberFormat get(String locale) {
    // load from assets on cache miss
    if (!formatters.containsKey(locale)) {
      loadLocale(context, locale);
    }
    return formatters.get(locale);
  }

  public void init(Context context, String defaultLocale) {
    this.context = context;

    String[] localeFileNames = AssetUtils.listAssets(context, "locales");

    for (String fn: localeFileNames) {
      // The base name is the text before the last dot, so "en-US.json" registers "en-US".
      String langCode = fn.substring(0, fn.lastIndexOf('.'));
      localeFiles.put(langCode, fn);

      // Prefix match: a default of "en-US" prefetches both "en" and "en-US".
      if (defaultLocale.startsWith(langCode)) {
        // prefetch
        loadLocale(context, langCode);
      }
    }

    loadLocale(context, "");

    // Keeps a fallback under the empty key when no asset supplied one.
    if (!formatters.containsKey("")) {
      formatters.put("", LocaleNumberFormat.DEFAULT);
    }
  }
}
