/*
 * Holds a native image-sticker segment for Java beneath NLESegmentSticker. The constructor stores
 * its pointer and ownership flag and gives the sticker parent an upcast pointer. delete clears
 * this level and continues up the hierarchy, and finalize reuses it. clone and cloneNode produce
 * the same kind of natively created, owned NLENode.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentImageSticker extends NLESegmentSticker {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentImageSticker() {
    this(NLEEditorJniJNI.new_NLESegmentImageSticker(), true);
    MethodCollector.i(15926);
    MethodCollector.o(15926);
  }

  protected NLESegmentImageSticker(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentImageSticker_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15562);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15562);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15754);
    if (swigCPtr != 0) {
      // Only an owning wrapper frees native memory; a borrowed one (cMemoryOwn false) just drops
      // its pointer.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentImageSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs even when this level had nothing to free, so the parent's delete is always
    // reached.
    super.delete();
    MethodCollector.o(15754);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15842);
    long cPtr = NLEEditorJniJNI.NLESegmentImageSticker_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15842);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(15996);
    Object tmp = cloneNode();
    MethodCollector.o(15996);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15641);
    delete();
    MethodCollector.o(15641);
  }
}
