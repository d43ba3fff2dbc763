/*
 * Lets a Java object act as the native decode delegate. The constructor creates the native
 * delegate and links it to this instance. DecodeAsset sends paths, the media type, model and
 * strategy lists, and frame settings to native code and wraps the decoded image buffers it
 * returns. Ownership can be moved between the Java and native sides with swigReleaseOwnership and
 * swigTakeOwnership.
 */
package com.bytedance.ilasdk.jni;

public class DecodeAssetDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected DecodeAssetDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DecodeAssetDelegate obj) {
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
        ILASDKDouyinJNI.delete_DecodeAssetDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DecodeAssetDelegate() {
    this(ILASDKDouyinJNI.new_DecodeAssetDelegate(), true);
    // The connection runs only after the native object exists, because it needs swigCPtr; it ties
    // native calls back to this Java object.
    ILASDKDouyinJNI.DecodeAssetDelegate_director_connect(this, swigCPtr, true, true);
  }

  public DecodeImageBufferVector DecodeAsset(String local_path, String cache_path, AssetMediaType asset_type, LongVector modelTypes, LongVector decode_strategies, int decodeFrameCount, int decodeFrameInterval, boolean cutFirstFrame) {
      // The result is wrapped as owned without a check for 0, so the returned vector's wrapper
      // frees the decoded buffers.
      return new DecodeImageBufferVector(ILASDKDouyinJNI.DecodeAssetDelegate_DecodeAsset(swigCPtr, this, local_path, cache_path, asset_type.swigValue(), LongVector.getCPtr(modelTypes), modelTypes, LongVector.getCPtr(decode_strategies), decode_strategies, decodeFrameCount, decodeFrameInterval, cutFirstFrame), true);
  }

  public void swigReleaseOwnership() {
    // The Java flag is cleared first, then the native side is told, so neither delete nor finalize
    // frees an object that native code now owns.
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.DecodeAssetDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.DecodeAssetDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete only clears the address and leaves the native object
    // alive.
    swigSetCMemOwn(false);
    delete();
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
