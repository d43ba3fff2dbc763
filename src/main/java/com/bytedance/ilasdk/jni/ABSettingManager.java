/*
 * Exposes the native settings manager to Java. instance wraps a native pointer without owning it,
 * and each query method forwards that pointer to the native bridge and returns its boolean, int or
 * wrapper result. There is no finalizer, so dropping a wrapper leaves the native object untouched.
 * After delete the pointer is 0, and any later query passes that zero pointer.
 */
package com.bytedance.ilasdk.jni;

public class ABSettingManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ABSettingManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ABSettingManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the raw pointer over to a new owner. It throws if this wrapper does not own the memory;
   * otherwise it clears the flag so the following delete only zeroes the pointer, and returns the
   * old value. A null argument gives 0. Wrappers made by instance() start unowned, so for them
   * this throws.
   */
  protected static long swigRelease(ABSettingManager obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * An owned wrapper cannot be destroyed from Java. The flag is cleared and the exception is
   * thrown before the pointer is zeroed, so the wrapper still holds its pointer after the throw.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each call allocates a new Java wrapper marked as not owning the pointer. Such a wrapper can be
   * dropped, or deleted, without freeing the native object.
   */
  public static ABSettingManager instance() {
    return new ABSettingManager(ILASDKDouyinJNI.ABSettingManager_instance(), false);
  }

  public boolean AllTaskPauseReleaseBach() {
    return ILASDKDouyinJNI.ABSettingManager_AllTaskPauseReleaseBach(swigCPtr, this);
  }

  public boolean BeginScanOptimize() {
    return ILASDKDouyinJNI.ABSettingManager_BeginScanOptimize(swigCPtr, this);
  }

  /**
   * A null delegate is passed to the native side as pointer 0.
   */
  public void Delegate(ABSettingDelegate delegate) {
    ILASDKDouyinJNI.ABSettingManager_Delegate(swigCPtr, this, ABSettingDelegate.getCPtr(delegate), delegate);
  }

  public boolean EnableABReversal() {
    return ILASDKDouyinJNI.ABSettingManager_EnableABReversal(swigCPtr, this);
  }

  public boolean EnableFaceCluster() {
    return ILASDKDouyinJNI.ABSettingManager_EnableFaceCluster(swigCPtr, this);
  }

  public boolean EnableFindResourceOptimize() {
    return ILASDKDouyinJNI.ABSettingManager_EnableFindResourceOptimize(swigCPtr, this);
  }

  public boolean EnableNewTokenizer() {
    return ILASDKDouyinJNI.ABSettingManager_EnableNewTokenizer(swigCPtr, this);
  }

  public boolean EnableRequestSplitTextServerFailedReturnEmptySearchResult() {
    return ILASDKDouyinJNI.ABSettingManager_EnableRequestSplitTextServerFailedReturnEmptySearchResult(swigCPtr, this);
  }

  public boolean EnableSearchAoi() {
    return ILASDKDouyinJNI.ABSettingManager_EnableSearchAoi(swigCPtr, this);
  }

  public boolean EnableSearchResultOptimize() {
    return ILASDKDouyinJNI.ABSettingManager_EnableSearchResultOptimize(swigCPtr, this);
  }

  public int ExtractMaxFaceLimit() {
    return ILASDKDouyinJNI.ABSettingManager_ExtractMaxFaceLimit(swigCPtr, this);
  }

  public int FaceClusterMaxLimit() {
    return ILASDKDouyinJNI.ABSettingManager_FaceClusterMaxLimit(swigCPtr, this);
  }

  public SearchFilterStrategyVector GetSearchFilterStrategy() {
    // Unlike instance(), this creates the vector wrapper as owner of the returned native memory.
    return new SearchFilterStrategyVector(ILASDKDouyinJNI.ABSettingManager_GetSearchFilterStrategy(swigCPtr, this), true);
  }

  /**
   * The result is written into the caller's ValueWrapper instead of being returned.
   */
  public void GetSetting(ValueWrapper result) {
    ILASDKDouyinJNI.ABSettingManager_GetSetting(swigCPtr, this, ValueWrapper.getCPtr(result), result);
  }

  public int LongitudeLimitSize() {
    return ILASDKDouyinJNI.ABSettingManager_LongitudeLimitSize(swigCPtr, this);
  }

  public boolean PastMemoryV2() {
    return ILASDKDouyinJNI.ABSettingManager_PastMemoryV2(swigCPtr, this);
  }

  public int ScanLimitSize() {
    return ILASDKDouyinJNI.ABSettingManager_ScanLimitSize(swigCPtr, this);
  }

  public boolean ThreadPoolInitOption() {
    return ILASDKDouyinJNI.ABSettingManager_ThreadPoolInitOption(swigCPtr, this);
  }

}
