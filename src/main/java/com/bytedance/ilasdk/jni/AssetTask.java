package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's AssetTask (one asset queued for a scan); its fields live in native memory.
 */
public class AssetTask {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AssetTask(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AssetTask obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_AssetTask(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** The task's asset, or null when it has none. */
  public Asset getAsset_() {
    long cPtr = ILASDKDouyinJNI.AssetTask_asset__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Asset(cPtr, false);
  }
}
