/*
 * Maps a native vector of NLETrackSlot handles onto java.util.List, routing each declared
 * operation through NLEEditorJniJNI with the held pointer. The typed slot methods hold the work,
 * and the List overrides cast and call them. Adds, inserts and removals increment modCount before
 * calling native code, and release, run directly or by finalize, frees the vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSlotSPtr extends AbstractList implements RandomAccess {

  private transient boolean ownsNative;
  /**
   * Set to zero by release, which is how later release calls know to do nothing.
   */
  private transient long nativePtr;

  public VecNLETrackSlotSPtr() {
    // Creates a new native vector that this wrapper owns and will delete on release.
    this(NLEEditorJniJNI.new_VecNLETrackSlotSPtr__SWIG_0(), true);
  }

  public VecNLETrackSlotSPtr(long ptr, boolean own) {
    this.ownsNative = own;
    this.nativePtr = ptr;
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  private int nativeSize() {
    return NLEEditorJniJNI.VecNLETrackSlotSPtr_doSize(nativePtr, this);
  }

  private void nativeAdd(NLETrackSlot obj) {
    // The slot wrapper is passed along with its raw pointer, keeping it reachable for the length
    // of the native call.
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doAdd__SWIG_0(nativePtr, this, NLETrackSlot.getCPtr(obj), obj);
  }

  private NLETrackSlot nativeRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doRemove(nativePtr, this, index);
    return cPtr == 0 ? null : new NLETrackSlot(cPtr, true);
  }

  private void nativeInsert(int index, NLETrackSlot obj) {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_doAdd__SWIG_1(nativePtr, this, index, NLETrackSlot.getCPtr(obj), obj);
  }

  private NLETrackSlot nativeGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doGet(nativePtr, this, index);
    return cPtr == 0 ? null : new NLETrackSlot(cPtr, true);
  }

  private NLETrackSlot nativeSet(int index, NLETrackSlot obj) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSlotSPtr_doSet(nativePtr, this, index, NLETrackSlot.getCPtr(obj), obj);
    return cPtr == 0 ? null : new NLETrackSlot(cPtr, true);
  }

  /**
   * Each call creates a fresh NLETrackSlot, so two reads of one index return different objects.
   */
  public NLETrackSlot getSlot(int i) {
    return nativeGet(i);
  }

  public NLETrackSlot setSlot(int i, NLETrackSlot obj) {
    return nativeSet(i, obj);
  }

  /**
   * Clearing ownsNative before the delete and zeroing nativePtr afterward let release be called
   * more than once with at most one native free.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEEditorJniJNI.delete_VecNLETrackSlotSPtr(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean addSlot(com.bytedance.ies.nle.editor_jni.NLETrackSlot obj) {
    this.modCount++;
    nativeAdd(obj);
    return true;
  }

  public void insertSlot(int index, com.bytedance.ies.nle.editor_jni.NLETrackSlot obj) {
    this.modCount++;
    nativeInsert(index, obj);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSlotSPtr_clear(nativePtr, this);
  }

  /**
   * Frees an owned vector when the wrapper is collected without an explicit release.
   */
  protected void finalize() {
    this.release();
  }

  @Override
  public void add(int i, Object o) {
    insertSlot(i, (NLETrackSlot) o);
  }

  @Override
  public boolean add(Object o) {
    return addSlot((NLETrackSlot) o);
  }

  @Override
  public Object get(int i) {
    return getSlot(i);
  }

  @Override
  public boolean isEmpty() {
    // Queries the native vector directly instead of testing size() against zero.
    return NLEEditorJniJNI.VecNLETrackSlotSPtr_isEmpty(nativePtr, this);
  }

  @Override
  public Object remove(int i) {
    return removeSlot(i);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    nativeRemoveRange(fromIndex, toIndex);
  }

  @Override
  public Object set(int i, Object o) {
    return setSlot(i, (NLETrackSlot) o);
  }

  @Override
  public int size() {
    return nativeSize();
  }

  public com.bytedance.ies.nle.editor_jni.NLETrackSlot removeSlot(int index) {
    this.modCount++;
    return nativeRemove(index);
  }
}
