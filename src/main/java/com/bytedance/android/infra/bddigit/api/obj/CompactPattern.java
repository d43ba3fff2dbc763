/*
 * Pairs a digit count with a JSON object holding "long" and/or "short" pattern sets, and reports
 * whether a requested display form exists.
 */
package com.bytedance.android.infra.bddigit.api.obj;

import org.json.JSONObject;

/**
 *
 * Compact pattern
 *
 */
public class CompactPattern {
  public int digits;
  public JSONObject patterns;

  public static CompactPattern of(int digits, JSONObject p) {
    CompactPattern result = new CompactPattern();
    result.digits = digits;
    result.patterns = p;
    return result;
  }

  /**
   * LONG checks the "long" key; any other value, null included, checks "short".
   */
  public boolean hasForm(BDNumberFormatOptions.CompactDisplay compactDisplay) {
    return compactDisplay == BDNumberFormatOptions.CompactDisplay.LONG
        ? patterns.has("long")
        : patterns.has("short");
  }
}
