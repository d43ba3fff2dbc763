/*
 * Keeps a raw native address for subclasses; getCPtr turns a null handle into 0 instead of
 * failing.
 */
package com.bytedance.ies.nle.editor_jni;

public class NativeHandle {
  private transient long swigCPtr;
  
  protected NativeHandle() {
    this.swigCPtr = 0L;
  }
  
  protected NativeHandle(long pointer, boolean ownsMemory) {
    this.swigCPtr = pointer;
  }
  
  protected static long getCPtr(NativeHandle handle) {
    return (handle == null) ? 0L : handle.swigCPtr;
  }
}
