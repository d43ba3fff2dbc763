/*
 * Exposes a native string vector as a Java List. Strings cross the boundary directly, with no
 * element wrapper. Each public method calls a private do* helper that passes the stored address to
 * NLEEditorJniJNI. Adds and removes raise modCount for fail-fast iteration. untoggleNative, which
 * finalize also calls, deletes the native vector only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecString extends AbstractList<String> implements RandomAccess {
  private transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  public VecString() {
    // The vector is created here, so this wrapper owns it.
    this(NLEEditorJniJNI.new_VecString__SWIG_0(), true);
  }
  
  public VecString(long pointer, boolean ownsMemory) {
    this.swigCMemOwn = ownsMemory;
    this.swigCPtr = pointer;
  }
  
  /**
   * Lets other native calls receive this vector's address; a null vector becomes 0.
   */
  public static long getCPtr(VecString vector) {
    return (vector == null) ? 0L : vector.swigCPtr;
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    modCount++;
    NLEEditorJniJNI.VecString_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
  
  private void doAdd(int index, String value) {
    modCount++;
    NLEEditorJniJNI.VecString_doAdd__SWIG_1(this.swigCPtr, this, index, value);
  }
  
  private void doAdd(String value) {
    modCount++;
    NLEEditorJniJNI.VecString_doAdd__SWIG_0(this.swigCPtr, this, value);
  }
  
  private int doSize() {
    return NLEEditorJniJNI.VecString_doSize(this.swigCPtr, this);
  }
  
  private String doGet(int index) {
    // Returns a Java String; no wrapper object is built, unlike vectors of entities or pairs.
    return NLEEditorJniJNI.VecString_doGet(this.swigCPtr, this, index);
  }
  
  private String doSet(int index, String value) {
    // Returns the string that was at the index before the replacement.
    return NLEEditorJniJNI.VecString_doSet(this.swigCPtr, this, index, value);
  }
  
  private String doRemove(int index) {
    modCount++;
    return NLEEditorJniJNI.VecString_doRemove(this.swigCPtr, this, index);
  }
  
  public void add(int index, String value) {
    doAdd(index, value);
  }
  
  public boolean add(String value) {
    doAdd(value);
    // Always true, as the List contract requires.
    return true;
  }
  
  public void clear() {
    NLEEditorJniJNI.VecString_clear(this.swigCPtr, this);
  }
  
  public String entryAt(int index) {
    return doGet(index);
  }
  
  protected void finalize() {
    // Releases an owned native vector when the wrapper is collected.
    untoggleNative();
  }
  
  public String get(int index) {
    return doGet(index);
  }
  
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecString_isEmpty(this.swigCPtr, this);
  }
  
  public String remove(int index) {
    return doRemove(index);
  }
  
  protected void removeRange(int fromIndex, int toIndex) {
    // subList(from, to).clear() calls this through AbstractList to remove the half-open range.
    doRemoveRange(fromIndex, toIndex);
  }
  
  public String replaceAt(int index, String value) {
    return doSet(index, value);
  }
  
  public String set(int index, String value) {
    return doSet(index, value);
  }
  
  public int size() {
    return doSize();
  }
  
  // Frees the native vector if this wrapper owns it, then drops the pointer.
  public synchronized void untoggleNative() {
    // Clearing ownership first makes repeat calls skip the delete instead of freeing twice.
    if (this.swigCPtr != 0L && this.swigCMemOwn) {
      this.swigCMemOwn = false;
      NLEEditorJniJNI.delete_VecString(this.swigCPtr);
    } 
    this.swigCPtr = 0L;
  }
}
