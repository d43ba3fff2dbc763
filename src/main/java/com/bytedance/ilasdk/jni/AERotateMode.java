/*
 * Mirrors a native rotation enumeration with four clockwise steps numbered 0 to 3, and converts
 * between the constants and their native integers.
 */
package com.bytedance.ilasdk.jni;

public enum AERotateMode {
  ROTATE_CW_0(0),
  ROTATE_CW_90(1),
  ROTATE_CW_180(2),
  ROTATE_CW_270(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values 0 to 3 sit at matching ordinals, so valid input returns from the indexed check. Any
   * other value falls through to the scan and throws.
   */
  public static AERotateMode swigToEnum(int swigValue) {
    AERotateMode[] swigValues = AERotateMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AERotateMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AERotateMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AERotateMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AERotateMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AERotateMode(AERotateMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested holder because enum constructors may not read the enum's own
   * non-constant static fields. The int constructor sets next to value + 1, so a constant declared
   * without a value would take the following integer.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
