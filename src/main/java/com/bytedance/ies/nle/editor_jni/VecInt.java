/*
 * Presents a native vector of ints as a java.util.List, so element reads, writes and size checks
 * all call native code. The Object-based List methods cast to Integer and forward to the typed
 * Element methods, which call the private native helpers. Inserts, appends and removals raise
 * modCount first so AbstractList iterators fail fast. delete frees the vector at most once and
 * only if this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecInt extends AbstractList
    implements RandomAccess {
  private transient long swigPtr;
  private transient boolean owned;

  public VecInt() {
    this(NLEEditorJniJNI.new_VecInt__SWIG_0(), true);
  }
  @Override
  public void add(int index, Object item) { insertElement(index, (Integer) item); }

  public VecInt(long cPtr, boolean cMemoryOwn) {

    owned = cMemoryOwn;
    swigPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecInt_doRemoveRange(swigPtr, this, fromIndex, toIndex);
  }

  private void appendValue(int e) {
    NLEEditorJniJNI.VecInt_doAdd__SWIG_0(swigPtr, this, e);
  }

  private void insertValue(int index, int e) {
    NLEEditorJniJNI.VecInt_doAdd__SWIG_1(swigPtr, this, index, e);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecInt_doSize(swigPtr, this);
  }

  private int getAt(int index) {
    return NLEEditorJniJNI.VecInt_doGet(swigPtr, this, index);
  }

  private int setValue(int index, int e) {
    return NLEEditorJniJNI.VecInt_doSet(swigPtr, this, index, e);
  }

  private int removeAt(int index) {
    return NLEEditorJniJNI.VecInt_doRemove(swigPtr, this, index);
  }

  public Integer removeElementAt(int pos) {
    // modCount changes on every structural edit, while setElement replaces in place without
    // touching it.
    modCount++;
    return removeAt(pos);
  }

  public void insertElement(int pos, Integer e) {
    modCount++;
    insertValue(pos, e);
  }

  public boolean addElement(Integer e) {
    modCount++;
    appendValue(e);
    return true;
  }

  public Integer getElement(int index) {
    return getAt(index);
  }

  public Integer setElement(int index, Integer element) {
    return setValue(index, element);
  }

  public synchronized void delete() {
    if (swigPtr != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecInt(swigPtr);
      }
      swigPtr = 0;
    }
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecInt_clear(swigPtr, this);
  }

  @Override
  public boolean add(Object e) {
    // Always returns true after appending, as the Collection.add contract requires for lists.
    return addElement((Integer) e);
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
    return NLEEditorJniJNI.VecInt_isEmpty(swigPtr, this);
  }

  @Override
  public Object remove(int index) {
    return removeElementAt(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Removes indices fromIndex through toIndex minus one in one native call, the path taken by
    // subList(a, b).clear().
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public Object set(int index, Object element) {
    return setElement(index, (Integer) element);
  }

  @Override
  public int size() {
    return sizeNative();
  }

}
