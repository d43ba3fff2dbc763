/*
 * Holds one range form as a short and a long pattern string, empty unless set.
 */
package com.bytedance.android.infra.bddigit.api.obj;

public class RangePattern {
  public String shortPattern = "";
  public String longPattern = "";

  public RangePattern(){}

  public RangePattern(String shortPattern, String longPattern) {
    this.shortPattern = shortPattern;
    this.longPattern = longPattern;
  }
}
