/*
 * Holds a native vector address with no element access here; the no-argument constructor allocates
 * and owns one, and delete or finalize frees it at most once.
 */
package com.bytedance.ies.nle.editor_jni;

public class VecNLECommitSPtr {
  private transient boolean cMemOwn;
  private transient long cPtr;

  public VecNLECommitSPtr() {
    this(NLEEditorJniJNI.new_VecNLECommitSPtr__SWIG_0(), true);
  }

  public VecNLECommitSPtr(long cPtr, boolean cMemOwn) {
    this.cMemOwn = cMemOwn;
    this.cPtr = cPtr;
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_VecNLECommitSPtr(cPtr);
      }
      cPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }
}
