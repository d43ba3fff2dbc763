/*
 * Mirrors a native flip-mode enumeration. Each constant carries the integer the native side uses,
 * swigValue reads that integer back, and swigToEnum maps an integer to its constant.
 */
package com.bytedance.ilasdk.jni;

public enum AEFlipMode {
  FLIP_NONE(0),
  FLIP_VERTICAL(1),
  FLIP_HORIZONAL(2),
  FLIP_BOTH(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Here the values 0 to 3 equal the ordinals, so valid input returns from the indexed check. A
   * value such as 5 fails the length test, the scan finds no match, and the method throws.
   */
  public static AEFlipMode swigToEnum(int swigValue) {
    AEFlipMode[] swigValues = AEFlipMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AEFlipMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AEFlipMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AEFlipMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AEFlipMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AEFlipMode(AEFlipMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
