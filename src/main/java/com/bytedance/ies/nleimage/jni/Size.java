/*
 * Owning wrapper for a native size object: the public constructor allocates one and owns it, and
 * delete frees it at most once, then zeroes the pointer.
 */
package com.bytedance.ies.nleimage.jni;

public class Size {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer; when cMemoryOwn is false, this wrapper never frees it.
   */
  protected Size(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_Size(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Size() {
    this(NLEImageSwigJNI.new_Size(), true);
  }

}
