/*
 * Presents a native vector of track slots as a java.util List, with every read and write going
 * through a static NLEEditorJniJNI call that receives the stored handle and this object. Each List
 * override forwards to a named helper such as appendSlot or getSlot. Helpers that change the
 * structure raise modCount and then call a private native wrapper. Reads turn the returned pointer
 * into a new NLETrackSlot, or null for a zero pointer. release(), which finalize() also runs,
 * drops the handle and deletes the vector only when this object owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSlotSPtrConst extends AbstractList<NLETrackSlot> implements RandomAccess {
  /**
   * Handle of the native vector; it is zero after release(), and every native call below passes it
   * along unchanged.
   */
  private transient long nativePtr;
  /**
   * Cleared before the delete in release(), so the vector is deleted at most once.
   */
  private transient boolean owned;

  /**
   * Lets garbage collection free an owned vector that no caller released.
   */
  protected void finalize() {
    release();
  }

  public VecNLETrackSlotSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtrConst__SWIG_0(), true);
  }

  @Override
  public void add(int index, NLETrackSlot element) {
    insertSlot(index, element);
  }

  @Override
  public boolean add(NLETrackSlot element) {
    appendSlot(element);
    return true;
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_clear(nativePtr, VecNLETrackSlotSPtrConst.this);
  }

  @Override
  public NLETrackSlot get(int index) {
    return getSlot(index);
  }

  @Override
  public NLETrackSlot set(int index, NLETrackSlot element) {
    return setSlot(index, element);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtrConst_isEmpty(nativePtr, VecNLETrackSlotSPtrConst.this);
  }

  @Override
  public NLETrackSlot remove(int index) {
    return removeSlot(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Counts as a structural change, so open iterators fail fast; a call such as subList(2,
    // 5).clear() reaches this method as removeRange(2, 5).
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public int size() {
    // Asked of the native side on every call; AbstractList's iterator compares its cursor with
    // this value on each hasNext().
    return sizeNative();
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doRemoveRange(nativePtr, VecNLETrackSlotSPtrConst.this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doSize(nativePtr, VecNLETrackSlotSPtrConst.this);
  }

  // Wraps an existing native vector; when ownsMemory is set, release() deletes it.
  public VecNLETrackSlotSPtrConst(long cPtr, boolean ownsMemory) {
    this.owned = ownsMemory;
    nativePtr = cPtr;
  }

  private void appendNative(NLETrackSlot slot) {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doAdd__SWIG_0(nativePtr, VecNLETrackSlotSPtrConst.this, NLETrackSlot.getCPtr(slot), slot);
  }

  private NLETrackSlot removeNative(int index) {
    // The local variable shadows the field, so the vector's handle has to be read as
    // this.nativePtr.
    long nativePtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doRemove(this.nativePtr, VecNLETrackSlotSPtrConst.this, index);
    // Builds a fresh wrapper on every call, so fetching the same index twice gives two distinct
    // Java objects.
    return nativePtr == 0 ? null : new NLETrackSlot(nativePtr, true);
  }

  private void insertNative(int index, NLETrackSlot slot) {
    NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doAdd__SWIG_1(nativePtr, VecNLETrackSlotSPtrConst.this, index, NLETrackSlot.getCPtr(slot), slot);
  }

  private NLETrackSlot getNative(int index) {
    long nativePtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doGet(this.nativePtr, VecNLETrackSlotSPtrConst.this, index);
    return nativePtr == 0 ? null : new NLETrackSlot(nativePtr, true);
  }

  private NLETrackSlot setNative(int index, NLETrackSlot slot) {
    long nativePtr = NLEEditorJniJNI.VecNLETrackSlotSPtrConst_doSet(this.nativePtr, VecNLETrackSlotSPtrConst.this, index, NLETrackSlot.getCPtr(slot), slot);
    return nativePtr == 0 ? null : new NLETrackSlot(nativePtr, true);
  }

  /**
   * Synchronized, and a second call finds a zero handle and does nothing.
   */
  public synchronized void release() {
    if (this.nativePtr != 0) {
      if (this.owned) {
        this.owned = false;
        NLEEditorJniJNI.delete_VecNLETrackSlotSPtrConst(nativePtr);
      }
      // Zeroed even when the vector is borrowed, so the wrapper no longer refers to memory it does
      // not own.
      this.nativePtr = 0;
    }
  }

  public boolean appendSlot(NLETrackSlot slot) {
    // modCount is raised before the native call, so an iterator that is already open throws
    // ConcurrentModificationException on its next step.
    this.modCount++;
    appendNative(slot);
    return true;
  }

  public NLETrackSlot removeSlot(int index) {
    this.modCount++;
    // The index is not checked here; the native side decides what an out-of-range value does.
    return removeNative(index);
  }

  public void insertSlot(int index, NLETrackSlot slot) {
    this.modCount++;
    insertNative(index, slot);
  }

  public NLETrackSlot getSlot(int index) {
    return getNative(index);
  }

  public NLETrackSlot setSlot(int index, NLETrackSlot slot) {
    // Replacing an element is not a structural change, so modCount stays as it is.
    return setNative(index, slot);
  }

}
