/*
 * Lists six scan scenes, passed to native code as integer codes assigned in declaration order from
 * ScanSceneAlbum as 0 to ScanScenePreset as 5. swigValue() gives the code for native calls, and
 * swigToEnum converts a returned code back.
 */
package com.bytedance.ilasdk.jni;

public enum ScanScene {
  ScanSceneAlbum,
  ScanSceneAggregate,
  ScanSceneBeautify,
  ScanScenePicTextTemplate,
  ScanScenePastMemory,
  ScanScenePreset;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Code 3 hits the index lookup and returns ScanScenePicTextTemplate at once. A code outside 0 to
   * 5 fails both the index check and the scan and throws IllegalArgumentException.
   */
  public static ScanScene swigToEnum(int swigValue) {
    ScanScene[] swigValues = ScanScene.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ScanScene swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ScanScene.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ScanScene() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ScanScene(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ScanScene(ScanScene swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
