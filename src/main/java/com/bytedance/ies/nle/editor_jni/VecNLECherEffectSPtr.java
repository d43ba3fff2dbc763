/*
 * Wraps a native vector of NLECherEffect objects in a java.util.List view. Each List override
 * casts its argument and calls a typed public method. That method calls a private helper, which
 * invokes a static NLEEditorJniJNI function with the native handle and this wrapper. The owned
 * flag, set at construction, tells release whether to delete the native vector, and finalize calls
 * release.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLECherEffectSPtr extends AbstractList implements RandomAccess {
  public VecNLECherEffectSPtr() {
    this(NLEEditorJniJNI.new_VecNLECherEffectSPtr__SWIG_0(), true);
  }

  public VecNLECherEffectSPtr(long future, boolean passOwnership) {
    owned = passOwnership;
    nativeHandle = future;
  }

  private void removeRangeNative(int from, int to) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_doRemoveRange(nativeHandle, this, from, to);
  }

  private int sizeNative() {
    int result = NLEEditorJniJNI.VecNLECherEffectSPtr_doSize(nativeHandle, this);
    return result;
  }

  private void addNative(NLECherEffect x) {
    // Both the element's pointer and the element itself are passed, so the element stays reachable
    // while the native call runs.
    NLEEditorJniJNI.VecNLECherEffectSPtr_doAdd__SWIG_0(nativeHandle, this, NLECherEffect.getCPtr(x), x);
  }

  private NLECherEffect removeNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLECherEffectSPtr_doRemove(nativeHandle, this, index);
    NLECherEffect result = (ret__future_ == 0) ? null : new NLECherEffect(ret__future_, true);
    return result;
  }

  private void insertNative(int index, NLECherEffect x) {
    NLEEditorJniJNI.VecNLECherEffectSPtr_doAdd__SWIG_1(nativeHandle, this, index, NLECherEffect.getCPtr(x), x);
  }

  private NLECherEffect getNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLECherEffectSPtr_doGet(nativeHandle, this, index);
    // Zero from native code maps to null. A nonzero result becomes a new wrapper with ownership
    // true.
    NLECherEffect result = (ret__future_ == 0) ? null : new NLECherEffect(ret__future_, true);
    return result;
  }

  private NLECherEffect setNative(int index, NLECherEffect val) {
    long ret__future_ = NLEEditorJniJNI.VecNLECherEffectSPtr_doSet(nativeHandle, this, index, NLECherEffect.getCPtr(val), val);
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
   * Synchronized with the call from finalize. The handle is zeroed on the first run, so later
   * calls do nothing, and a non-owned handle is dropped without a delete.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecNLECherEffectSPtr(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public boolean appendItem(NLECherEffect x) {
    // Raising modCount makes any open AbstractList iterator throw ConcurrentModificationException
    // on its next step.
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

  public void clear() { NLEEditorJniJNI.VecNLECherEffectSPtr_clear(nativeHandle, this); }

  /**
   * Native vector address, or 0 after release.
   */
  private transient long nativeHandle;

  @Override
  protected void finalize() {
    release();
  }

  public Object get(int i) {
    return itemAt(i);
  }
  public boolean isEmpty() {
     return NLEEditorJniJNI.VecNLECherEffectSPtr_isEmpty(nativeHandle, this);
   }
  public Object remove(int i) {
    return removeItemAt(i);
  }
  /**
   * AbstractList calls this for subList(from, to).clear(). By the List contract, from is inclusive
   * and to is exclusive, so from 1 and to 3 cover indices 1 and 2.
   */
  protected void removeRange(int from, int to) {
    modCount++;
    removeRangeNative(from, to);
  }
  public Object set(int i, Object x) {
    return setItemAt(i, (NLECherEffect)x);
  }
  /**
   * There is no cached count; each call asks native code.
   */
  public int size() {
    return sizeNative();
  }

  private transient boolean owned;
}
