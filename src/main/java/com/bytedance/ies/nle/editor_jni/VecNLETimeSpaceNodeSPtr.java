/*
 * Wraps a native vector of NLETimeSpaceNode handles behind the java.util.List interface, sending
 * each operation to NLEEditorJniJNI along with the held pointer. The List overrides cast their
 * Object arguments and defer to the typed node methods, which in turn call the private native
 * helpers. The native storage is freed by release, either directly or from finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETimeSpaceNodeSPtr extends AbstractList implements RandomAccess {

  /**
   * Decides whether release frees the native vector or only drops the pointer to it.
   */
  private transient boolean ownsNative;
  private transient long nativePtr;

  /**
   * Allocates a fresh native vector and marks it owned, so release will delete it.
   */
  public VecNLETimeSpaceNodeSPtr() {
    this(NLEEditorJniJNI.new_VecNLETimeSpaceNodeSPtr__SWIG_0(), true);
  }

  /**
   * Pass own as false when some other holder deletes the native vector; release then just zeroes
   * the pointer.
   */
  public VecNLETimeSpaceNodeSPtr(long ptr, boolean own) {
    this.ownsNative = own;
    this.nativePtr = ptr;
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  private int nativeSize() {
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doSize(nativePtr, this);
  }

  private void nativeAdd(NLETimeSpaceNode obj) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doAdd__SWIG_0(nativePtr, this, NLETimeSpaceNode.getCPtr(obj), obj);
  }

  private NLETimeSpaceNode nativeRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doRemove(nativePtr, this, index);
    // Null comes back only for a zero pointer; otherwise the wrapper is created with its own flag
    // set.
    return cPtr == 0 ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private void nativeInsert(int index, NLETimeSpaceNode obj) {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doAdd__SWIG_1(nativePtr, this, index, NLETimeSpaceNode.getCPtr(obj), obj);
  }

  private NLETimeSpaceNode nativeGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doGet(nativePtr, this, index);
    return cPtr == 0 ? null : new NLETimeSpaceNode(cPtr, true);
  }

  private NLETimeSpaceNode nativeSet(int index, NLETimeSpaceNode obj) {
    long cPtr = NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_doSet(nativePtr, this, index, NLETimeSpaceNode.getCPtr(obj), obj);
    return cPtr == 0 ? null : new NLETimeSpaceNode(cPtr, true);
  }

  public NLETimeSpaceNode getNode(int i) {
    return nativeGet(i);
  }

  /**
   * Leaves modCount alone, as AbstractList treats replacing an element as a non-structural change.
   */
  public NLETimeSpaceNode setNode(int i, NLETimeSpaceNode obj) {
    return nativeSet(i, obj);
  }

  public synchronized void release() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEEditorJniJNI.delete_VecNLETimeSpaceNodeSPtr(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean addNode(com.bytedance.ies.nle.editor_jni.NLETimeSpaceNode obj) {
    this.modCount++;
    nativeAdd(obj);
    return true;
  }

  public void insertNode(int index, com.bytedance.ies.nle.editor_jni.NLETimeSpaceNode obj) {
    this.modCount++;
    nativeInsert(index, obj);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_clear(nativePtr, this);
  }

  /**
   * Frees the native vector when the collector finalizes this wrapper, unless release already did.
   */
  protected void finalize() {
    this.release();
  }

  @Override
  public void add(int i, Object o) {
    // An argument that is not an NLETimeSpaceNode fails the cast with ClassCastException before
    // any native call.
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
    return NLEEditorJniJNI.VecNLETimeSpaceNodeSPtr_isEmpty(nativePtr, this);
  }

  @Override
  public Object remove(int i) {
    return removeNode(i);
  }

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
