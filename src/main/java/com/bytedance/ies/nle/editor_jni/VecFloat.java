/*
 * Presents a native vector of floats as a java.util.List whose contents live only on the native
 * side. The List methods that take Object cast to Float and delegate to insertElement, addElement,
 * getElement, setElement and removeElementAt. These in turn call the private native helpers,
 * bumping modCount first for inserts, appends and removals. delete frees the vector once, and only
 * when owned is set.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecFloat extends AbstractList
    implements RandomAccess {
  private transient long swigPtr;
  private transient boolean owned;

  public VecFloat() {
    this(NLEEditorJniJNI.new_VecFloat__SWIG_0(), true);
  }
  @Override
  public void add(int index, Object item) { insertElement(index, (Float) item); }

  public VecFloat(long cPtr, boolean cMemoryOwn) {

    owned = cMemoryOwn;
    swigPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecFloat_doRemoveRange(swigPtr, this, fromIndex, toIndex);
  }

  private void appendValue(float e) {
    NLEEditorJniJNI.VecFloat_doAdd__SWIG_0(swigPtr, this, e);
  }

  private void insertValue(int index, float e) {
    NLEEditorJniJNI.VecFloat_doAdd__SWIG_1(swigPtr, this, index, e);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecFloat_doSize(swigPtr, this);
  }

  private float getAt(int index) {
    return NLEEditorJniJNI.VecFloat_doGet(swigPtr, this, index);
  }

  private float setValue(int index, float e) {
    return NLEEditorJniJNI.VecFloat_doSet(swigPtr, this, index, e);
  }

  private float removeAt(int index) {
    return NLEEditorJniJNI.VecFloat_doRemove(swigPtr, this, index);
  }

  public Float removeElementAt(int pos) {
    // Incrementing modCount before the native removal lets an open AbstractList iterator detect
    // the change on its next step.
    modCount++;
    return removeAt(pos);
  }

  public void insertElement(int pos, Float e) {
    modCount++;
    insertValue(pos, e);
  }

  public boolean addElement(Float e) {
    modCount++;
    appendValue(e);
    return true;
  }

  public Float getElement(int index) {
    return getAt(index);
  }

  public Float setElement(int index, Float element) {
    return setValue(index, element);
  }

  public synchronized void delete() {
    if (swigPtr != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecFloat(swigPtr);
      }
      swigPtr = 0;
    }
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecFloat_clear(swigPtr, this);
  }

  @Override
  public boolean add(Object e) {
    return addElement((Float) e);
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
    return NLEEditorJniJNI.VecFloat_isEmpty(swigPtr, this);
  }

  @Override
  public Object remove(int index) {
    return removeElementAt(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Drops the half-open range fromIndex to toIndex natively in one call, which is how subList(a,
    // b).clear() empties part of the list.
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public Object set(int index, Object element) {
    return setElement(index, (Float) element);
  }

  @Override
  public int size() {
    return sizeNative();
  }

}
