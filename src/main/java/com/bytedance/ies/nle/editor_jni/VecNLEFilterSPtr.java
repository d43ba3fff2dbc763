/*
 * Presents a native vector of NLEFilter elements as a java.util List backed entirely by calls into
 * NLEEditorJniJNI; no elements are kept on the Java side, so size, get and isEmpty ask native code
 * every time. Inserting, appending and removing go through private helpers after modCount is
 * raised, while set and clear call straight through. Returned elements are new NLEFilter wrappers
 * around native addresses.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells collection utilities to loop by index rather than through an iterator.
 */
public class VecNLEFilterSPtr extends AbstractList implements RandomAccess {
  private transient boolean cMemOwn;
  private transient long cPtr;

  public VecNLEFilterSPtr() {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtr__SWIG_0(), true);
  }

  /**
   * Adopts an existing native vector; with cMemOwn false, delete only detaches and never frees it.
   */
  public VecNLEFilterSPtr(long cPtr, boolean cMemOwn) {
    this.cMemOwn = cMemOwn;
    this.cPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEFilterSPtr_doRemoveRange(cPtr, this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEFilterSPtr_doSize(cPtr, this);
  }

  private void addNative(NLEFilter v) {
    NLEEditorJniJNI.VecNLEFilterSPtr_doAdd__SWIG_0(cPtr, this, NLEFilter.getCPtr(v), v);
  }

  private NLEFilter removeNative(int itemIndex) {
    long ptr = NLEEditorJniJNI.VecNLEFilterSPtr_doRemove(cPtr, this, itemIndex);
    // A zero address maps to null; otherwise the removed element is wrapped with ownership true.
    return (ptr == 0) ? null : new NLEFilter(ptr, true);
  }

  private void insertNative(int itemIndex, NLEFilter v) {
    NLEEditorJniJNI.VecNLEFilterSPtr_doAdd__SWIG_1(cPtr, this, itemIndex, NLEFilter.getCPtr(v), v);
  }

  private NLEFilter getNative(int idx) {
    long ptr = NLEEditorJniJNI.VecNLEFilterSPtr_doGet(cPtr, this, idx);
    return (ptr == 0) ? null : new NLEFilter(ptr, true);
  }

  private NLEFilter setNative(int idx, NLEFilter val) {
    long ptr = NLEEditorJniJNI.VecNLEFilterSPtr_doSet(cPtr, this, idx, NLEFilter.getCPtr(val), val);
    return (ptr == 0) ? null : new NLEFilter(ptr, true);
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEFilterSPtr(cPtr);
      }
      // Zeroed even when the vector was borrowed, so later delete calls skip both branches.
      cPtr = 0;
    }
  }

  public boolean append(NLEFilter val) {
    modCount++; addNative(val); return true;
  }

  public NLEFilter getItem(int idx) {
    return getNative(idx);
  }

  public void add(int i, Object v) {
    // A non-NLEFilter argument fails here with ClassCastException before anything reaches native
    // code.
    insertAt(i, (NLEFilter)v);
  }

  public boolean add(Object v) {
    return append((NLEFilter)v);
  }

  public NLEFilter removeAt(int idx) {
    modCount++; return removeNative(idx);
  }

  public void insertAt(int idx, NLEFilter val) {
    modCount++; insertNative(idx, val);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEFilterSPtr_clear(cPtr, this);
  }

  protected void finalize() {
    delete();
  }

  public Object get(int idx) {
    return getItem(idx);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEFilterSPtr_isEmpty(cPtr, this);
  }

  public Object remove(int idx) {
    return removeAt(idx);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++; removeRangeNative(fromIndex, toIndex);
  }

  public Object set(int idx, Object val) {
    return setItem(idx, (NLEFilter)val);
  }

  public NLEFilter setItem(int idx, NLEFilter val) {
    return setNative(idx, val);
  }

  public int size() {
    return sizeNative();
  }
}
