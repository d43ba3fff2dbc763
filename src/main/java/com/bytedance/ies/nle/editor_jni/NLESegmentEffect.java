/*
 * Wraps a native effect segment behind a Java handle. The constructors keep the raw pointer and an
 * ownership flag here, while NLESegment receives an upcast pointer. delete releases this level's
 * native object and then the parent's, and finalize sends garbage collection through the same
 * path. Cloning happens on the native side, and the copy comes back as a fresh NLENode.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentEffect extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentEffect() {
    this(NLEEditorJniJNI.new_NLESegmentEffect(), true);
    MethodCollector.i(15978);
    MethodCollector.o(15978);
  }

  protected NLESegmentEffect(long cPtr, boolean cMemoryOwn) {
    // The parent is always told it owns its upcast pointer, whatever cMemoryOwn says; only this
    // level follows the caller's flag.
    super(NLEEditorJniJNI.NLESegmentEffect_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15602);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15602);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15815);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentEffect(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15815);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15898);
    long cPtr = NLEEditorJniJNI.NLESegmentEffect_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15898);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(16045);
    Object tmp = cloneNode();
    MethodCollector.o(16045);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15726);
    delete();
    MethodCollector.o(15726);
  }
}
