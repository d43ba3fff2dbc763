/*
 * Presents a native vector of NLEAudioEffectAdjustParamsInfo objects as a java.util.List. Elements
 * go to native code as the pointer from getCPtr together with the Java object, and come back as
 * new wrappers around the returned pointers. Reads borrow the pointer, while set and remove hand
 * the caller a wrapper that owns it. Structural changes bump modCount before the native call, and
 * delete frees the vector only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEAudioEffectAdjustParamsInfo extends AbstractList
    implements RandomAccess {
  private transient long swigPtr;
  private transient boolean owned;

  public VecNLEAudioEffectAdjustParamsInfo() {
    this(NLEEditorJniJNI.new_VecNLEAudioEffectAdjustParamsInfo__SWIG_0(), true);
  }
  @Override
  public void add(int index, Object item) { insertElement(index, (NLEAudioEffectAdjustParamsInfo) item); }

  /**
   * With cMemoryOwn false the vector is left for its native owner to free, and delete then only
   * clears swigPtr.
   */
  public VecNLEAudioEffectAdjustParamsInfo(long cPtr, boolean cMemoryOwn) {

    owned = cMemoryOwn;
    swigPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doRemoveRange(swigPtr, this, fromIndex, toIndex);
  }

  private void appendValue(NLEAudioEffectAdjustParamsInfo e) {
    NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doAdd__SWIG_0(swigPtr, this, NLEAudioEffectAdjustParamsInfo.getCPtr(e), e);
  }

  private void insertValue(int index, NLEAudioEffectAdjustParamsInfo e) {
    NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doAdd__SWIG_1(swigPtr, this, index, NLEAudioEffectAdjustParamsInfo.getCPtr(e), e);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doSize(swigPtr, this);
  }

  private NLEAudioEffectAdjustParamsInfo getAt(int index) {
    long cPtr =  NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doGet(swigPtr, this, index);
    // Each read builds a new wrapper that borrows the returned pointer; the vector keeps ownership.
    // Two gets of one index therefore never compare ==, and a zero pointer becomes null.
    return (cPtr == 0) ? null : new NLEAudioEffectAdjustParamsInfo(cPtr, false);
  }

  /**
   * The returned element comes back as a wrapper that owns its pointer, so deleting or collecting
   * it frees that native element; a zero pointer yields null.
   */
  private NLEAudioEffectAdjustParamsInfo setValue(int index, NLEAudioEffectAdjustParamsInfo e) {
    long cPtr =  NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doSet(swigPtr, this, index, NLEAudioEffectAdjustParamsInfo.getCPtr(e), e);
    return (cPtr == 0) ? null : new NLEAudioEffectAdjustParamsInfo(cPtr, true);
  }

  /**
   * Like setValue, the removed element is owned by the new wrapper, unlike getAt, whose wrapper
   * only borrows the pointer.
   */
  private NLEAudioEffectAdjustParamsInfo removeAt(int index) {
    long cPtr =  NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doRemove(swigPtr, this, index);
    return (cPtr == 0) ? null : new NLEAudioEffectAdjustParamsInfo(cPtr, true);
  }

  public NLEAudioEffectAdjustParamsInfo removeElementAt(int pos) {
    // Bumping modCount before the native removal lets AbstractList iterators detect the change on
    // their next step.
    modCount++;
    return removeAt(pos);
  }

  public void insertElement(int pos, NLEAudioEffectAdjustParamsInfo e) {
    modCount++;
    insertValue(pos, e);
  }

  public boolean addElement(NLEAudioEffectAdjustParamsInfo e) {
    modCount++;
    appendValue(e);
    return true;
  }

  public NLEAudioEffectAdjustParamsInfo getElement(int index) {
    return getAt(index);
  }

  public NLEAudioEffectAdjustParamsInfo setElement(int index, NLEAudioEffectAdjustParamsInfo element) {
    return setValue(index, element);
  }

  public synchronized void delete() {
    if (swigPtr != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecNLEAudioEffectAdjustParamsInfo(swigPtr);
      }
      swigPtr = 0;
    }
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_clear(swigPtr, this);
  }

  @Override
  public boolean add(Object e) {
    // An argument of any other type throws ClassCastException before anything is appended; after
    // an append this always returns true.
    return addElement((NLEAudioEffectAdjustParamsInfo) e);
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public Object get(int index) {
    return getElement(index);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_isEmpty(swigPtr, this);
  }

  @Override
  public Object remove(int index) {
    return removeElementAt(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public Object set(int index, Object element) {
    return setElement(index, (NLEAudioEffectAdjustParamsInfo) element);
  }

  @Override
  public int size() {
    return sizeNative();
  }

}
