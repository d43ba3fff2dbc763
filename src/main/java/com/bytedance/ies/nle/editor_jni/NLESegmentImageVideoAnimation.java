/*
 * Wraps a native image video animation segment as a subclass of NLESegmentVideoAnimation. The
 * pointer is upcast for that parent, and this class separately tracks the original pointer and
 * whether it must free it. delete, called directly or by finalize, releases this level and then
 * the parent's, and copies come back from native code as NLENode objects.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentImageVideoAnimation extends NLESegmentVideoAnimation {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentImageVideoAnimation() {
    this(NLEEditorJniJNI.new_NLESegmentImageVideoAnimation(), true);
    MethodCollector.i(15841);
    MethodCollector.o(15841);
  }

  protected NLESegmentImageVideoAnimation(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentImageVideoAnimation_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15560);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15560);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15738);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is already false when this native free runs, so no later delete can repeat it.
        NLEEditorJniJNI.delete_NLESegmentImageVideoAnimation(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15738);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15827);
    long cPtr = NLEEditorJniJNI.NLESegmentImageVideoAnimation_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15827);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(15910);
    Object tmp = cloneNode();
    MethodCollector.o(15910);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15639);
    delete();
    MethodCollector.o(15639);
  }
}
