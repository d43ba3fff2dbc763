/*
 * Wraps a native HSL filter segment as an NLESegmentFilter subclass. It holds the pointer it was
 * created with and frees it in delete only when it owns it. The filter parent and NLESegment then
 * release their upcast handles. Cloning asks native code for a copy, which the caller owns through
 * an NLENode.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentHSLFilter extends NLESegmentFilter {
  /**
   * Transient, so Java serialization never carries the native pointer or the ownership flag with
   * the object.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentHSLFilter() {
    this(NLEEditorJniJNI.new_NLESegmentHSLFilter(), true);
    MethodCollector.i(15844);
    MethodCollector.o(15844);
  }

  protected NLESegmentHSLFilter(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentHSLFilter_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15622);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15622);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15733);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentHSLFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15733);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15820);
    long cPtr = NLEEditorJniJNI.NLESegmentHSLFilter_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15820);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(15904);
    Object tmp = cloneNode();
    MethodCollector.o(15904);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15645);
    delete();
    MethodCollector.o(15645);
  }
}
