/*
 * Three enum constants, each carrying an int returned by swigValue(); swigToEnum maps an int back
 * to its constant.
 */
package com.bytedance.ilasdk.jni;

@SuppressWarnings({"unchecked", "rawtypes", "removal"})
public enum SearchScence {
  kSearchScenceDefault,
  kSearchScenceUnion,
  kSearchScenceIntersection;

  public final int swigValue() { return swigValue; }

  @SuppressWarnings("unused")
  public static SearchScence swigToEnum(int swigValue) {
    SearchScence[] swigValues   = SearchScence.class.getEnumConstants();
    // Tries the array slot at that index first and then scans all constants. For example, 1 yields
    // kSearchScenceUnion, while 3 or -1 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) return swigValues[swigValue];
    for (SearchScence swigEnum : swigValues) if (swigEnum.swigValue == swigValue) return swigEnum;
    throw new IllegalArgumentException("No enum " + SearchScence.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SearchScence() { this.swigValue = SwigNext.next++; }
  @SuppressWarnings("unused")
  private SearchScence(int swigValue) { this.swigValue = swigValue; SwigNext.next = swigValue + 1; }
  @SuppressWarnings("unused")
  private SearchScence(SearchScence swigEnum) { this.swigValue = swigEnum.swigValue; SwigNext.next = this.swigValue + 1; }
  private final int swigValue;

  @SuppressWarnings("unused")
  private static class SwigNext { private static int next = 0; }
}
