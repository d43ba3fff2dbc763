/*
 * Enum with two constants, each carrying an integer code for the native side; swigValue() returns
 * the code, and swigToEnum maps a code back by checking the array slot at that index first, then
 * scanning.
 */
package com.bytedance.ies.nleimage.jni;

public enum Orientation {
  Vertical,
  Horizontal;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Vertical gets 0 and Horizontal gets 1 from the no-argument constructor, so swigToEnum(1)
   * returns through the direct slot check. A code such as 2 or -1 fails both checks and throws
   * IllegalArgumentException.
   */
  public static Orientation swigToEnum(int swigValue) {
    Orientation[] swigValues = Orientation.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Orientation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Orientation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Orientation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Orientation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Orientation(Orientation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Java bars an enum constructor from reading the enum's own non-constant static fields, so the
   * running counter lives in this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
