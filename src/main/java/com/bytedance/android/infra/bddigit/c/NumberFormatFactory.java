package com.bytedance.android.infra.bddigit.c;

import com.bytedance.android.infra.bddigit.api.obj.BDNumberFormatOptions;
import com.bytedance.android.infra.bddigit.api.obj.FormatRequest;
import com.bytedance.android.infra.bddigit.api.obj.LocaleNumberFormat;
import com.bytedance.android.infra.bddigit.b.LocaleCache;

/**
 * Factory for default format options and formatters.
 *
 */
public class NumberFormatFactory {

  /**
   * Create default Options.
   */
  public static BDNumberFormatOptions createDefaultOptions() {
    BDNumberFormatOptions options = new BDNumberFormatOptions(BDNumberFormatOptions.Style.DECIMAL,
      BDNumberFormatOptions.Notation.STANDARD, BDNumberFormatOptions.CompactDisplay.LONG);
    return options;
  }

  /**
   * Get default locale number format.
   */
  public  static LocaleNumberFormat getDefaultLocaleFormat() {
    LocaleNumberFormat format = LocaleCache.getInstance().getDefault();
    return format;
  }

  /**
   * Create a simple formatter with default settings.
   */
  public static FormatRequest createFormatter() {
         return new FormatRequest(
            getDefaultLocaleFormat(), createDefaultOptions());
  }
}
