/*
 * Turns a locale's JSON text into a LocaleNumberFormat and builds sorted compact pattern lists.
 * parse reads name, format.pattern, proportional, compact, scientific and range in that order. It
 * derives the digit count and both separators from the pattern itself. Compact entries go through
 * parseCompact and CompactComparator, and range entries through RangePatterns.fromJson.
 */
package com.bytedance.android.infra.bddigit.b;

import com.bytedance.android.infra.bddigit.api.obj.CompactPattern;
import com.bytedance.android.infra.bddigit.api.obj.LocaleNumberFormat;
import com.bytedance.android.infra.bddigit.api.obj.RangePatterns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Localized digit parser, parse all formatters and pattern.
 *
 */
public class LocaleParser {

  // Returns the order-th non-digit symbol of the pattern, counted from its end.
  private static char getPatternSymbol(String pattern, int order) {
    // Walks right to left skipping '#' and '0'; for "#,##0.###" order 1 gives '.', order 2 gives
    // ','. Returns a space when the pattern has fewer non-digit symbols than order.
    char[] chars = pattern.toCharArray();
    int reverseIdx = 0;
    for (int i = chars.length - 1; i >= 0; i--) {
      char c = chars[i];
      if (c == '#' || c == '0') {
        continue;
      }
      reverseIdx += 1;
      if (reverseIdx == order) {
        return c;
      }
    }
    return ' ';
  }

  public static LocaleNumberFormat parse(String raw) {
    LocaleNumberFormat format = new LocaleNumberFormat();
    try {
      // A JSONException at any step stops parsing and returns the object with later fields still
      // at their initial values, so isValid tells callers whether name and pattern were read.
      JSONObject fullJson = new JSONObject(raw);
      format.name = fullJson.getString("name");
      JSONObject formatJson = fullJson.getJSONObject("format");
      format.pattern = formatJson.getString("pattern");
      format.integerDigits = countIntegerDigits(format.pattern);
      format.decimalSeparator = getPatternSymbol(format.pattern, 1);
      format.groupingSeparator = getPatternSymbol(format.pattern, 2);

      JSONObject proportionalJson = fullJson.getJSONObject("proportional");
      format.percentPattern = proportionalJson.getString("percent");
      format.perMillePattern = proportionalJson.getString("perMille");

      // compact
      JSONObject compactPatternJson = fullJson.getJSONObject("compact");
      format.compactPatterns = parseCompact(compactPatternJson);

      format.scientificPattern = fullJson.getString("scientific");

      // ranges
      JSONObject rangeJson = fullJson.getJSONObject("range");
      format.rangePatterns = RangePatterns.fromJson(rangeJson);

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return format;
  }

  // Parse compact pattern.
  public static List<CompactPattern> parseCompact(JSONObject compactPatternJson) {
    // Keys look like "4digit": the number before "digit" becomes the digit count. An exception
    // stops the loop and skips sorting, returning the entries added so far.
    List<CompactPattern> compactPatterns = Collections.synchronizedList(new ArrayList<CompactPattern>());
    try {
      for (Iterator<String> keys = compactPatternJson.keys(); keys.hasNext();) {
        String key = keys.next();
        CompactPattern compactPattern = CompactPattern.of(
          Integer.parseInt(key.substring(0, key.indexOf("digit"))),
          compactPatternJson.getJSONObject(key));
        compactPatterns.add(compactPattern);
      }
      Collections.sort(compactPatterns, new CompactComparator());
    } catch (Exception e) {
      e.printStackTrace();
    }

    return compactPatterns;
  }

  private static int countIntegerDigits(String pattern) {
    // Counts placeholders until the second non-digit symbol: "#,##,##0.###" gives 3, "#,##0.###"
    // gives 4.
    int digits = 0;
    char[] chars = pattern.toCharArray();
    int symbolCount = 0;
    for (char c : chars) {
      if (c == '#' || c == '0') {
        digits += 1;
        continue;
      }
      symbolCount += 1;
      if (symbolCount >= 2) {
        break;
      }
    }
    return digits;
  }

  public static class CompactComparator implements Comparator<CompactPattern> {
    @Override
    public int compare(CompactPattern o1, CompactPattern o2) {
      return compareDigits(o1, o2);
    }

    public int compareDigits(CompactPattern o1, CompactPattern o2) {
      // Ascending by digit count, so a 4-digit entry sorts before a 7-digit one.
      return  o1.digits - o2.digits;
    }

  }

}
