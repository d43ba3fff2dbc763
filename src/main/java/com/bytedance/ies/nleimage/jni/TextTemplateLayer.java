/*
 * Subclass of Layer with its own pointer and ownership flag; delete frees the native object behind
 * that pointer when it is held and owned, then hands over to Layer.delete. The protected
 * constructor passes Layer 0L without ownership.
 */
package com.bytedance.ies.nleimage.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextTemplateLayer extends Layer{
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TextTemplateLayer() {
    super(0L, false);
  }

  protected void finalize() {
    MethodCollector.i(34418);
    delete();
    MethodCollector.o(34418);
  }

  /**
   * MethodCollector entry and exit calls with a matching number bracket the body; super.delete
   * runs whether or not this class held a handle.
   */
  @Override
  public synchronized void delete() {
    MethodCollector.i(34482);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_TextTemplateLayer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(34482);
  }

}
