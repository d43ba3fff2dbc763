/*
 * Wraps a native figure-slim filter segment as a Java subclass of NLESegmentFilter. The
 * constructor upcasts the pointer for the filter parent, which upcasts it again for NLESegment, so
 * each level keeps its own handle. Teardown walks the same chain in reverse: this class, then
 * NLESegmentFilter.delete, then NLESegment.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentFigureSlimFilter extends NLESegmentFilter {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentFigureSlimFilter() {
    this(NLEEditorJniJNI.new_NLESegmentFigureSlimFilter(), true);
    MethodCollector.i(15608);
    MethodCollector.o(15608);
  }

  protected NLESegmentFigureSlimFilter(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentFigureSlimFilter_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15604);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15604);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15606);
    // A zero pointer means delete already ran or the wrapper was built with 0; the method then
    // only forwards to the parent.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentFigureSlimFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15606);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15607);
    long cPtr = NLEEditorJniJNI.NLESegmentFigureSlimFilter_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15607);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(15609);
    Object tmp = cloneNode();
    MethodCollector.o(15609);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15605);
    delete();
    MethodCollector.o(15605);
  }
}
