/*
 * Provides the Java handle for a native HDR filter segment under NLESegmentFilter. Construction
 * passes a chain of two upcast pointers up to NLESegment, and release runs back down that chain
 * through delete. Because delete is synchronized, teardown from user code and from the finalizer
 * thread cannot run at the same time.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentHDRFilter extends NLESegmentFilter {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentHDRFilter() {
    this(NLEEditorJniJNI.new_NLESegmentHDRFilter(), true);
    MethodCollector.i(15929);
    MethodCollector.o(15929);
  }

  protected NLESegmentHDRFilter(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentHDRFilter_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15565);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15565);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15757);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentHDRFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15757);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15845);
    // The wrapper itself is passed to the native clone along with its pointer. A 0 result yields
    // null rather than an empty node.
    long cPtr = NLEEditorJniJNI.NLESegmentHDRFilter_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15845);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(15981);
    Object tmp = cloneNode();
    MethodCollector.o(15981);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15646);
    delete();
    MethodCollector.o(15646);
  }
}
