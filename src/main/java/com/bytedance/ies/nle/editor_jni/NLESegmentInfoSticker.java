/*
 * Binds a native info-sticker segment to a Java object under NLESegmentSticker. The instance keeps
 * the pointer and ownership flag it was given and hands an upcast pointer to the parent. delete
 * frees native memory in child-then-parent order, with finalize as the fallback. Cloning is
 * delegated to native code, and the copy is wrapped as an owning NLENode.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentInfoSticker extends NLESegmentSticker {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentInfoSticker() {
    this(NLEEditorJniJNI.new_NLESegmentInfoSticker(), true);
    MethodCollector.i(15912);
    MethodCollector.o(15912);
  }

  protected NLESegmentInfoSticker(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentInfoSticker_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15555);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15555);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15740);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentInfoSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15740);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15829);
    long cPtr = NLEEditorJniJNI.NLESegmentInfoSticker_clone(swigCPtr, this);
    // The copy is wrapped with ownership true, so releasing it is the new NLENode's job, not this
    // wrapper's.
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15829);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(15988);
    Object tmp = cloneNode();
    MethodCollector.o(15988);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15636);
    delete();
    MethodCollector.o(15636);
  }
}
