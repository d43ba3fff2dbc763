/*
 * Gives a native vector of NLEMask a java.util.List face, driven through NLEEditorJniJNI. Typed
 * methods and List overrides both end in private helpers, and each helper makes a single native
 * call with the handle. release() zeroes the handle and deletes the vector only when this wrapper
 * owns it, and finalize() calls release().
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMaskSPtrConst extends AbstractList implements RandomAccess {
  private transient long nativeHandle;
  /**
   * Decides whether release() deletes the native vector or only forgets its address.
   */
  private transient boolean ownsNative;

  /**
   * Public so an existing native vector can be wrapped; owns says whether this wrapper may delete
   * it.
   */
  public VecNLEMaskSPtrConst(long handle, boolean owns) {
    ownsNative = owns;
    nativeHandle = handle;
  }

  public VecNLEMaskSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEMaskSPtrConst__SWIG_0(), true);
  }

  public NLEMask getElement(int index) {
    return getNative(index);
  }

  public NLEMask setElement(int index, NLEMask val) {
    return setNative(index, val);
  }

  /**
   * Worked case: for an owned handle the flag goes false, the delete runs, and the handle becomes
   * 0; calling again skips everything. Synchronized so finalize() and an explicit call cannot
   * race.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEEditorJniJNI.delete_VecNLEMaskSPtrConst(nativeHandle);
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
    // A non-NLEMask argument throws at the cast, before any native call.
    this.insertElementAt(index, (NLEMask)element);
  }

  @Override
  public boolean add(Object element) {
    return this.addElement((NLEMask)element);
  }

  public NLEMask removeElementAt(int index) {
    ++modCount;
    return removeNative(index);
  }

  public void insertElementAt(int index, NLEMask element) {
    ++modCount;
    insertNative(index, element);
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEMaskSPtrConst_doSize(this.nativeHandle, this);
  }

  private void appendNative(NLEMask element) {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_doAdd__SWIG_0(this.nativeHandle, this, NLEMask.getCPtr(element), element);
  }

  private NLEMask removeNative(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtrConst_doRemove(this.nativeHandle, this, index);
    return cPtr == 0L ? null : new NLEMask(cPtr, true);
  }

  private void insertNative(int index, NLEMask element) {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_doAdd__SWIG_1(this.nativeHandle, this, index, NLEMask.getCPtr(element), element);
  }

  private NLEMask getNative(int index) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtrConst_doGet(this.nativeHandle, this, index);
    // Null for a zero pointer; otherwise a new owning NLEMask is built per call, so results of
    // repeated get(i) are not ==.
    return cPtr == 0L ? null : new NLEMask(cPtr, true);
  }

  private NLEMask setNative(int index, NLEMask val) {
    long cPtr = NLEEditorJniJNI.VecNLEMaskSPtrConst_doSet(this.nativeHandle, this, index, NLEMask.getCPtr(val), val);
    return cPtr == 0L ? null : new NLEMask(cPtr, true);
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLEMaskSPtrConst_clear(this.nativeHandle, this);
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
    return NLEEditorJniJNI.VecNLEMaskSPtrConst_isEmpty(this.nativeHandle, this);
  }

  @Override
  public Object remove(int index) {
    return this.removeElementAt(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // AbstractList routes subList(...).clear() here; the bump to modCount keeps iterators
    // fail-fast.
    ++modCount;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public Object set(int index, Object element) {
    return this.setElement(index, (NLEMask)element);
  }

  @Override
  public int size() {
    // No Java-side count is kept, so size() costs a native call every time.
    return sizeNative();
  }
}
