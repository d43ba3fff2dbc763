/*
 * Ties a Java object to a native emoji-sticker segment, whose pointer is upcast before
 * NLESegmentSticker receives it. The subclass keeps its own copy of the pointer and ownership
 * flag, so delete frees it here before the sticker parent runs its own release. finalize reuses
 * delete, and clone and cloneNode both yield a natively made NLENode.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLESegmentEmojiSticker extends NLESegmentSticker {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NLESegmentEmojiSticker() {
    this(NLEEditorJniJNI.new_NLESegmentEmojiSticker(), true);
    MethodCollector.i(15934);
    MethodCollector.o(15934);
  }

  protected NLESegmentEmojiSticker(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentEmojiSticker_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(15566);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(15566);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(15762);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native free means a repeated call, already serialised by
        // synchronized, cannot free the same pointer twice.
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentEmojiSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(15762);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(15850);
    long cPtr = NLEEditorJniJNI.NLESegmentEmojiSticker_clone(swigCPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(15850);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(16004);
    Object tmp = cloneNode();
    MethodCollector.o(16004);
    return tmp;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(15650);
    delete();
    MethodCollector.o(15650);
  }
}
