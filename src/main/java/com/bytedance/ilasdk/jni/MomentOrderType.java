/*
 * Maps native ordering-mode integers to Java constants and back. None of the constants gives a
 * value, so the SwigNext counter numbers them from 0 in declaration order: Default is 0, ASC is 1
 * and VIDA is 2.
 */
package com.bytedance.ilasdk.jni;

public enum MomentOrderType {
  MomentOrderTypeDefault,
  MomentOrderTypeASC,
  MomentOrderTypeVIDA;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first and falls back to a linear scan. For example, 1 hits
   * index 1, which is ASC. A value with no match, such as 3, throws IllegalArgumentException.
   */
  public static MomentOrderType swigToEnum(int swigValue) {
    MomentOrderType[] swigValues = MomentOrderType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MomentOrderType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MomentOrderType.class + " with value " + swigValue);
  }

  private MomentOrderType() {
    this.swigValue = SwigNext.next++;
  }

  private MomentOrderType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private MomentOrderType(MomentOrderType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
