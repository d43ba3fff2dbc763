/*
 * Wrapper that owns a native resource object: the public constructor allocates one and owns it,
 * and the protected constructor wraps a given pointer with the stated ownership.
 */
package com.bytedance.ies.nleimage.jni;

public class Resource {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Resource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0, which is what native calls receive for a null argument.
   */
  protected static long getCPtr(Resource obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_Resource(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Resource() {
    this(NLEImageSwigJNI.new_Resource(), true);
  }

}
