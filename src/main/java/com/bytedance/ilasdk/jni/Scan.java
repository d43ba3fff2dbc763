package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's Scan: it recognizes assets with the delegates that decode, compare and locate them.
 */
public class Scan {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Scan(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Scan obj) {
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
        ILASDKDouyinJNI.delete_Scan(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void UpdateAssetCmp(AssetCmpDelegate delegate) {
    ILASDKDouyinJNI.Scan_UpdateAssetCmp(swigCPtr, this, AssetCmpDelegate.getCPtr(delegate), delegate);
  }

  public void UpdateDecodeAsset(DecodeAssetDelegate delegate) {
    ILASDKDouyinJNI.Scan_UpdateDecodeAsset(swigCPtr, this, DecodeAssetDelegate.getCPtr(delegate), delegate);
  }

  public void UpdateExtraFrame(ExtraFrameDelegate delegate) {
    ILASDKDouyinJNI.Scan_UpdateExtraFrame(swigCPtr, this, ExtraFrameDelegate.getCPtr(delegate), delegate);
  }

  public void UpdateReadAssetLatLng(ReadAssetLatLngDelegate delegate) {
    ILASDKDouyinJNI.Scan_UpdateReadAssetLatLng(swigCPtr, this, ReadAssetLatLngDelegate.getCPtr(delegate), delegate);
  }

  public void BeginScan() {
    ILASDKDouyinJNI.Scan_BeginScan(swigCPtr, this);
  }

  /**
   * Starts recognizing assets with the task's config; progress and the finish arrive through the two delegates. Gives
   * the task's id.
   */
  public String CVRecognize(AssetVector assets, ScanTaskConfig config, ScanProgressDelegate progress, ScanFinishDelegate finish) {
    return ILASDKDouyinJNI.Scan_CVRecognize(swigCPtr, this, AssetVector.getCPtr(assets), assets,
        ScanTaskConfig.getCPtr(config), config, ScanProgressDelegate.getCPtr(progress), progress,
        ScanFinishDelegate.getCPtr(finish), finish);
  }
}
