/*
 * Wraps a native TemplateInfo object. The constructors record its pointer and whether this wrapper
 * frees it. delete releases it at most once before passing on to the superclass, and cloneNode
 * returns a native copy.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateInfo extends NLENode {
  private transient long swigPtr;
  private transient boolean owned;

  public TemplateInfo() {
    this(NLETemplateJNI.new_TemplateInfo(), true);
    MethodCollector.i(18409);
    MethodCollector.o(18409);
  }

  protected TemplateInfo(long cPtr, boolean cMemoryOwn) {
    // The superclass always receives the upcast pointer with ownership true; only the owned field
    // here follows cMemoryOwn.
    super(NLETemplateJNI.TemplateInfo_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(18222);
    owned = cMemoryOwn;
    swigPtr = cPtr;
    MethodCollector.o(18222);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(18329);
    if (swigPtr != 0) {
      if (owned) {
        owned = false;
        NLETemplateJNI.delete_TemplateInfo(swigPtr);
      }
      swigPtr = 0;
    }
    super.delete();
    MethodCollector.o(18329);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(18385);
    long cPtr = NLETemplateJNI.TemplateInfo_clone(swigPtr, this);
    // The copy comes back as a base NLENode that owns its pointer; a zero pointer from native code
    // yields null.
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(18385);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(18504);
    Object ret = cloneNode();
    MethodCollector.o(18504);
    return ret;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(18243);
    delete();
    MethodCollector.o(18243);
  }
}
