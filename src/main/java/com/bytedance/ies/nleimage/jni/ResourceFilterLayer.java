/*
 * Subclass of Layer whose teardown releases its own native handle when it is held and owned, then
 * passes to Layer.delete; the protected constructor gives Layer a zero pointer without ownership.
 */
package com.bytedance.ies.nleimage.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResourceFilterLayer extends Layer{
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ResourceFilterLayer() {
    super(0L, false);
  }

  protected void finalize() {
    MethodCollector.i(34410);
    delete();
    MethodCollector.o(34410);
  }

  /**
   * MethodCollector entry and exit calls that share one number bracket the body. super.delete runs
   * even when no own handle is held.
   */
  @Override
  public synchronized void delete() {
    MethodCollector.i(34474);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_ResourceFilterLayer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(34474);
  }

}
