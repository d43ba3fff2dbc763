/*
 * Reads the four range forms from a JSON object, each under its own key and holding a short and/or
 * long string.
 */
package com.bytedance.android.infra.bddigit.api.obj;

import org.json.JSONObject;

public class RangePatterns {
  public RangePattern between;
  public RangePattern approximately;
  public RangePattern atLeast;
  public RangePattern atMost;

  public static RangePatterns fromJson(JSONObject json) {
    RangePatterns range = new RangePatterns();
    range.between = parseRange(json, "between");
    range.approximately = parseRange(json, "approximately");
    range.atLeast = parseRange(json, "atLeast");
    range.atMost = parseRange(json, "atMost");

    return range;
  }

  /**
   * Never returns null: a missing key, a value with neither form, or a failed read leaves the
   * patterns empty or only partly set.
   */
  private static RangePattern parseRange(JSONObject json, String key) {
    RangePattern range = new RangePattern();
    try {
      if (json.has(key)) {
        JSONObject value = json.getJSONObject(key);
        // When only one form is given it is copied into both fields, so {"short":"~{0}"} gives
        // "~{0}" for short and long.
        if (value.has("short") && value.has("long")) {
          range.shortPattern = value.getString("short");
          range.longPattern = value.getString("long");
        } else if (value.has("short")) {
          range.shortPattern = value.getString("short");
          range.longPattern = value.getString("short");
        } else if (value.has("long")) {
          range.shortPattern = value.getString("long");
          range.longPattern = value.getString("long");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return range;
  }
}
