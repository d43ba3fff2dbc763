/*
 * Wraps a native pair holding a String and a ModelNameInfoVector, reading and writing both fields
 * through ILASDKDouyinJNI and freeing the pair on delete or finalization when it is owned.
 */
package com.bytedance.ilasdk.jni;

public class StringModelNameInfoVectorPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringModelNameInfoVectorPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringModelNameInfoVectorPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the address with ownership cleared first, so delete only zeroes the field; it throws
   * if the pair was not owned.
   */
  protected static long swigRelease(StringModelNameInfoVectorPair obj) {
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
   * Repeatable: once the address is 0, later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringModelNameInfoVectorPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings({"deprecation", "removal"})
  @Override
  protected void finalize() {
    delete();
  }

  public void setFirst(String value) {
    ILASDKDouyinJNI.StringModelNameInfoVectorPair_first_set(swigCPtr, this, value);
  }

  public String getFirst() {
    return ILASDKDouyinJNI.StringModelNameInfoVectorPair_first_get(swigCPtr, this);
  }

  /**
   * Passes both the vector's native address and the vector object to the native setter.
   */
  public void setSecond(ModelNameInfoVector value) {
    ILASDKDouyinJNI.StringModelNameInfoVectorPair_second_set(swigCPtr, this, ModelNameInfoVector.getCPtr(value), value);
  }

  /**
   * Returns null for an address of 0. Otherwise the wrapper is built with the ownership flag set
   * to false, unlike the owning constructors of this class.
   */
  public ModelNameInfoVector getSecond() {
    long cPtr = ILASDKDouyinJNI.StringModelNameInfoVectorPair_second_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ModelNameInfoVector(cPtr, false);
  }

  public StringModelNameInfoVectorPair() {
    this(ILASDKDouyinJNI.new_StringModelNameInfoVectorPair__SWIG_0(), true);
  }

  public StringModelNameInfoVectorPair(String first, ModelNameInfoVector second) {
    this(ILASDKDouyinJNI.new_StringModelNameInfoVectorPair__SWIG_1(first, ModelNameInfoVector.getCPtr(second), second), true);
  }

  /**
   * Copies from other's native address, which is 0 when other is null; the new pair is owned.
   */
  public StringModelNameInfoVectorPair(StringModelNameInfoVectorPair other) {
    this(ILASDKDouyinJNI.new_StringModelNameInfoVectorPair__SWIG_2(StringModelNameInfoVectorPair.getCPtr(other), other), true);
  }

}
