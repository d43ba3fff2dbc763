/*
 * Wraps a native vector of int-string pairs as a Java List, sending each operation through a
 * private do* helper to NLETemplateJNI with the stored address. The public constructor can adopt
 * an existing native vector, and the caller chooses whether this wrapper owns it. Adds and removes
 * bump modCount for iterator checks. untoggleNative, also run from finalize, deletes the native
 * vector only when it is owned.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecPairIntStr extends AbstractList<PairIntStr> implements RandomAccess {
  private transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  public VecPairIntStr() {
    // A new native vector is created, so this wrapper takes ownership.
    this(NLETemplateJNI.new_VecPairIntStr__SWIG_0(), true);
  }
  
  /**
   * With ownsMemory false, untoggleNative never deletes the vector, and whoever created it must
   * keep it alive.
   */
  public VecPairIntStr(long pointer, boolean ownsMemory) {
    this.swigCMemOwn = ownsMemory;
    this.swigCPtr = pointer;
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    modCount++;
    NLETemplateJNI.VecPairIntStr_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
  
  private void doAdd(int index, PairIntStr pair) {
    modCount++;
    NLETemplateJNI.VecPairIntStr_doAdd__SWIG_1(this.swigCPtr, this, index, PairIntStr.getCPtr(pair), pair);
  }
  
  private void doAdd(PairIntStr pair) {
    modCount++;
    NLETemplateJNI.VecPairIntStr_doAdd__SWIG_0(this.swigCPtr, this, PairIntStr.getCPtr(pair), pair);
  }
  
  private int doSize() {
    return NLETemplateJNI.VecPairIntStr_doSize(this.swigCPtr, this);
  }
  
  private PairIntStr doGet(int index) {
    // Wrapped with ownership false, unlike set and remove, which return owning wrappers.
    return new PairIntStr(NLETemplateJNI.VecPairIntStr_doGet(this.swigCPtr, this, index), false);
  }
  
  private PairIntStr doSet(int index, PairIntStr pair) {
    // The returned pair is the one that was replaced, wrapped as owning.
    return new PairIntStr(NLETemplateJNI.VecPairIntStr_doSet(this.swigCPtr, this, index, PairIntStr.getCPtr(pair), pair), true);
  }
  
  private PairIntStr doRemove(int index) {
    modCount++;
    return new PairIntStr(NLETemplateJNI.VecPairIntStr_doRemove(this.swigCPtr, this, index), true);
  }
  
  public void add(int index, PairIntStr pair) {
    doAdd(index, pair);
  }
  
  public boolean add(PairIntStr pair) {
    doAdd(pair);
    // Always true, as List.add requires.
    return true;
  }
  
  public void clear() {
    NLETemplateJNI.VecPairIntStr_clear(this.swigCPtr, this);
  }
  
  public PairIntStr entryAt(int index) {
    return doGet(index);
  }
  
  protected void finalize() {
    // Frees owned native memory when the wrapper is collected without an explicit release.
    untoggleNative();
  }
  
  public PairIntStr get(int index) {
    return doGet(index);
  }
  
  public boolean isEmpty() {
    return NLETemplateJNI.VecPairIntStr_isEmpty(this.swigCPtr, this);
  }
  
  public PairIntStr remove(int index) {
    return doRemove(index);
  }
  
  protected void removeRange(int fromIndex, int toIndex) {
    // subList(from, to).clear() ends up here, removing indices from fromIndex up to, but not
    // including, toIndex.
    doRemoveRange(fromIndex, toIndex);
  }
  
  public PairIntStr replaceAt(int index, PairIntStr pair) {
    return doSet(index, pair);
  }
  
  public PairIntStr set(int index, PairIntStr pair) {
    return doSet(index, pair);
  }
  
  public int size() {
    return doSize();
  }
  
  // Frees the native vector if this wrapper owns it, then drops the pointer.
  public synchronized void untoggleNative() {
    // The flag is cleared before the delete so a repeat call cannot free the vector twice.
    if (this.swigCPtr != 0L && this.swigCMemOwn) {
      this.swigCMemOwn = false;
      NLETemplateJNI.delete_VecPairIntStr(this.swigCPtr);
    } 
    this.swigCPtr = 0L;
  }
}
