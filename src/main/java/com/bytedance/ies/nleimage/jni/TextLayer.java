/*
 * Subclass of Layer that gives Layer a zero pointer without ownership; its delete frees its own
 * native handle only when one is held and owned, then calls Layer.delete.
 */
package com.bytedance.ies.nleimage.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextLayer extends Layer{
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TextLayer() {
    super(0L, false);
  }

  protected void finalize() {
    MethodCollector.i(34417);
    delete();
    MethodCollector.o(34417);
  }

  /**
   * Entry and exit trace calls under one number wrap the release and the call up to Layer;
   * super.delete runs in either case.
   */
  @Override
  public synchronized void delete() {
    MethodCollector.i(34445);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_TextLayer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(34445);
  }

}
