/*
 * Holds a native effect-sticker segment for Java, storing the pointer and whether this wrapper
 * must free it. Teardown runs from delete or finalize and frees this level before NLESegment.
 * Copies come back from the native side as owning NLENode objects.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentEffectSticker extends NLESegment {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentEffectSticker() {
    this(NLEEditorJniJNI.new_NLESegmentEffectSticker(), true);
  }

  protected NLESegmentEffectSticker(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentEffectSticker_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15603);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15603);
  }

  protected static long getCPtr(NLESegmentEffectSticker obj) {
    // Null yields 0; otherwise the raw pointer is returned, which is also 0 once delete has run.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentEffectSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public NLENode cloneNode() {
    long cPtr = NLEEditorJniJNI.NLESegmentEffectSticker_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  @Override
  public Object clone() {
    return cloneNode();
  }

  @Override
  protected void finalize() {
    delete();
  }
}
