/*
 * Maps native moment-kind integers to Java constants and back. Each constant gives an explicit
 * value, and the values are sparse: 0 and then 4 through 8. Array position therefore differs from
 * value for every constant except the first.
 */
package com.bytedance.ilasdk.jni;

public enum MomentType {
  MomentTypeDefault(0),
  MomentTypeTagVidaWeight(4),
  MomentTypeAddrStory(5),
  MomentTypeAddrStoryOneDay(6),
  MomentTypeAddrStoryDiffDay(7),
  MomentTypeAddrStoryTravel(8);

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * The index shortcut only succeeds for 0. For 4, index 4 holds AddrStoryDiffDay, whose value is
   * 7, so the scan runs and finds TagVidaWeight. A value of 9 is out of range, is not found by the
   * scan, and throws.
   */
  public static MomentType swigToEnum(int swigValue) {
    MomentType[] swigValues = MomentType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MomentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MomentType.class + " with value " + swigValue);
  }

  private MomentType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Setting next to one past this value would let a later constant with no value continue the
   * sequence from here.
   */
  private MomentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private MomentType(MomentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
