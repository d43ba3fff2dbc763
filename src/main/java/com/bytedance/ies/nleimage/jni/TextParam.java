/*
 * Holds a native pointer and an ownership flag; delete releases the native object only when both
 * are set, then zeroes the pointer, and finalize goes through the same path.
 */
package com.bytedance.ies.nleimage.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextParam {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Brackets the call with MethodCollector entry and exit calls that share one number.
   */
  protected void finalize() {
    MethodCollector.i(34416);
    delete();
    MethodCollector.o(34416);
  }

  public synchronized void delete() {
    MethodCollector.i(34481);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_TextParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(34481);
  }

}
