/*
 * Lets Java code treat a native vector of NLEMVExternalAlgorithmResult elements as a java.util
 * List. Every call forwards the stored native address and this wrapper to a static NLEEditorJniJNI
 * method; elements travel in as their native address plus the Java object, and come back out as
 * addresses wrapped into new owning NLEMVExternalAlgorithmResult instances. Methods that change
 * the element count raise AbstractList's modCount before calling native code. The vector is freed
 * by delete, run directly or from finalize, only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMVExternalAlgorithmResultSPtr extends AbstractList implements RandomAccess {
  private transient boolean cMemOwn;
  private transient long cPtr;

  public VecNLEMVExternalAlgorithmResultSPtr() {
    this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_0(), true);
  }

  /**
   * Adopts an existing native vector; cMemOwn decides whether delete frees it or only drops the
   * address.
   */
  public VecNLEMVExternalAlgorithmResultSPtr(long cPtr, boolean cMemOwn) {
    this.cMemOwn = cMemOwn;
    this.cPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doRemoveRange(cPtr, this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doSize(cPtr, this);
  }

  private void addNative(NLEMVExternalAlgorithmResult v) {
    // Passes both the element's native address, obtained through getCPtr, and the element object
    // itself.
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doAdd__SWIG_0(cPtr, this, NLEMVExternalAlgorithmResult.getCPtr(v), v);
  }

  private NLEMVExternalAlgorithmResult removeNative(int itemIndex) {
    long ptr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doRemove(cPtr, this, itemIndex);
    return (ptr == 0) ? null : new NLEMVExternalAlgorithmResult(ptr, true);
  }

  private void insertNative(int itemIndex, NLEMVExternalAlgorithmResult v) {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doAdd__SWIG_1(cPtr, this, itemIndex, NLEMVExternalAlgorithmResult.getCPtr(v), v);
  }

  private NLEMVExternalAlgorithmResult getNative(int idx) {
    long ptr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doGet(cPtr, this, idx);
    // Returns null for a zero address; otherwise a fresh wrapper marked as owner, so two get calls
    // for one index yield two distinct Java objects.
    return (ptr == 0) ? null : new NLEMVExternalAlgorithmResult(ptr, true);
  }

  private NLEMVExternalAlgorithmResult setNative(int idx, NLEMVExternalAlgorithmResult val) {
    long ptr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_doSet(cPtr, this, idx, NLEMVExternalAlgorithmResult.getCPtr(val), val);
    return (ptr == 0) ? null : new NLEMVExternalAlgorithmResult(ptr, true);
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        // Ownership was cleared on the line above, so a repeated delete or a later finalize finds
        // it false and skips this free.
        NLEEditorJniJNI.delete_VecNLEMVExternalAlgorithmResultSPtr(cPtr);
      }
      cPtr = 0;
    }
  }

  public boolean append(NLEMVExternalAlgorithmResult val) {
    modCount++; addNative(val); return true;
  }

  public NLEMVExternalAlgorithmResult getItem(int idx) {
    return getNative(idx);
  }

  public void add(int i, Object v) {
    insertAt(i, (NLEMVExternalAlgorithmResult)v);
  }

  public boolean add(Object v) {
    return append((NLEMVExternalAlgorithmResult)v);
  }

  public NLEMVExternalAlgorithmResult removeAt(int idx) {
    modCount++; return removeNative(idx);
  }

  public void insertAt(int idx, NLEMVExternalAlgorithmResult val) {
    // modCount is raised before the insert, matching append and removeAt, so iterators see the
    // structural change.
    modCount++; insertNative(idx, val);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_clear(cPtr, this);
  }

  protected void finalize() {
    delete();
  }

  public Object get(int idx) {
    return getItem(idx);
  }

  public boolean isEmpty() {
    // Asked of native code directly rather than computed from size.
    return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtr_isEmpty(cPtr, this);
  }

  public Object remove(int idx) {
    return removeAt(idx);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++; removeRangeNative(fromIndex, toIndex);
  }

  public Object set(int idx, Object val) {
    // Casting rejects non-NLEMVExternalAlgorithmResult values with ClassCastException; set does
    // not touch modCount, since the element count stays the same.
    return setItem(idx, (NLEMVExternalAlgorithmResult)val);
  }

  public NLEMVExternalAlgorithmResult setItem(int idx, NLEMVExternalAlgorithmResult val) {
    return setNative(idx, val);
  }

  public int size() {
    return sizeNative();
  }
}
