/*
 * Wraps a native TemplateConfig object for Java code. The constructors store its pointer and
 * ownership flag, and delete frees it at most once. cloneNode hands back a native copy as a plain
 * NLENode.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateConfig extends NLENode {
  private transient long swigPtr;
  private transient boolean owned;

  public TemplateConfig() {
    this(NLETemplateJNI.new_TemplateConfig(), true);
    MethodCollector.i(18563);
    MethodCollector.o(18563);
  }

  /**
   * The superclass always gets the upcast pointer marked as owned, whatever cMemoryOwn says; the
   * owned flag here only decides whether delete frees swigPtr itself.
   */
  protected TemplateConfig(long cPtr, boolean cMemoryOwn) {
    super(NLETemplateJNI.TemplateConfig_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(18219);
    owned = cMemoryOwn;
    swigPtr = cPtr;
    MethodCollector.o(18219);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(18380);
    // Zeroing swigPtr makes repeat calls, including the one from finalize, skip the native free
    // while still reaching super.delete.
    if (swigPtr != 0) {
      if (owned) {
        owned = false;
        NLETemplateJNI.delete_TemplateConfig(swigPtr);
      }
      swigPtr = 0;
    }
    super.delete();
    MethodCollector.o(18380);
  }

  @Override
  public NLENode cloneNode() {
    MethodCollector.i(18471);
    long cPtr = NLETemplateJNI.TemplateConfig_clone(swigPtr, this);
    NLENode ret = (cPtr == 0) ? null : new NLENode(cPtr, true);
    MethodCollector.o(18471);
    return ret;
  }

  @Override
  public Object clone() {
    MethodCollector.i(18606);
    Object ret = cloneNode();
    MethodCollector.o(18606);
    return ret;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(18293);
    delete();
    MethodCollector.o(18293);
  }
}
