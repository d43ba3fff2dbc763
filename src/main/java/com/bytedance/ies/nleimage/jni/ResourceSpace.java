/*
 * Enum of three resource spaces with explicit native codes 0 to 2; swigValue() returns the code
 * and swigToEnum maps a code back to its constant.
 */
package com.bytedance.ies.nleimage.jni;

public enum ResourceSpace {
  kResourceSpaceRetouch(0),
  kResourceSpaceD(1),
  kResourceSpaceT(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Here codes equal array positions, so swigToEnum(2) returns kResourceSpaceT from the direct
   * index check. A code of 3 fails the bounds test, matches nothing in the scan, and throws.
   */
  public static ResourceSpace swigToEnum(int swigValue) {
    ResourceSpace[] swigValues = ResourceSpace.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ResourceSpace swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ResourceSpace.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ResourceSpace() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Besides storing the code, this moves the shared counter to code plus one, so a later constant
   * built without an argument would take the next number.
   */
  @SuppressWarnings("unused")
  private ResourceSpace(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ResourceSpace(ResourceSpace swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested holder because an enum constructor may not read the enum's own
   * mutable static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
