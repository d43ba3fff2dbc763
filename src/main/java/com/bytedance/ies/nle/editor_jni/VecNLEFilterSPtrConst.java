/*
 * Exposes a native vector of NLEFilter elements, reached through the Const-suffixed
 * NLEEditorJniJNI methods, as a mutable java.util List. Each read, write, insert or removal makes
 * one native call with the stored address; the Object-typed List overloads cast to NLEFilter and
 * delegate to append, insertAt, removeAt and setItem. Structural changes raise modCount before the
 * native call.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEFilterSPtrConst extends AbstractList implements RandomAccess {
  private transient boolean cMemOwn;
  /**
   * Address of the native vector; zero after delete.
   */
  private transient long cPtr;

  public VecNLEFilterSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEFilterSPtrConst__SWIG_0(), true);
  }

  public VecNLEFilterSPtrConst(long cPtr, boolean cMemOwn) {
    this.cMemOwn = cMemOwn;
    this.cPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_doRemoveRange(cPtr, this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEFilterSPtrConst_doSize(cPtr, this);
  }

  private void addNative(NLEFilter v) {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_doAdd__SWIG_0(cPtr, this, NLEFilter.getCPtr(v), v);
  }

  private NLEFilter removeNative(int itemIndex) {
    long ptr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doRemove(cPtr, this, itemIndex);
    return (ptr == 0) ? null : new NLEFilter(ptr, true);
  }

  private void insertNative(int itemIndex, NLEFilter v) {
    NLEEditorJniJNI.VecNLEFilterSPtrConst_doAdd__SWIG_1(cPtr, this, itemIndex, NLEFilter.getCPtr(v), v);
  }

  private NLEFilter getNative(int idx) {
    long ptr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doGet(cPtr, this, idx);
    return (ptr == 0) ? null : new NLEFilter(ptr, true);
  }

  private NLEFilter setNative(int idx, NLEFilter val) {
    long ptr = NLEEditorJniJNI.VecNLEFilterSPtrConst_doSet(cPtr, this, idx, NLEFilter.getCPtr(val), val);
    // Wraps whatever address the native set call returns, or gives null when it is zero; the new
    // wrapper is marked as owner.
    return (ptr == 0) ? null : new NLEFilter(ptr, true);
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        // Reached only while the address is non-zero and ownership is still held.
        NLEEditorJniJNI.delete_VecNLEFilterSPtrConst(cPtr);
      }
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
    NLEEditorJniJNI.VecNLEFilterSPtrConst_clear(cPtr, this);
  }

  protected void finalize() {
    delete();
  }

  public Object get(int idx) {
    return getItem(idx);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEFilterSPtrConst_isEmpty(cPtr, this);
  }

  public Object remove(int idx) {
    return removeAt(idx);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // For subList(1, 3).clear(), AbstractList passes fromIndex 1 and toIndex 3, which by the List
    // contract means elements 1 and 2; modCount is raised first.
    modCount++; removeRangeNative(fromIndex, toIndex);
  }

  public Object set(int idx, Object val) {
    // Leaves modCount alone, since replacing an element does not change the size.
    return setItem(idx, (NLEFilter)val);
  }

  public NLEFilter setItem(int idx, NLEFilter val) {
    return setNative(idx, val);
  }

  public int size() {
    return sizeNative();
  }
}
