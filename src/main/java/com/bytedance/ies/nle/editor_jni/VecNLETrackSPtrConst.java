/*
 * Backs a java.util.List of NLETrack wrappers with a native vector, handing the stored pointer and
 * this object to NLEEditorJniJNI on every operation. Reads wrap returned pointers in new NLETrack
 * objects, and writes pass each element's raw pointer together with the element. Memory is
 * reclaimed by release, which finalize also invokes.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSPtrConst extends AbstractList implements RandomAccess {

  private transient boolean ownsNative;
  private transient long nativePtr;

  public VecNLETrackSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLETrackSPtrConst__SWIG_0(), true);
  }

  /**
   * With own false, the wrapper never deletes the vector; release only clears nativePtr.
   */
  public VecNLETrackSPtrConst(long ptr, boolean own) {
    this.ownsNative = own;
    this.nativePtr = ptr;
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  private int nativeSize() {
    return NLEEditorJniJNI.VecNLETrackSPtrConst_doSize(nativePtr, this);
  }

  private void nativeAdd(NLETrack obj) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_doAdd__SWIG_0(nativePtr, this, NLETrack.getCPtr(obj), obj);
  }

  private NLETrack nativeRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doRemove(nativePtr, this, index);
    // A zero pointer yields null; otherwise the returned NLETrack is constructed with ownership
    // set to true.
    return cPtr == 0 ? null : new NLETrack(cPtr, true);
  }

  private void nativeInsert(int index, NLETrack obj) {
    NLEEditorJniJNI.VecNLETrackSPtrConst_doAdd__SWIG_1(nativePtr, this, index, NLETrack.getCPtr(obj), obj);
  }

  private NLETrack nativeGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doGet(nativePtr, this, index);
    return cPtr == 0 ? null : new NLETrack(cPtr, true);
  }

  private NLETrack nativeSet(int index, NLETrack obj) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtrConst_doSet(nativePtr, this, index, NLETrack.getCPtr(obj), obj);
    return cPtr == 0 ? null : new NLETrack(cPtr, true);
  }

  public NLETrack getTrack(int i) {
    return nativeGet(i);
  }

  /**
   * Does not bump modCount, since AbstractList does not count replacing an element as a structural
   * change.
   */
  public NLETrack setTrack(int i, NLETrack obj) {
    return nativeSet(i, obj);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEEditorJniJNI.delete_VecNLETrackSPtrConst(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * modCount grows before the native add so iterators opened earlier fail fast; the method returns
   * true unconditionally.
   */
  public boolean addTrack(com.bytedance.ies.nle.editor_jni.NLETrack obj) {
    this.modCount++;
    nativeAdd(obj);
    return true;
  }

  public void insertTrack(int index, com.bytedance.ies.nle.editor_jni.NLETrack obj) {
    this.modCount++;
    nativeInsert(index, obj);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETrackSPtrConst_clear(nativePtr, this);
  }

  protected void finalize() {
    this.release();
  }

  @Override
  public void add(int i, Object o) {
    // Casting to NLETrack rejects other element types with ClassCastException before native code
    // runs.
    insertTrack(i, (NLETrack) o);
  }

  @Override
  public boolean add(Object o) {
    return addTrack((NLETrack) o);
  }

  @Override
  public Object get(int i) {
    return getTrack(i);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSPtrConst_isEmpty(nativePtr, this);
  }

  @Override
  public Object remove(int i) {
    return removeTrack(i);
  }

  /**
   * Invoked by AbstractList for subList(...).clear(); with arguments 0 and 2, it drops the first
   * two elements.
   */
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    nativeRemoveRange(fromIndex, toIndex);
  }

  @Override
  public Object set(int i, Object o) {
    return setTrack(i, (NLETrack) o);
  }

  @Override
  public int size() {
    return nativeSize();
  }

  /**
   * The removed element comes back as an owning wrapper, or as null for a zero pointer.
   */
  public com.bytedance.ies.nle.editor_jni.NLETrack removeTrack(int index) {
    this.modCount++;
    return nativeRemove(index);
  }
}
