/*
 * Mirrors a native aggregation enumeration in which kTime, kLocation and kTag hold 1 to 3.
 * swigToEnum and swigValue convert in both directions.
 */
package com.bytedance.ilasdk.jni;

public enum AggregateType {
  kTime(1),
  kLocation(2),
  kTag(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values start at 1, so the indexed check never matches. For 1, slot 1 holds kLocation (2), so
   * the scan runs and returns kTime. For 3, the length check fails before the scan. For 0, the
   * scan finds nothing and the method throws.
   */
  public static AggregateType swigToEnum(int swigValue) {
    AggregateType[] swigValues = AggregateType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AggregateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AggregateType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AggregateType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AggregateType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AggregateType(AggregateType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
