/*
 * Maps native video source codes to Java constants, with MEDIA as 1 and CAMERA as 2; swigToEnum
 * turns a code back into its constant.
 */
package com.bytedance.ies.nle.editor_jni;

public enum VideoSourceType {
  MEDIA(1), CAMERA(2);
  
  private final int swigValue;
  
  VideoSourceType() {
    this.swigValue = Counter.next++;
  }
  
  private VideoSourceType(int value) {
    this.swigValue = value;
    // Sets the code that a later constant declared without a value would take.
    Counter.next = value + 1;
  }
  
  private VideoSourceType(VideoSourceType other) {
    this.swigValue = other.swigValue;
    Counter.next = this.swigValue + 1;
  }
  
  public static VideoSourceType swigToEnum(int value) {
    VideoSourceType[] types = VideoSourceType.class.getEnumConstants();
    // The fast path assumes a constant's code equals its index. Here swigToEnum(1) finds CAMERA,
    // whose code is 2, at index 1, so it falls back to the scan.
    if (value < types.length && value >= 0 && types[value].swigValue == value)
      return types[value]; 
    for (VideoSourceType type : types) {
      if (type.swigValue == value)
        return type; 
    } 
    // Codes with no constant, such as 0 or 3, throw.
    throw new IllegalArgumentException("No enum " + VideoSourceType.class + " with value " + value);
  }
  
  public final int swigValue() {
    return this.swigValue;
  }
  
  // Value handed to the next constant declared without an explicit value.
  private static class Counter {
    private static int next;
  }
}
