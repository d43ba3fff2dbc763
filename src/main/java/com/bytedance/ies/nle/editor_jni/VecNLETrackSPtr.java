/*
 * Adapts a native vector of NLETrack handles to java.util.List, with each method forwarding the
 * held pointer to the matching NLEEditorJniJNI call. Object-typed List overrides cast and delegate
 * to the typed track methods, so both entry points share one path. The pointer is usable until
 * release, after which it is zero.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackSPtr extends AbstractList implements RandomAccess {

  /**
   * Release deletes the native vector only when this is set.
   */
  private transient boolean ownsNative;
  private transient long nativePtr;

  public VecNLETrackSPtr() {
    this(NLEEditorJniJNI.new_VecNLETrackSPtr__SWIG_0(), true);
  }

  /**
   * Adopts an existing native pointer; own chooses whether this wrapper deletes it on release.
   */
  public VecNLETrackSPtr(long ptr, boolean own) {
    this.ownsNative = own;
    this.nativePtr = ptr;
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackSPtr_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  private int nativeSize() {
    return NLEEditorJniJNI.VecNLETrackSPtr_doSize(nativePtr, this);
  }

  private void nativeAdd(NLETrack obj) {
    // The wrapper obj is passed next to its raw pointer so it remains reachable until the native
    // add returns.
    NLEEditorJniJNI.VecNLETrackSPtr_doAdd__SWIG_0(nativePtr, this, NLETrack.getCPtr(obj), obj);
  }

  private NLETrack nativeRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doRemove(nativePtr, this, index);
    return cPtr == 0 ? null : new NLETrack(cPtr, true);
  }

  private void nativeInsert(int index, NLETrack obj) {
    NLEEditorJniJNI.VecNLETrackSPtr_doAdd__SWIG_1(nativePtr, this, index, NLETrack.getCPtr(obj), obj);
  }

  private NLETrack nativeGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doGet(nativePtr, this, index);
    // Zero maps to null; any other pointer becomes a new NLETrack that owns it.
    return cPtr == 0 ? null : new NLETrack(cPtr, true);
  }

  private NLETrack nativeSet(int index, NLETrack obj) {
    long cPtr = NLEEditorJniJNI.VecNLETrackSPtr_doSet(nativePtr, this, index, NLETrack.getCPtr(obj), obj);
    return cPtr == 0 ? null : new NLETrack(cPtr, true);
  }

  public NLETrack getTrack(int i) {
    return nativeGet(i);
  }

  public NLETrack setTrack(int i, NLETrack obj) {
    return nativeSet(i, obj);
  }

  /**
   * The first call with ownsNative true deletes the vector, and every call with a nonzero pointer
   * ends by zeroing it, so a second call does nothing.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEEditorJniJNI.delete_VecNLETrackSPtr(nativePtr);
      }
      nativePtr = 0;
    }
  }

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
    NLEEditorJniJNI.VecNLETrackSPtr_clear(nativePtr, this);
  }

  protected void finalize() {
    this.release();
  }

  @Override
  public void add(int i, Object o) {
    insertTrack(i, (NLETrack) o);
  }

  @Override
  public boolean add(Object o) {
    return addTrack((NLETrack) o);
  }

  /**
   * AbstractList's iterator, indexOf and contains all read elements through this override.
   */
  @Override
  public Object get(int i) {
    return getTrack(i);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackSPtr_isEmpty(nativePtr, this);
  }

  @Override
  public Object remove(int i) {
    return removeTrack(i);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    nativeRemoveRange(fromIndex, toIndex);
  }

  @Override
  public Object set(int i, Object o) {
    return setTrack(i, (NLETrack) o);
  }

  /**
   * Queried from native code on every call rather than cached in a Java field.
   */
  @Override
  public int size() {
    return nativeSize();
  }

  public com.bytedance.ies.nle.editor_jni.NLETrack removeTrack(int index) {
    this.modCount++;
    return nativeRemove(index);
  }
}
