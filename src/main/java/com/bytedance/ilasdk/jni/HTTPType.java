/*
 * Mirrors a native two-value enum. POST and GET use the no-argument constructor, which takes
 * SwigNext.next in turn, so POST is 0 and GET is 1; swigToEnum maps those ints back to the
 * constants.
 */
package com.bytedance.ilasdk.jni;

public enum HTTPType {
  POST,
  GET;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For 1, index 1 holds GET with value 1, so it returns at once; for 2, no constant matches and
   * IllegalArgumentException is thrown.
   */
  public static HTTPType swigToEnum(int swigValue) {
    HTTPType[] swigValues = HTTPType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (HTTPType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + HTTPType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private HTTPType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private HTTPType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private HTTPType(HTTPType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
