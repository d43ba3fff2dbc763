/*
 * Wraps a native record that holds two maps from int to a string vector, one of included tags and
 * one of excluded tags. The getters hand back wrappers that never free the map. The setters pass
 * the given map's native pointer along with the Java object. A wrapper from the public constructor
 * owns its record, and delete or the finalizer frees it.
 */
package com.bytedance.ilasdk.jni;

public class MomentTagItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MomentTagItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MomentTagItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pointer to a caller who becomes responsible for it, and leaves this wrapper
   * empty. Ownership is cleared before delete, so delete only zeroes the pointer. A null object
   * returns 0, and a wrapper that does not own its record throws.
   */
  protected static long swigRelease(MomentTagItem obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_MomentTagItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setExclude_tag_(IntVectorStringMap value) {
    ILASDKDouyinJNI.MomentTagItem_exclude_tag__set(swigCPtr, this, IntVectorStringMap.getCPtr(value), value);
  }

  /**
   * The wrapper is built with owning set to false, so deleting it never frees the map. A zero
   * pointer yields null.
   */
  public IntVectorStringMap getExclude_tag_() {
    long cPtr = ILASDKDouyinJNI.MomentTagItem_exclude_tag__get(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVectorStringMap(cPtr, false);
  }

  public void setInclude_tag_(IntVectorStringMap value) {
    ILASDKDouyinJNI.MomentTagItem_include_tag__set(swigCPtr, this, IntVectorStringMap.getCPtr(value), value);
  }

  public IntVectorStringMap getInclude_tag_() {
    long cPtr = ILASDKDouyinJNI.MomentTagItem_include_tag__get(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVectorStringMap(cPtr, false);
  }

  public MomentTagItem() {
    this(ILASDKDouyinJNI.new_MomentTagItem(), true);
  }

}
