/*
 * Mirrors a native pixel-format enumeration running from INVALID at -1 to R16Sint at 14, with
 * swigToEnum turning a native integer back into its constant.
 */
package com.bytedance.ilasdk.jni;

public enum AEPixelFormat {
  INVALID(-1),
  RGBA8UNORM(0),
  BGRA8UNORM(1),
  BGR8UNORM(2),
  RGB8UNORM(3),
  GRAY8(4),
  YUV420P(5),
  NV12(6),
  NV21(7),
  RG8UNORM(8),
  RGBA16SFLOAT(9),
  RGBA32SFLOAT(10),
  R32Sfloat(11),
  R32Sint(12),
  R16Sfloat(13),
  R16Sint(14);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because INVALID holds -1 at position 0, each value sits one slot past its number and the
   * indexed check never matches a valid value. For 0, slot 0 holds INVALID (-1), so the scan runs
   * and returns RGBA8UNORM. For 15, slot 15 holds R16Sint (14), the scan finds nothing, and the
   * method throws.
   */
  public static AEPixelFormat swigToEnum(int swigValue) {
    AEPixelFormat[] swigValues = AEPixelFormat.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AEPixelFormat swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AEPixelFormat.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AEPixelFormat() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AEPixelFormat(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AEPixelFormat(AEPixelFormat swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
