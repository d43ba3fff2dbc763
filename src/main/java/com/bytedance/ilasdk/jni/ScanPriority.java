/*
 * Maps native scan priority codes to Java constants and back. Constants take their codes from
 * SwigNext in declaration order, so kScanPriDefault is 0 and kScanPriHeight is 1. swigValue()
 * supplies the code for native calls, and swigToEnum turns a returned code back into a constant.
 */
package com.bytedance.ilasdk.jni;

public enum ScanPriority {
  kScanPriDefault,
  kScanPriHeight;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first and falls back to a linear scan. An unknown code such
   * as 5 throws IllegalArgumentException.
   */
  public static ScanPriority swigToEnum(int swigValue) {
    ScanPriority[] swigValues = ScanPriority.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ScanPriority swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ScanPriority.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ScanPriority() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ScanPriority(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ScanPriority(ScanPriority swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
