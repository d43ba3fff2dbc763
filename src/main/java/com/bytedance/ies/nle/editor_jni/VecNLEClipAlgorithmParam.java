/*
 * Wraps a native vector of NLEClipAlgorithmParam items as a java.util List, so ordinary collection
 * code can read and edit it by index. Each list operation passes the stored native address and
 * this wrapper to a static method on NLEMediaJniJNI, and element results come back as raw
 * addresses that are wrapped into new NLEClipAlgorithmParam objects. Calls that change the element
 * count first raise AbstractList's modCount so iterators can notice the change. Native memory is
 * released by delete, called directly or from finalize, and only when this wrapper holds
 * ownership.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEClipAlgorithmParam extends AbstractList implements RandomAccess {
  /**
   * True while this wrapper must free the native vector; protected, so subclasses can read or
   * clear it.
   */
  protected transient boolean cMemOwn;
  /**
   * Native vector address; zero once delete has run.
   */
  private transient long cPtr;

  public VecNLEClipAlgorithmParam() {
    this(NLEMediaJniJNI.new_VecNLEClipAlgorithmParam__SWIG_0(), true);
  }

  /**
   * Adopts an existing native address; pass cMemOwn false when something else frees the vector.
   */
  protected VecNLEClipAlgorithmParam(long cPtr, boolean cMemOwn) {
    this.cMemOwn = cMemOwn;
    this.cPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_doRemoveRange(cPtr, this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEMediaJniJNI.VecNLEClipAlgorithmParam_doSize(cPtr, this);
  }

  private void addNative(NLEClipAlgorithmParam v) {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_doAdd__SWIG_0(cPtr, this, NLEClipAlgorithmParam.getCPtr(v), v);
  }

  private NLEClipAlgorithmParam removeNative(int itemIndex) {
    long ptr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doRemove(cPtr, this, itemIndex);
    // A zero address becomes null; any other address is wrapped with ownership true, so that
    // wrapper's own delete or finalize will free it.
    return (ptr == 0) ? null : new NLEClipAlgorithmParam(ptr, true);
  }

  private void insertNative(int itemIndex, NLEClipAlgorithmParam v) {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_doAdd__SWIG_1(cPtr, this, itemIndex, NLEClipAlgorithmParam.getCPtr(v), v);
  }

  private NLEClipAlgorithmParam getNative(int idx) {
    long ptr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doGet(cPtr, this, idx);
    return (ptr == 0) ? null : new NLEClipAlgorithmParam(ptr, true);
  }

  private NLEClipAlgorithmParam setNative(int idx, NLEClipAlgorithmParam val) {
    long ptr = NLEMediaJniJNI.VecNLEClipAlgorithmParam_doSet(cPtr, this, idx, NLEClipAlgorithmParam.getCPtr(val), val);
    return (ptr == 0) ? null : new NLEClipAlgorithmParam(ptr, true);
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        // Ownership is cleared before the native free, so a later call, such as finalize after an
        // explicit delete, cannot free the same vector twice.
        cMemOwn = false;
        NLEMediaJniJNI.delete_VecNLEClipAlgorithmParam(cPtr);
      }
      cPtr = 0;
    }
  }

  public boolean append(NLEClipAlgorithmParam val) {
    // Always returns true, as List.add requires when the list changes.
    modCount++; addNative(val); return true;
  }

  public NLEClipAlgorithmParam getItem(int idx) {
    return getNative(idx);
  }

  public void add(int i, Object v) {
    insertAt(i, (NLEClipAlgorithmParam)v);
  }

  public boolean add(Object v) {
    return append((NLEClipAlgorithmParam)v);
  }

  public NLEClipAlgorithmParam removeAt(int idx) {
    modCount++; return removeNative(idx);
  }

  public void insertAt(int idx, NLEClipAlgorithmParam val) {
    modCount++; insertNative(idx, val);
  }

  public void clear() {
    NLEMediaJniJNI.VecNLEClipAlgorithmParam_clear(cPtr, this);
  }

  protected void finalize() {
    delete();
  }

  public Object get(int idx) {
    return getItem(idx);
  }

  public boolean isEmpty() {
    return NLEMediaJniJNI.VecNLEClipAlgorithmParam_isEmpty(cPtr, this);
  }

  public Object remove(int idx) {
    return removeAt(idx);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++; removeRangeNative(fromIndex, toIndex);
  }

  public Object set(int idx, Object val) {
    return setItem(idx, (NLEClipAlgorithmParam)val);
  }

  public NLEClipAlgorithmParam setItem(int idx, NLEClipAlgorithmParam val) {
    return setNative(idx, val);
  }

  public int size() {
    return sizeNative();
  }
}
