/*
 * Wraps a native vector of video animations as a java.util List. The public List methods route
 * through helpers like appendAnimation and getAnimation. Helpers that change the size raise
 * modCount and then reach a private method making a single NLEEditorJniJNI call with the vector
 * handle. Outgoing elements are passed as a pointer from NLEVideoAnimation.getCPtr together with
 * the object itself. Incoming pointers become new NLEVideoAnimation wrappers, and a zero pointer
 * becomes null. release(), reached also from finalize(), forgets the handle and deletes the vector
 * only when it is owned.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoAnimationSPtr extends AbstractList<NLEVideoAnimation> implements RandomAccess {
  /**
   * Vector handle, passed as is to every native call and set to zero by release().
   */
  private transient long nativePtr;
  /**
   * Decides whether release() deletes the vector; it is cleared first, so deletion happens once.
   */
  private transient boolean owned;

  protected void finalize() {
    // Frees an owned vector when the wrapper is collected, if release() was not called earlier.
    release();
  }

  public VecNLEVideoAnimationSPtr() {
    this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtr__SWIG_0(), true);
  }

  @Override
  public void add(int index, NLEVideoAnimation element) {
    insertAnimation(index, element);
  }

  @Override
  public boolean add(NLEVideoAnimation element) {
    appendAnimation(element);
    return true;
  }

  @Override
  public void clear() {
    // Empties the vector with one native call rather than AbstractList's default, which works
    // through removeRange.
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_clear(nativePtr, VecNLEVideoAnimationSPtr.this);
  }

  @Override
  public NLEVideoAnimation get(int index) {
    return getAnimation(index);
  }

  @Override
  public NLEVideoAnimation set(int index, NLEVideoAnimation element) {
    return setAnimation(index, element);
  }

  @Override
  public boolean isEmpty() {
    // Answered by the native vector instead of being derived from size().
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtr_isEmpty(nativePtr, VecNLEVideoAnimationSPtr.this);
  }

  @Override
  public NLEVideoAnimation remove(int index) {
    return removeAnimation(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Marks a structural change so fail-fast iterators notice it; subList(0, 2).clear() arrives
    // here as removeRange(0, 2).
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return sizeNative();
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doRemoveRange(nativePtr, VecNLEVideoAnimationSPtr.this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doSize(nativePtr, VecNLEVideoAnimationSPtr.this);
  }

  // Wraps an existing native vector; when ownsMemory is set, release() deletes it.
  public VecNLEVideoAnimationSPtr(long cPtr, boolean ownsMemory) {
    this.owned = ownsMemory;
    nativePtr = cPtr;
  }

  private void appendNative(NLEVideoAnimation animation) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doAdd__SWIG_0(nativePtr, VecNLEVideoAnimationSPtr.this, NLEVideoAnimation.getCPtr(animation), animation);
  }

  private NLEVideoAnimation removeNative(int index) {
    // Here the local shadows the field, which is why the vector handle is written this.nativePtr.
    long nativePtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doRemove(this.nativePtr, VecNLEVideoAnimationSPtr.this, index);
    // A zero pointer maps to null; any other pointer gets a new wrapper per call.
    return nativePtr == 0 ? null : new NLEVideoAnimation(nativePtr, true);
  }

  private void insertNative(int index, NLEVideoAnimation animation) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doAdd__SWIG_1(nativePtr, VecNLEVideoAnimationSPtr.this, index, NLEVideoAnimation.getCPtr(animation), animation);
  }

  private NLEVideoAnimation getNative(int index) {
    long nativePtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doGet(this.nativePtr, VecNLEVideoAnimationSPtr.this, index);
    return nativePtr == 0 ? null : new NLEVideoAnimation(nativePtr, true);
  }

  private NLEVideoAnimation setNative(int index, NLEVideoAnimation animation) {
    long nativePtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtr_doSet(this.nativePtr, VecNLEVideoAnimationSPtr.this, index, NLEVideoAnimation.getCPtr(animation), animation);
    return nativePtr == 0 ? null : new NLEVideoAnimation(nativePtr, true);
  }

  public synchronized void release() {
    // Synchronized, and a no-op once the handle is zero, so it may run from both user code and
    // finalize().
    if (this.nativePtr != 0) {
      if (this.owned) {
        this.owned = false;
        NLEEditorJniJNI.delete_VecNLEVideoAnimationSPtr(nativePtr);
      }
      // Cleared for borrowed vectors too, leaving the wrapper with no handle at all.
      this.nativePtr = 0;
    }
  }

  public boolean appendAnimation(NLEVideoAnimation animation) {
    // An iterator created before this call throws ConcurrentModificationException on its next
    // step.
    this.modCount++;
    appendNative(animation);
    return true;
  }

  public NLEVideoAnimation removeAnimation(int index) {
    this.modCount++;
    // No range check happens in Java; the index is handed straight to the native side.
    return removeNative(index);
  }

  public void insertAnimation(int index, NLEVideoAnimation animation) {
    this.modCount++;
    insertNative(index, animation);
  }

  public NLEVideoAnimation getAnimation(int index) {
    return getNative(index);
  }

  public NLEVideoAnimation setAnimation(int index, NLEVideoAnimation animation) {
    // Not structural, so modCount stays unchanged and open iterators keep working.
    return setNative(index, animation);
  }

}
