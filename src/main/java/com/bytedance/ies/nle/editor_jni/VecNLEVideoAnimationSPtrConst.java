/*
 * Gives List access to a native vector of video animations through a stored handle, with each
 * operation ending in one NLEEditorJniJNI call that receives that handle and this object. The
 * standard List overrides delegate to helpers such as insertAnimation or setAnimation. Helpers
 * that change the structure first raise modCount, which AbstractList's iterators and sublists
 * check. Elements go out as a getCPtr pointer plus the object, and come back as freshly built
 * NLEVideoAnimation wrappers or null. release(), also triggered by finalize(), deletes the vector
 * only when this wrapper owns it, and always zeroes the handle.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEVideoAnimationSPtrConst extends AbstractList<NLEVideoAnimation> implements RandomAccess {
  /**
   * Zero after release(); until then every native call below passes it along.
   */
  private transient long nativePtr;
  /**
   * Set to false before the native delete, so a vector is never deleted twice by this wrapper.
   */
  private transient boolean owned;

  protected void finalize() {
    // Covers the case where an owned wrapper becomes unreachable without release() being called.
    release();
  }

  public VecNLEVideoAnimationSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEVideoAnimationSPtrConst__SWIG_0(), true);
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
    // A single native call clears everything instead of going through removeRange as AbstractList
    // would.
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_clear(nativePtr, VecNLEVideoAnimationSPtrConst.this);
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
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_isEmpty(nativePtr, VecNLEVideoAnimationSPtrConst.this);
  }

  @Override
  public NLEVideoAnimation remove(int index) {
    return removeAnimation(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Structural change recorded for fail-fast iteration; for example subList(3, 6).clear()
    // becomes removeRange(3, 6) here.
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public int size() {
    // Read fresh from the native vector each time; nothing is cached on the Java side.
    return sizeNative();
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doRemoveRange(nativePtr, VecNLEVideoAnimationSPtrConst.this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doSize(nativePtr, VecNLEVideoAnimationSPtrConst.this);
  }

  // Wraps an existing native vector; when ownsMemory is set, release() deletes it.
  public VecNLEVideoAnimationSPtrConst(long cPtr, boolean ownsMemory) {
    this.owned = ownsMemory;
    nativePtr = cPtr;
  }

  private void appendNative(NLEVideoAnimation animation) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doAdd__SWIG_0(nativePtr, VecNLEVideoAnimationSPtrConst.this, NLEVideoAnimation.getCPtr(animation), animation);
  }

  private NLEVideoAnimation removeNative(int index) {
    // The local variable hides the field, so the vector handle is taken from this.nativePtr.
    long nativePtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doRemove(this.nativePtr, VecNLEVideoAnimationSPtrConst.this, index);
    return nativePtr == 0 ? null : new NLEVideoAnimation(nativePtr, true);
  }

  private void insertNative(int index, NLEVideoAnimation animation) {
    NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doAdd__SWIG_1(nativePtr, VecNLEVideoAnimationSPtrConst.this, index, NLEVideoAnimation.getCPtr(animation), animation);
  }

  private NLEVideoAnimation getNative(int index) {
    long nativePtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doGet(this.nativePtr, VecNLEVideoAnimationSPtrConst.this, index);
    // New wrapper per call, so two reads of one index give different Java objects; a zero pointer
    // yields null.
    return nativePtr == 0 ? null : new NLEVideoAnimation(nativePtr, true);
  }

  private NLEVideoAnimation setNative(int index, NLEVideoAnimation animation) {
    long nativePtr = NLEEditorJniJNI.VecNLEVideoAnimationSPtrConst_doSet(this.nativePtr, VecNLEVideoAnimationSPtrConst.this, index, NLEVideoAnimation.getCPtr(animation), animation);
    return nativePtr == 0 ? null : new NLEVideoAnimation(nativePtr, true);
  }

  public synchronized void release() {
    // A zero handle means release() already ran, so repeated calls are harmless.
    if (this.nativePtr != 0) {
      if (this.owned) {
        this.owned = false;
        NLEEditorJniJNI.delete_VecNLEVideoAnimationSPtrConst(nativePtr);
      }
      // Zeroed whether or not the vector was owned, so nothing here refers to it afterwards.
      this.nativePtr = 0;
    }
  }

  public boolean appendAnimation(NLEVideoAnimation animation) {
    // modCount goes up before the native append, so an iterator that is already open fails on its
    // next access.
    this.modCount++;
    appendNative(animation);
    return true;
  }

  public NLEVideoAnimation removeAnimation(int index) {
    this.modCount++;
    // The index is not validated here; the native side decides what happens when it is out of
    // range.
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
    // Same size before and after, so modCount is left alone, as the List contract allows.
    return setNative(index, animation);
  }

}
