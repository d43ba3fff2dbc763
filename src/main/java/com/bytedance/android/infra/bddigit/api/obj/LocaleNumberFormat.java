/*
 * Describes how one locale formats numbers: the decimal pattern and its separators, percent and
 * per-mille patterns, sorted compact patterns and range patterns. Fields start empty or null and
 * are filled by the parser. The shared DEFAULT instance is built with English-style values, and
 * its compact patterns are parsed from an embedded JSON string through LocaleParser.parseCompact.
 * isValid is the check callers use to decide whether to fall back.
 */
package com.bytedance.android.infra.bddigit.api.obj;

import android.text.TextUtils;

import com.bytedance.android.infra.bddigit.b.LocaleParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Localized number format info (saved in json format).
 *
 */
public class LocaleNumberFormat {
  // lang-countryCode
  public String tag = "";

  // locale friendly name
  public String name = "";

  // main pattern, usually a decimal pattern, eg "#,##0.###", "#,##,##0.###"
  public String pattern = "";

  /**
   * Count of digit placeholders up to the second non-digit symbol of the pattern, for example 4
   * for "#,##0.###".
   */
  public Integer integerDigits = 0;

  // '.' (english) / ',' (german)
  public Character decimalSeparator = '.';

  // ',' (english) / '.' (german)
  public Character groupingSeparator = ',';

  // percent pattern, eg {0}%
  public String percentPattern = "";

  // perMille pattern
  public String perMillePattern = "";

  // scientific pattern
  public String scientificPattern = "";

  // compact pattern
  public List<CompactPattern> compactPatterns = null;

  // range pattern
  public RangePatterns rangePatterns = null;

  public static LocaleNumberFormat DEFAULT = createDefault();

  public static LocaleNumberFormat createDefault() {
    LocaleNumberFormat format = new LocaleNumberFormat();
    format.name = "";
    format.pattern = "#,##0.###";
    format.integerDigits = 4;
    format.decimalSeparator = '.';
    format.groupingSeparator = ',';
    format.percentPattern = "{0}%";
    format.perMillePattern = "";
    format.scientificPattern = "";
    format.compactPatterns = createCompactPatterns();
    format.rangePatterns = createRangePatterns();

    return format;
  }

  private static List<CompactPattern> createCompactPatterns() {
    // Stays null only if the embedded JSON fails to parse; parseCompact handles its own errors and
    // sorts by digit count, giving entries for 4, 7, 10 and 13 digits.
    List<CompactPattern> result = null;
    try {
      result = LocaleParser.parseCompact(new JSONObject(
          "{\"4digit\":{\"long\":{\"one\":\"0 thousand\",\"other\":\"0 thousand\"},\"short\":{\"one\":\"0K\",\"other\":\"0K\"}},\"7digit\":{\"long\":{\"one\":\"0 million\",\"other\":\"0 million\"},\"short\":{\"one\":\"0M\",\"other\":\"0M\"}},\"10digit\":{\"long\":{\"one\":\"0 billion\",\"other\":\"0 billion\"},\"short\":{\"one\":\"0B\",\"other\":\"0B\"}},\"13digit\":{\"long\":{\"one\":\"0 trillion\",\"other\":\"0 trillion\"},\"short\":{\"one\":\"0T\",\"other\":\"0T\"}}}"));
    } catch (JSONException e) {
      // no compact patterns on parse failure
    }
    return result;
  }

  private static RangePatterns createRangePatterns() {
    RangePatterns result = new RangePatterns();
    result.between = new RangePattern("", "from {0} to {1}");
    result.approximately = new RangePattern("~{0}", "about {0}");
    result.atLeast = new RangePattern("{0}+", "at least {0}");
    result.atMost = new RangePattern("", "at most {0}");
    return result;
  }

  public boolean isValid() {
    // Requires a non-empty name and pattern; DEFAULT has an empty name, so it reports false here.
    return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(pattern);
  }
}
