/*
 * Lets Java code treat a native vector of NLETimeSpaceNode handles as a List; each operation
 * passes the stored pointer and this object to a matching NLEEditorJniJNI function. Structural
 * changes bump modCount first so AbstractList iterators detect them. Element reads return new
 * wrappers built from the pointers the native side returns. Calling release, or letting finalize
 * do so, frees the vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells java.util algorithms to walk this list by index through get instead of
 * through an iterator.
 */
public class VecNLETimeSpaceNodeSPtrConst extends AbstractList implements RandomAccess {

  private transient boolean ownsNative;
  /**
   * Zero means this wrapper has been released.
   */
  private transient long nativePtr;

  public VecNLETimeSpaceNodeSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtrConst__SWIG_0(), true);
  }

  public VecNLETimeSpaceNodeSPtrConst(long ptr, boolean own) {
    this.ownsNative = own;
    this.nativePtr = ptr;
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  private int nativeSize() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doSize(nativePtr, this);
  }

  private void nativeAdd(NLETimeSpaceNode obj) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doAdd__SWIG_0(nativePtr, this, NLETimeSpaceNode.getCPtr(obj), obj);
  }

  private NLETimeSpaceNode nativeRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doRemove(nativePtr, this, index);
    return cPtr == 0 ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private void nativeInsert(int index, NLETimeSpaceNode obj) {
    // index goes to native code as given; no bounds test happens on the Java side before the call.
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doAdd__SWIG_1(nativePtr, this, index, NLETimeSpaceNode.getCPtr(obj), obj);
  }

  private NLETimeSpaceNode nativeGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doGet(nativePtr, this, index);
    return cPtr == 0 ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private NLETimeSpaceNode nativeSet(int index, NLETimeSpaceNode obj) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_doSet(nativePtr, this, index, NLETimeSpaceNode.getCPtr(obj), obj);
    return cPtr == 0 ? null : new NLETimeSpaceNode(cPtr, true);
  }

  /**
   * Returns a newly made wrapper each time, so an identity comparison between two reads of one
   * index is false.
   */
  public NLETimeSpaceNode getNode(int i) {
    return nativeGet(i);
  }

  public NLETimeSpaceNode setNode(int i, NLETimeSpaceNode obj) {
    return nativeSet(i, obj);
  }

  /**
   * Synchronized so that concurrent release and finalize calls cannot both see ownsNative as true;
   * clearing it before the delete limits the native free to one run.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEEditorJniJNI.delete_VecNLETimeSpaceNodeSPtrConst(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean addNode(com.bytedance.ies.nle.editor_jni.NLETimeSpaceNode obj) {
    this.modCount++;
    nativeAdd(obj);
    return true;
  }

  /**
   * Incrementing modCount first makes any iterator created earlier fail fast instead of reading
   * shifted positions.
   */
  public void insertNode(int index, com.bytedance.ies.nle.editor_jni.NLETimeSpaceNode obj) {
    this.modCount++;
    nativeInsert(index, obj);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_clear(nativePtr, this);
  }

  protected void finalize() {
    this.release();
  }

  @Override
  public void add(int i, Object o) {
    insertNode(i, (NLETimeSpaceNode) o);
  }

  @Override
  public boolean add(Object o) {
    return addNode((NLETimeSpaceNode) o);
  }

  @Override
  public Object get(int i) {
    return getNode(i);
  }

  @Override
  public boolean isEmpty() {
    // Answers from the native vector itself instead of deriving emptiness from size().
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtrConst_isEmpty(nativePtr, this);
  }

  @Override
  public Object remove(int i) {
    return removeNode(i);
  }

  /**
   * Bumps modCount, then removes the half-open span; with 2 and 5, the elements at indices 2, 3
   * and 4 are removed.
   */
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    nativeRemoveRange(fromIndex, toIndex);
  }

  @Override
  public Object set(int i, Object o) {
    return setNode(i, (NLETimeSpaceNode) o);
  }

  @Override
  public int size() {
    return nativeSize();
  }

  public com.bytedance.ies.nle.editor_jni.NLETimeSpaceNode removeNode(int index) {
    this.modCount++;
    return nativeRemove(index);
  }
}
