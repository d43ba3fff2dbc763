/*
 * Maps native search label types to Java constants and back. Each constant stores its native
 * integer, here 0 to 8 in declaration order, since every constant uses the no-argument
 * constructor.
 */
package com.bytedance.ilasdk.jni;

public enum SearchLabelType {
  kSearchLabelTypeDefault,
  kSearchLabelTypeText,
  kSearchLabelTypeTag,
  kSearchLabelTypeClip128,
  kSearchLabelTypeTime,
  kSearchLabelTypeAddress,
  kSearchLabelTypeSeason,
  kSearchLabelTypeFestival,
  kSearchLabelTypeFormat;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example 3 finds kSearchLabelTypeClip128 in slot 3 directly, while 9 is past the nine
   * slots, matches no constant in the scan and throws IllegalArgumentException.
   */
  public static SearchLabelType swigToEnum(int swigValue) {
    SearchLabelType[] swigValues = SearchLabelType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SearchLabelType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SearchLabelType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SearchLabelType() {
    // Takes the shared counter and advances it, so the next constant gets the following value.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SearchLabelType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SearchLabelType(SearchLabelType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
