/*
 * Binds a Java object to a native GIF segment. It passes an upcast pointer to NLESegment and keeps
 * the original pointer and its ownership flag here. delete frees this level before the parent, and
 * finalize calls it so that garbage collection triggers the same release.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentGIF extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentGIF() {
    this(NLEEditorJniJNI.new_NLESegmentGIF(), true);
    MethodCollector.i(15979);
    MethodCollector.o(15979);
  }

  protected NLESegmentGIF(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentGIF_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15621);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15621);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15819);
    // Trace: with an owned pointer, the first call frees it and sets it to 0; a second call skips
    // both branches and goes straight to super.delete().
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentGIF(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15819);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15902);
    long cPtr = NLEEditorJniJNI.NLESegmentGIF_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15902);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(16047);
    Object tmp = cloneNode();
    MethodCollector.o(16047);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15732);
    delete();
    MethodCollector.o(15732);
  }
}
