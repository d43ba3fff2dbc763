/*
 * Lists the model kinds known to the native side. Each constant carries the integer used across
 * the JNI boundary, which can differ from its ordinal because some constants set their value
 * explicitly. swigToEnum maps an integer back to a constant.
 */
package com.bytedance.ilasdk.jni;

public enum ModelType {
  kNodeHubC3_300,
  kTTLeader(2),
  kTTFaceAttributeAge,
  kTTFaceAttributeExp,
  kTTFaceAttributeExtra,
  kTTFaceExtra,
  kTTFace,
  kTTFaceVerify,
  kTTPornClassifier,
  kTTSim,
  kTTAfterEffect,
  kNodeHubClip128,
  kTTC1Small(15),
  kVidaAES;

  public final int swigValue() {
    return swigValue;
  }

  public static ModelType swigToEnum(int swigValue) {
    ModelType[] swigValues = ModelType.class.getEnumConstants();
    // The fast path indexes by ordinal. Values run 0, 2, 3 to 12, 15 and 16. So 0 hits directly,
    // while 3 lands on kTTFaceAttributeExp (value 4) at index 3 and falls to the scan, which
    // returns kTTFaceAttributeAge. The value 1 matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ModelType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ModelType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ModelType() {
    // Takes the running counter and advances it, so a constant without an explicit value gets one
    // more than the constant before it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ModelType(int swigValue) {
    this.swigValue = swigValue;
    // Moves the counter so the following constants continue from here; kTTC1Small(15) makes
    // kVidaAES 16.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ModelType(ModelType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
