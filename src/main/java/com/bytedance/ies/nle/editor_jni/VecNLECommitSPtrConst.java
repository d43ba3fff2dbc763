/*
 * Creates or adopts a native vector address and releases it; only an owning wrapper frees it, and
 * delete clears ownership first so finalize cannot free it again.
 */
package com.bytedance.ies.nle.editor_jni;

public class VecNLECommitSPtrConst {
  private transient boolean cMemOwn;
  private transient long cPtr;

  public VecNLECommitSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLECommitSPtrConst__SWIG_0(), true);
  }

  public VecNLECommitSPtrConst(long cPtr, boolean cMemOwn) {
    this.cMemOwn = cMemOwn;
    this.cPtr = cPtr;
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_VecNLECommitSPtrConst(cPtr);
      }
      cPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }
}
