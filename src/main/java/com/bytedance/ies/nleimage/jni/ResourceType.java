/*
 * Enum of ten resource kinds with explicit native codes 0 through 9; swigValue() returns the code,
 * and swigToEnum turns a code back into a constant, throwing for unknown codes.
 */
package com.bytedance.ies.nleimage.jni;

public enum ResourceType {
  kResourceTypeFile(0),
  kResourceTypeLoki(1),
  kResourceTypeYiKai(2),
  kResourceTypePlay(3),
  kResourceTypeFont(4),
  kResourceTypeImageGraffiti(5),
  kResourceTypePlaceholder(6),
  kResourceTypeEmbedded(7),
  kResourceTypeCutout(8),
  kResourceTypeAlgorithm(9);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The constants are declared in code order, so the slot at the code index is the answer: 7 gives
   * kResourceTypeEmbedded. A failed slot check falls back to scanning every constant, and only a
   * code that matches none, such as 10 or -1, throws.
   */
  public static ResourceType swigToEnum(int swigValue) {
    ResourceType[] swigValues = ResourceType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ResourceType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ResourceType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ResourceType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Records the explicit code and moves the shared counter past it, so the last constant, 9,
   * leaves the counter at 10.
   */
  @SuppressWarnings("unused")
  private ResourceType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ResourceType(ResourceType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested holder for the counter, needed because an enum constructor cannot reach the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
