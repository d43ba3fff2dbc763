/*
 * Maps native integer codes to the three kinds of value a ValueWrapper holds. The constants take
 * 0, 1 and 2 from a shared counter in declaration order.
 */
package com.bytedance.ilasdk.jni;

public enum ValueType {
  kValueFloat,
  kValueInt,
  kValueString;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Checks the code as an index first, so 2 returns kValueString at once. Otherwise it scans every
   * constant, and it throws IllegalArgumentException for a code such as 3.
   */
  public static ValueType swigToEnum(int swigValue) {
    ValueType[] swigValues = ValueType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ValueType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ValueType.class + " with value " + swigValue);
  }

  /**
   * The counter lives in a nested class because enum constructors cannot read the enum's
   * non-constant statics.
   */
  private ValueType() {
    this.swigValue = SwigNext.next++;
  }

  private ValueType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private ValueType(ValueType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
