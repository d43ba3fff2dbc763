/*
 * Lets Java code treat a native vector of NLEMask as a List. Every read and write crosses into
 * NLEEditorJniJNI with the stored handle through a private helper, so the contents live only on
 * the native side. Ownership, recorded at construction, decides whether release() or finalize()
 * deletes the vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMaskSPtr extends AbstractList implements RandomAccess {
  /**
   * Native vector address; set to zero once release() has run.
   */
  private transient long nativeHandle;
  private transient boolean ownsNative;

  public VecNLEMaskSPtr(long handle, boolean owns) {
    ownsNative = owns;
    nativeHandle = handle;
  }

  public VecNLEMaskSPtr() {
    // The new vector is owned, so this wrapper is responsible for deleting it.
    this(NLEEditorJniJNI.new_VecNLEMaskSPtr__SWIG_0(), true);
  }

  public NLEMask getElement(int index) {
    return getNative(index);
  }

  public NLEMask setElement(int index, NLEMask val) {
    return setNative(index, val);
  }

  /**
   * Synchronized; ownsNative is cleared before the delete, so the vector is deleted at most once
   * even if release() and finalize() both run.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEEditorJniJNI.delete_VecNLEMaskSPtr(nativeHandle);
      }

      nativeHandle = 0;
    }
  }

  public boolean addElement(NLEMask element) {
    ++modCount;
    appendNative(element);
    return true;
  }

  @Override
  public void add(int index, Object element) {
    this.insertElementAt(index, (NLEMask)element);
  }

  @Override
  public boolean add(Object element) {
    // Casts to NLEMask, so any other type throws ClassCastException; the append always reports
    // true.
    return this.addElement((NLEMask)element);
  }

  public NLEMask removeElementAt(int index) {
    // A structural change: modCount rises so open iterators fail fast.
    ++modCount;
    return removeNative(index);
  }

  public void insertElementAt(int index, NLEMask element) {
    ++modCount;
    insertNative(index, element);
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEMaskSPtr_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEMaskSPtr_doSize(this.nativeHandle, this);
  }

  private void appendNative(NLEMask element) {
    NLEEditorJniJNI.VecNLEMaskSPtr_doAdd__SWIG_0(this.nativeHandle, this, NLEMask.getCPtr(element), element);
  }

  private NLEMask removeNative(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtr_doRemove(this.nativeHandle, this, index);
    return cPtr == 0L ? null : new NLEMask(cPtr, true);
  }

  private void insertNative(int index, NLEMask element) {
    NLEEditorJniJNI.VecNLEMaskSPtr_doAdd__SWIG_1(this.nativeHandle, this, index, NLEMask.getCPtr(element), element);
  }

  private NLEMask getNative(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtr_doGet(this.nativeHandle, this, index);
    return cPtr == 0L ? null : new NLEMask(cPtr, true);
  }

  private NLEMask setNative(int index, NLEMask val) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtr_doSet(this.nativeHandle, this, index, NLEMask.getCPtr(val), val);
    // A zero pointer gives null; anything else is wrapped anew as an owning NLEMask.
    return cPtr == 0L ? null : new NLEMask(cPtr, true);
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLEMaskSPtr_clear(this.nativeHandle, this);
  }

  @Override
  protected void finalize() {
    release();
  }

  @Override
  public Object get(int index) {
    return this.getElement(index);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEMaskSPtr_isEmpty(this.nativeHandle, this);
  }

  @Override
  public Object remove(int index) {
    return this.removeElementAt(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public Object set(int index, Object element) {
    return this.setElement(index, (NLEMask)element);
  }

  @Override
  public int size() {
    // Queried from the native vector on each call, and AbstractList's iterator relies on it
    // together with get.
    return sizeNative();
  }
}
