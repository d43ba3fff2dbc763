/*
 * Presents a native vector of 64-bit longs as a java.util.List backed entirely by native storage.
 * Calls through the Object-typed List methods are cast to Long and forwarded to the typed Element
 * methods. Those methods call the private native helpers, and modCount is raised before each
 * insert, append or removal. delete frees the vector only when this wrapper owns it and then
 * zeroes swigPtr so later calls skip the free.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecLongLong extends AbstractList
    implements RandomAccess {
  private transient long swigPtr;
  private transient boolean owned;

  public VecLongLong() {
    this(NLEEditorJniJNI.new_VecLongLong__SWIG_0(), true);
  }
  @Override
  public void add(int index, Object item) { insertElement(index, (Long) item); }

  public VecLongLong(long cPtr, boolean cMemoryOwn) {

    owned = cMemoryOwn;
    swigPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecLongLong_doRemoveRange(swigPtr, this, fromIndex, toIndex);
  }

  private void appendValue(long e) {
    NLEEditorJniJNI.VecLongLong_doAdd__SWIG_0(swigPtr, this, e);
  }

  private void insertValue(int index, long e) {
    NLEEditorJniJNI.VecLongLong_doAdd__SWIG_1(swigPtr, this, index, e);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecLongLong_doSize(swigPtr, this);
  }

  private long getAt(int index) {
    return NLEEditorJniJNI.VecLongLong_doGet(swigPtr, this, index);
  }

  private long setValue(int index, long e) {
    return NLEEditorJniJNI.VecLongLong_doSet(swigPtr, this, index, e);
  }

  private long removeAt(int index) {
    return NLEEditorJniJNI.VecLongLong_doRemove(swigPtr, this, index);
  }

  public Long removeElementAt(int pos) {
    // Raising modCount before the native removal lets AbstractList iterators notice the change and
    // fail fast.
    modCount++;
    return removeAt(pos);
  }

  public void insertElement(int pos, Long e) {
    modCount++;
    insertValue(pos, e);
  }

  public boolean addElement(Long e) {
    modCount++;
    appendValue(e);
    return true;
  }

  public Long getElement(int index) {
    return getAt(index);
  }

  public Long setElement(int index, Long element) {
    return setValue(index, element);
  }

  public synchronized void delete() {
    if (swigPtr != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecLongLong(swigPtr);
      }
      swigPtr = 0;
    }
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecLongLong_clear(swigPtr, this);
  }

  @Override
  public boolean add(Object e) {
    return addElement((Long) e);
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
    return NLEEditorJniJNI.VecLongLong_isEmpty(swigPtr, this);
  }

  @Override
  public Object remove(int index) {
    return removeElementAt(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Clears the half-open range fromIndex to toIndex natively in one call; subList(a, b).clear()
    // uses this path.
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public Object set(int index, Object element) {
    return setElement(index, (Long) element);
  }

  @Override
  public int size() {
    return sizeNative();
  }

}
