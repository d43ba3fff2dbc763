/*
 * Gives a native vector of NLECherEffect objects the java.util.List interface, routing each
 * operation through a static NLEEditorJniJNI call with the native handle and this wrapper. Calls
 * flow from the untyped List overrides, through casts, to typed public methods and then to private
 * native helpers. release frees the native vector only when owned is true, and finalize calls
 * release.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLECherEffectSPtrConst extends AbstractList implements RandomAccess {
  public VecNLECherEffectSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtrConst__SWIG_0(), true);
  }

  /**
   * Wraps an existing handle; ownership decides whether release deletes it.
   */
  public VecNLECherEffectSPtrConst(long future, boolean passOwnership) {
    owned = passOwnership;
    nativeHandle = future;
  }

  private void removeRangeNative(int from, int to) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doRemoveRange(nativeHandle, this, from, to);
  }

  private int sizeNative() {
    int result = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doSize(nativeHandle, this);
    return result;
  }

  private void addNative(NLECherEffect x) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doAdd__SWIG_0(nativeHandle, this, NLECherEffect.getCPtr(x), x);
  }

  private NLECherEffect removeNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doRemove(nativeHandle, this, index);
    NLECherEffect result = (ret__future_ == 0) ? null : new NLECherEffect(ret__future_, true);
    return result;
  }

  private void insertNative(int index, NLECherEffect x) {
    NLEEditorJniJNI.VecNLECherEffectSPtrConst_doAdd__SWIG_1(nativeHandle, this, index, NLECherEffect.getCPtr(x), x);
  }

  private NLECherEffect getNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doGet(nativeHandle, this, index);
    // Returns null for a zero native result, otherwise a new wrapper with ownership true. Each
    // call creates a fresh wrapper.
    NLECherEffect result = (ret__future_ == 0) ? null : new NLECherEffect(ret__future_, true);
    return result;
  }

  private NLECherEffect setNative(int index, NLECherEffect val) {
    long ret__future_ = NLEEditorJniJNI.VecNLECherEffectSPtrConst_doSet(nativeHandle, this, index, NLECherEffect.getCPtr(val), val);
    NLECherEffect result = (ret__future_ == 0) ? null : new NLECherEffect(ret__future_, true);
    return result;
  }

  public NLECherEffect itemAt(int i) {
    return getNative(i);
  }

  public NLECherEffect setItemAt(int i, NLECherEffect x) {
    return setNative(i, x);
  }

  /**
   * Synchronized so this and the finalizer do not race. owned is cleared before the delete, and
   * the zeroed handle makes any later call a no-op.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecNLECherEffectSPtrConst(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public boolean appendItem(NLECherEffect x) {
    // modCount rises by one per append, so an iterator taken before two appends fails on its next
    // step.
    modCount++;
    addNative(x);
    return true;
  }

  @Override
  public void add(int i, Object x) {
    insertItemAt(i, (NLECherEffect)x);
  }

  @Override
  public boolean add(Object x) {
    // A non-NLECherEffect argument throws ClassCastException before native code runs; otherwise
    // the result is always true.
    return appendItem((NLECherEffect)x);
  }

  public NLECherEffect removeItemAt(int index) {
    modCount++;
    return removeNative(index);
  }

  public void insertItemAt(int i, NLECherEffect x) {
    modCount++;
    insertNative(i, x);
  }

  public void clear() { NLEEditorJniJNI.VecNLECherEffectSPtrConst_clear(nativeHandle, this); }

  private transient long nativeHandle;

  @Override
  protected void finalize() {
    release();
  }

  public Object get(int i) {
    return itemAt(i);
  }
  public boolean isEmpty() {
     return NLEEditorJniJNI.VecNLECherEffectSPtrConst_isEmpty(nativeHandle, this);
   }
  public Object remove(int i) {
    return removeItemAt(i);
  }
  /**
   * AbstractList reaches this through subList(from, to).clear(). Under the List contract, from is
   * inclusive and to is exclusive.
   */
  protected void removeRange(int from, int to) {
    modCount++;
    removeRangeNative(from, to);
  }
  public Object set(int i, Object x) {
    return setItemAt(i, (NLECherEffect)x);
  }
  public int size() {
    return sizeNative();
  }

  /**
   * Only when this is true does release delete the native vector.
   */
  private transient boolean owned;
}
