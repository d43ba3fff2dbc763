/*
 * Status codes IDLE, SUCCESS, FAILURE and CANCEL as the integers 0 to 3, converted to and from
 * native code with swigValue and swigToEnum.
 */
package com.bytedance.ilasdk.jni;

public enum RequestAction {
  IDLE(0),
  SUCCESS(1),
  FAILURE(2),
  CANCEL(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because each value equals its position, the index check answers directly, e.g. 3 gives CANCEL;
   * -1 fails it, finds nothing in the scan, and throws.
   */
  public static RequestAction swigToEnum(int swigValue) {
    RequestAction[] swigValues = RequestAction.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RequestAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RequestAction.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RequestAction() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RequestAction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RequestAction(RequestAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
