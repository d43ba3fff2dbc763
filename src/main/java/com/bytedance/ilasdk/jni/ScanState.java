/*
 * Enumerates four scan states, numbered 0 to 3 in declaration order from kInit to kStop, and
 * converts between those codes and the constants for native calls.
 */
package com.bytedance.ilasdk.jni;

public enum ScanState {
  kInit,
  kRuning,
  kPause,
  kStop;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Uses the code as an array index when it matches that constant's value, and otherwise scans all
   * constants. An unmatched code such as -1 throws IllegalArgumentException.
   */
  public static ScanState swigToEnum(int swigValue) {
    ScanState[] swigValues = ScanState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ScanState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ScanState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ScanState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ScanState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ScanState(ScanState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
