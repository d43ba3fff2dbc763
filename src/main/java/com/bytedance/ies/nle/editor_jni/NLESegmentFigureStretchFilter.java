/*
 * Exposes a native figure-stretch filter segment through NLESegmentFilter. The wrapper stores the
 * pointer it was built with and a flag saying whether it must free it, while the parent gets an
 * upcast pointer it always treats as owned. delete, also reached from finalize, frees in
 * child-to-parent order, and cloning returns a native copy.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentFigureStretchFilter extends NLESegmentFilter {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentFigureStretchFilter() {
    this(NLEEditorJniJNI.new_NLESegmentFigureStretchFilter(), true);
    MethodCollector.i(15932);
    MethodCollector.o(15932);
  }

  protected NLESegmentFigureStretchFilter(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentFigureStretchFilter_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15618);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15618);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15816);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentFigureStretchFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15816);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15899);
    long cPtr = NLEEditorJniJNI.NLESegmentFigureStretchFilter_clone(swigCPtr, this);
    // A zero result from the native clone becomes null. Any other pointer is wrapped as an NLENode
    // that owns the copy, not as this subclass.
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15899);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(16002);
    Object tmp = cloneNode();
    MethodCollector.o(16002);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15728);
    delete();
    MethodCollector.o(15728);
  }
}
