/*
 * Subclass of Layer whose teardown releases its own handle when it is held and owned, then always
 * delegates to Layer.delete; the protected constructor hands Layer a zero pointer with no
 * ownership.
 */
package com.bytedance.ies.nleimage.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StickerLayer extends Layer{
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected StickerLayer() {
    super(0L, false);
  }

  protected void finalize() {
    MethodCollector.i(34385);
    delete();
    MethodCollector.o(34385);
  }

  /**
   * MethodCollector calls with one shared number bracket the body, so the trace covers both the
   * native release and super.delete.
   */
  @Override
  public synchronized void delete() {
    MethodCollector.i(34414);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_StickerLayer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(34414);
  }

}
