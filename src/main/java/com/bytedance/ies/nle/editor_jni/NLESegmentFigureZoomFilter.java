/*
 * Represents a native figure-zoom filter segment on the Java side, one level below
 * NLESegmentFilter. Each instance holds at most one native object at this level, released by
 * delete or by the finalizer. Copies are built natively and come back as plain NLENode wrappers.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentFigureZoomFilter extends NLESegmentFilter {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentFigureZoomFilter() {
    this(NLEEditorJniJNI.new_NLESegmentFigureZoomFilter(), true);
    MethodCollector.i(15931);
    MethodCollector.o(15931);
  }

  protected NLESegmentFigureZoomFilter(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentFigureZoomFilter_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15619);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15619);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15817);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentFigureZoomFilter(swigCPtr);
      }
      // Zeroing the pointer even when it is not owned stops later calls, including the
      // finalizer's, from touching it again.
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15817);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15848);
    long cPtr = NLEEditorJniJNI.NLESegmentFigureZoomFilter_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15848);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(16000);
    // The result is a plain NLENode, so casting it to NLESegmentFigureZoomFilter throws
    // ClassCastException; cast it to NLENode instead.
    Object tmp = cloneNode();
    MethodCollector.o(16000);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15729);
    delete();
    MethodCollector.o(15729);
  }
}
