/*
 * Maps native integer codes to Java constants for kinds of time cluster. Each constant takes the
 * next integer from a shared counter, so the seven constants get 0 through 6 in declaration order.
 */
package com.bytedance.ilasdk.jni;

public enum TimeClusterType {
  kRecentDays,
  kYearsAgo,
  kSeason,
  kXXXXYearsXMonth,
  kFestival,
  kWeekend,
  kYeasAgoToday;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, which hits when codes match declaration positions, so
   * 3 returns kXXXXYearsXMonth directly. Otherwise it scans every constant, and it throws
   * IllegalArgumentException for a code that no constant holds, such as 7 or -1.
   */
  public static TimeClusterType swigToEnum(int swigValue) {
    TimeClusterType[] swigValues = TimeClusterType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TimeClusterType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TimeClusterType.class + " with value " + swigValue);
  }

  /**
   * The counter sits in a nested class because an enum constructor cannot read the enum's own
   * non-constant static fields.
   */
  private TimeClusterType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Resets the counter to the given code plus one, so any later constant that takes no code
   * continues from it.
   */
  private TimeClusterType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private TimeClusterType(TimeClusterType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
