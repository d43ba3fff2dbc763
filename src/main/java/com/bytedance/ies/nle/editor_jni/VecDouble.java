/*
 * Presents a native vector of doubles as a java.util.List, with every read and write going
 * straight to native code and nothing cached in Java. The Object-typed List methods cast to Double
 * and route through the typed Element methods. Those methods bump modCount for structural changes
 * and then call the private native helpers. delete frees the vector only if this wrapper owns it,
 * and finalize calls delete.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecDouble extends AbstractList
    implements RandomAccess {
  private transient long swigPtr;
  private transient boolean owned;

  public VecDouble() {
    this(NLEEditorJniJNI.new_VecDouble__SWIG_0(), true);
  }
  @Override
  public void add(int index, Object item) { insertElement(index, (Double) item); }

  public VecDouble(long cPtr, boolean cMemoryOwn) {

    owned = cMemoryOwn;
    swigPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecDouble_doRemoveRange(swigPtr, this, fromIndex, toIndex);
  }

  private void appendValue(double e) {
    NLEEditorJniJNI.VecDouble_doAdd__SWIG_0(swigPtr, this, e);
  }

  private void insertValue(int index, double e) {
    NLEEditorJniJNI.VecDouble_doAdd__SWIG_1(swigPtr, this, index, e);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecDouble_doSize(swigPtr, this);
  }

  private double getAt(int index) {
    return NLEEditorJniJNI.VecDouble_doGet(swigPtr, this, index);
  }

  private double setValue(int index, double e) {
    return NLEEditorJniJNI.VecDouble_doSet(swigPtr, this, index, e);
  }

  private double removeAt(int index) {
    return NLEEditorJniJNI.VecDouble_doRemove(swigPtr, this, index);
  }

  public Double removeElementAt(int pos) {
    // modCount rises on each structural change so AbstractList iterators over this list fail fast;
    // setElement does not change the size and so leaves it alone.
    modCount++;
    return removeAt(pos);
  }

  public void insertElement(int pos, Double e) {
    modCount++;
    insertValue(pos, e);
  }

  public boolean addElement(Double e) {
    modCount++;
    appendValue(e);
    return true;
  }

  public Double getElement(int index) {
    return getAt(index);
  }

  public Double setElement(int index, Double element) {
    return setValue(index, element);
  }

  public synchronized void delete() {
    if (swigPtr != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecDouble(swigPtr);
      }
      swigPtr = 0;
    }
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecDouble_clear(swigPtr, this);
  }

  @Override
  public boolean add(Object e) {
    return addElement((Double) e);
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
    return NLEEditorJniJNI.VecDouble_isEmpty(swigPtr, this);
  }

  @Override
  public Object remove(int index) {
    return removeElementAt(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Removes indices fromIndex up to but not including toIndex in a single native call;
    // AbstractList's subList(a, b).clear() arrives here.
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public Object set(int index, Object element) {
    return setElement(index, (Double) element);
  }

  @Override
  public int size() {
    return sizeNative();
  }

}
