/*
 * Wraps a native filter segment and serves as the parent of the HSL, HDR and figure filter
 * wrappers. It upcasts its pointer for NLESegment and keeps its own pointer and ownership flag.
 * Subclasses call its delete after freeing their own level, and finalize also goes through delete.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentFilter extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentFilter() {
    this(NLEEditorJniJNI.new_NLESegmentFilter(), true);
    MethodCollector.i(15846);
    MethodCollector.o(15846);
  }

  protected NLESegmentFilter(long cPtr, boolean cMemoryOwn) {
    // Subclasses pass their own upcast pointer and always pass true, so this level owns that
    // upcast handle and later frees it.
    super(NLEEditorJniJNI.NLESegmentFilter_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15620);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15620);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15731);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15731);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15758);
    long cPtr = NLEEditorJniJNI.NLESegmentFilter_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15758);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(15900);
    Object tmp = cloneNode();
    MethodCollector.o(15900);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15730);
    delete();
    MethodCollector.o(15730);
  }
}
