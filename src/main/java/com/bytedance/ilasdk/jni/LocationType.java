/*
 * Maps native location-level codes, spaced by 10 from kUnknown at 0 to kAOI at 80, to Java
 * constants and back.
 */
package com.bytedance.ilasdk.jni;

public enum LocationType {
  kUnknown(0),
  kContinent(10),
  kCountry(20),
  kSubdivision(30),
  kCity(40),
  kDistrict(50),
  kTown(60),
  kPlace(70),
  kAOI(80);

  public final int swigValue() {
    return swigValue;
  }

  public static LocationType swigToEnum(int swigValue) {
    LocationType[] swigValues = LocationType.class.getEnumConstants();
    // The fast path indexes the array by value and then checks for a match. For example, 0 hits
    // kUnknown directly. 40 is past the 9 constants, so it falls through to the scan, which finds
    // kCity. An unmatched value such as 15 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LocationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LocationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LocationType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LocationType(int swigValue) {
    this.swigValue = swigValue;
    // Sets the next implicit value to one past this explicit one. Every constant here passes an
    // explicit value.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LocationType(LocationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
