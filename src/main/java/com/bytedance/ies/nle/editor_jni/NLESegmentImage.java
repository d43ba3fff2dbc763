/*
 * Connects a Java object to a native image segment directly under NLESegment. The raw pointer and
 * ownership flag stay in this class, while the parent gets an upcast pointer it treats as owned.
 * delete, shared with finalize, frees this level first and then passes control to NLESegment.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentImage extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentImage() {
    // The public constructor creates a new native object, so this wrapper always owns it.
    this(NLEEditorJniJNI.new_NLESegmentImage(), true);
    MethodCollector.i(15927);
    MethodCollector.o(15927);
  }

  protected NLESegmentImage(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentImage_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15563);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15563);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15755);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentImage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15755);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15843);
    long cPtr = NLEEditorJniJNI.NLESegmentImage_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15843);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(15997);
    Object tmp = cloneNode();
    MethodCollector.o(15997);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15642);
    // delete tolerates earlier explicit calls, so finalizing a wrapper that was already deleted
    // only reaches the parent's delete.
    delete();
    MethodCollector.o(15642);
  }
}
