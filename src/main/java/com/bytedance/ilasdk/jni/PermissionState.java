/*
 * Maps a permission flag between Java and native code as the integers 0 for Disable and 1 for
 * Enable; swigValue gives the integer and swigToEnum turns one back into a constant.
 */
package com.bytedance.ilasdk.jni;

public enum PermissionState {
  Disable(0),
  Enable(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans; swigToEnum(1) returns Enable by index,
   * while swigToEnum(2) fails both and throws IllegalArgumentException.
   */
  public static PermissionState swigToEnum(int swigValue) {
    PermissionState[] swigValues = PermissionState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PermissionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PermissionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PermissionState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PermissionState(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter to value plus one means a constant declared without a value would take
    // the next integer.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PermissionState(PermissionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
