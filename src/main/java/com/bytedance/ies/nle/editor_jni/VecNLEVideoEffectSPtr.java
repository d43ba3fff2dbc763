/*
 * Makes a native vector of video effects usable as a java.util List by routing each operation to
 * an NLEEditorJniJNI call that is passed the vector handle. The List overrides call public helpers
 * such as appendEffect, removeEffect and setEffect. On structural changes those helpers raise
 * modCount and then call private native wrappers. Elements are sent as their getCPtr pointer along
 * with the object, and returned pointers become new NLEVideoEffect wrappers, or null when the
 * pointer is zero. release(), also called by finalize(), deletes an owned vector and then clears
 * the handle.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoEffectSPtr extends AbstractList<NLEVideoEffect> implements RandomAccess {
  /**
   * Native vector handle; release() sets it to zero, and later calls pass that zero on.
   */
  private transient long nativePtr;
  /**
   * Cleared before deleting, so release() deletes the vector at most once.
   */
  private transient boolean owned;

  protected void finalize() {
    // Releases an owned vector when the garbage collector finalizes this wrapper.
    release();
  }

  public VecNLEVideoEffectSPtr() {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtr__SWIG_0(), true);
  }

  @Override
  public void add(int index, NLEVideoEffect element) {
    insertEffect(index, element);
  }

  @Override
  public boolean add(NLEVideoEffect element) {
    appendEffect(element);
    return true;
  }

  @Override
  public void clear() {
    // Clears through one native call instead of AbstractList's default path via removeRange.
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_clear(nativePtr, VecNLEVideoEffectSPtr.this);
  }

  @Override
  public NLEVideoEffect get(int index) {
    return getEffect(index);
  }

  @Override
  public NLEVideoEffect set(int index, NLEVideoEffect element) {
    return setEffect(index, element);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtr_isEmpty(nativePtr, VecNLEVideoEffectSPtr.this);
  }

  @Override
  public NLEVideoEffect remove(int index) {
    return removeEffect(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Recorded as structural so iterators fail fast; subList(1, 3).clear() lands here as
    // removeRange(1, 3).
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public int size() {
    // Each call queries the native vector; iteration via AbstractList checks this value on every
    // step.
    return sizeNative();
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doRemoveRange(nativePtr, VecNLEVideoEffectSPtr.this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtr_doSize(nativePtr, VecNLEVideoEffectSPtr.this);
  }

  // Wraps an existing native vector; when ownsMemory is set, release() deletes it.
  public VecNLEVideoEffectSPtr(long cPtr, boolean ownsMemory) {
    this.owned = ownsMemory;
    nativePtr = cPtr;
  }

  private void appendNative(NLEVideoEffect effect) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doAdd__SWIG_0(nativePtr, VecNLEVideoEffectSPtr.this, NLEVideoEffect.getCPtr(effect), effect);
  }

  private NLEVideoEffect removeNative(int index) {
    // Because the local shadows the field, the vector handle must be read as this.nativePtr.
    long nativePtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doRemove(this.nativePtr, VecNLEVideoEffectSPtr.this, index);
    // Zero becomes null; otherwise each call makes a separate NLEVideoEffect wrapper.
    return nativePtr == 0 ? null : new NLEVideoEffect(nativePtr, true);
  }

  private void insertNative(int index, NLEVideoEffect effect) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtr_doAdd__SWIG_1(nativePtr, VecNLEVideoEffectSPtr.this, index, NLEVideoEffect.getCPtr(effect), effect);
  }

  private NLEVideoEffect getNative(int index) {
    long nativePtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doGet(this.nativePtr, VecNLEVideoEffectSPtr.this, index);
    return nativePtr == 0 ? null : new NLEVideoEffect(nativePtr, true);
  }

  private NLEVideoEffect setNative(int index, NLEVideoEffect effect) {
    long nativePtr = NLEEditorJniJNI.VecNLEVideoEffectSPtr_doSet(this.nativePtr, VecNLEVideoEffectSPtr.this, index, NLEVideoEffect.getCPtr(effect), effect);
    return nativePtr == 0 ? null : new NLEVideoEffect(nativePtr, true);
  }

  public synchronized void release() {
    // Runs once in effect: after the handle is zeroed, further calls skip everything.
    if (this.nativePtr != 0) {
      if (this.owned) {
        this.owned = false;
        NLEEditorJniJNI.delete_VecNLEVideoEffectSPtr(nativePtr);
      }
      // Zeroed even when not owned, so the borrowed vector is no longer referenced.
      this.nativePtr = 0;
    }
  }

  public boolean appendEffect(NLEVideoEffect effect) {
    // Raising modCount first means an iterator opened before the append throws
    // ConcurrentModificationException on its next step.
    this.modCount++;
    appendNative(effect);
    return true;
  }

  public NLEVideoEffect removeEffect(int index) {
    this.modCount++;
    // No Java-side bounds check; the native call handles the index as given.
    return removeNative(index);
  }

  public void insertEffect(int index, NLEVideoEffect effect) {
    this.modCount++;
    insertNative(index, effect);
  }

  public NLEVideoEffect getEffect(int index) {
    return getNative(index);
  }

  public NLEVideoEffect setEffect(int index, NLEVideoEffect effect) {
    // A replacement keeps the size unchanged, so modCount is not raised.
    return setNative(index, effect);
  }

}
