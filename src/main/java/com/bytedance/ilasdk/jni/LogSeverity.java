/*
 * Maps native log severity codes 0 to 4 to Java constants and back.
 */
package com.bytedance.ilasdk.jni;

public enum LogSeverity {
  kLogDebug(0),
  kLogInfo(1),
  kLogWarn(2),
  kLogError(3),
  kLogFata(4);

  public final int swigValue() {
    return swigValue;
  }

  public static LogSeverity swigToEnum(int swigValue) {
    LogSeverity[] swigValues = LogSeverity.class.getEnumConstants();
    // Here the values equal the ordinals, so a valid code such as 2 resolves through the array
    // index to kLogWarn without a scan. Codes such as 5 or -1 miss both the index check and the
    // scan, so they throw IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LogSeverity swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LogSeverity.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LogSeverity() {
    // No constant uses this constructor. It would take the value one after the previous constant's
    // value.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LogSeverity(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LogSeverity(LogSeverity swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
