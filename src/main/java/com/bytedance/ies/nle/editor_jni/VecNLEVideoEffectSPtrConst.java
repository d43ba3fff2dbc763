/*
 * Backs a java.util List of video effects with a native vector reached through a stored handle.
 * Every List method passes that handle and this object to an NLEEditorJniJNI function. Overrides
 * delegate to helpers like insertEffect and getEffect, and helpers that add or remove elements
 * increase modCount first so AbstractList iterators and sublists can detect the change. Effects
 * are sent as a getCPtr pointer plus the object, and results return as new NLEVideoEffect wrappers
 * or null. release(), also run from finalize(), deletes the vector only for an owning wrapper and
 * always zeroes the handle.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoEffectSPtrConst extends AbstractList<NLEVideoEffect> implements RandomAccess {
  /**
   * Handle of the native vector; every native call reads it, and release() resets it to zero.
   */
  private transient long nativePtr;
  /**
   * Turned off before the delete, preventing a second deletion by later release() calls.
   */
  private transient boolean owned;

  protected void finalize() {
    // Gives an owned vector a last chance to be freed if nobody called release().
    release();
  }

  public VecNLEVideoEffectSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEVideoEffectSPtrConst__SWIG_0(), true);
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
    // One native call empties the vector; AbstractList's default would go through removeRange.
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_clear(nativePtr, VecNLEVideoEffectSPtrConst.this);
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
    // Asked of the native vector directly rather than computed from size().
    return NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_isEmpty(nativePtr, VecNLEVideoEffectSPtrConst.this);
  }

  @Override
  public NLEVideoEffect remove(int index) {
    return removeEffect(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Counted as structural for fail-fast iteration; subList(0, 4).clear() comes here as
    // removeRange(0, 4).
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return sizeNative();
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doRemoveRange(nativePtr, VecNLEVideoEffectSPtrConst.this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doSize(nativePtr, VecNLEVideoEffectSPtrConst.this);
  }

  // Wraps an existing native vector; when ownsMemory is set, release() deletes it.
  public VecNLEVideoEffectSPtrConst(long cPtr, boolean ownsMemory) {
    this.owned = ownsMemory;
    nativePtr = cPtr;
  }

  private void appendNative(NLEVideoEffect effect) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doAdd__SWIG_0(nativePtr, VecNLEVideoEffectSPtrConst.this, NLEVideoEffect.getCPtr(effect), effect);
  }

  private NLEVideoEffect removeNative(int index) {
    // The local hides the field, hence this.nativePtr for the vector handle.
    long nativePtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doRemove(this.nativePtr, VecNLEVideoEffectSPtrConst.this, index);
    return nativePtr == 0 ? null : new NLEVideoEffect(nativePtr, true);
  }

  private void insertNative(int index, NLEVideoEffect effect) {
    NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doAdd__SWIG_1(nativePtr, VecNLEVideoEffectSPtrConst.this, index, NLEVideoEffect.getCPtr(effect), effect);
  }

  private NLEVideoEffect getNative(int index) {
    long nativePtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doGet(this.nativePtr, VecNLEVideoEffectSPtrConst.this, index);
    // Every call wraps the pointer anew, and a zero pointer gives null.
    return nativePtr == 0 ? null : new NLEVideoEffect(nativePtr, true);
  }

  private NLEVideoEffect setNative(int index, NLEVideoEffect effect) {
    long nativePtr = NLEEditorJniJNI.VecNLEVideoEffectSPtrConst_doSet(this.nativePtr, VecNLEVideoEffectSPtrConst.this, index, NLEVideoEffect.getCPtr(effect), effect);
    return nativePtr == 0 ? null : new NLEVideoEffect(nativePtr, true);
  }

  public synchronized void release() {
    // Safe to repeat: once the handle is zero the body is skipped.
    if (this.nativePtr != 0) {
      if (this.owned) {
        this.owned = false;
        NLEEditorJniJNI.delete_VecNLEVideoEffectSPtrConst(nativePtr);
      }
      // Cleared for owned and borrowed vectors alike, so the wrapper is left with no handle.
      this.nativePtr = 0;
    }
  }

  public boolean appendEffect(NLEVideoEffect effect) {
    // An iterator opened before this append throws ConcurrentModificationException on its next
    // access.
    this.modCount++;
    appendNative(effect);
    return true;
  }

  public NLEVideoEffect removeEffect(int index) {
    this.modCount++;
    // The index reaches the native side unchecked, so range handling is the native side's job.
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
    // Not a structural change, so modCount stays put and open iterators remain valid.
    return setNative(index, effect);
  }

}
