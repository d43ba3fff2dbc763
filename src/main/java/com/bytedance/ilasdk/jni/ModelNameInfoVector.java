/*
 * Presents a native vector of model name records as a Java List, the form
 * ModelDelegate.PreloadModels takes. Elements go in as pointer plus wrapper and come out as new
 * wrappers whose ownership depends on the call. get returns a borrowing wrapper, while remove and
 * set hand the removed or replaced element to the caller in an owning one. The vector follows the
 * usual delete and finalize ownership rule, and structural changes bump modCount for
 * AbstractList's fail-fast iterators.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ModelNameInfoVector extends AbstractList<ModelNameInfo> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ModelNameInfoVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ModelNameInfoVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws unless this wrapper owns the vector. Otherwise it clears ownership, lets delete zero
   * the field without freeing, and returns the pointer for the new owner.
   */
  protected static long swigRelease(ModelNameInfoVector obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: later calls find a 0 pointer and return at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ModelNameInfoVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ModelNameInfoVector(Iterable<ModelNameInfo> initialElements) {
    this();
    for (ModelNameInfo element : initialElements) {
      add(element);
    }
  }

  /**
   * Reserves space for the array length first, then adds element by element.
   */
  public ModelNameInfoVector(ModelNameInfo[] initialElements) {
    this();
    reserve(initialElements.length);

    for (ModelNameInfo element : initialElements) {
      add(element);
    }
  }

  @SuppressWarnings("unchecked")
  private void doAdd(int index, ModelNameInfo e) {
    // Passes both the element's pointer and its wrapper; a null element is sent as pointer 0.
    ILASDKDouyinJNI.ModelNameInfoVector_doAdd__SWIG_1(swigCPtr, this, index, ModelNameInfo.getCPtr(e), e);
  }

  @SuppressWarnings("unchecked")
  private void doAdd(ModelNameInfo e) {
    ILASDKDouyinJNI.ModelNameInfoVector_doAdd__SWIG_0(swigCPtr, this, ModelNameInfo.getCPtr(e), e);
  }

  @SuppressWarnings("unchecked")
  private ModelNameInfo doGet(int index) {
    // Every call builds a fresh wrapper that does not own its pointer. Two gets of the same index
    // therefore return distinct objects, and a 0 pointer becomes null.
    long cPtr = ILASDKDouyinJNI.ModelNameInfoVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ModelNameInfo(cPtr, false);
  }

  @SuppressWarnings("unchecked")
  private ModelNameInfo doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.ModelNameInfoVector_doRemove(swigCPtr, this, index);
    // The removed element comes back in an owning wrapper, so the caller's wrapper frees it on
    // delete or finalization. A 0 pointer becomes null.
    return (cPtr == 0) ? null : new ModelNameInfo(cPtr, true);
  }

  @SuppressWarnings("unchecked")
  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ModelNameInfoVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @SuppressWarnings("unchecked")
  private ModelNameInfo doSet(int index, ModelNameInfo e) {
    long cPtr = ILASDKDouyinJNI.ModelNameInfoVector_doSet(swigCPtr, this, index, ModelNameInfo.getCPtr(e), e);
    // Same ownership as doRemove: the returned wrapper holds the replaced element and owns it.
    return (cPtr == 0) ? null : new ModelNameInfo(cPtr, true);
  }

  @SuppressWarnings("unchecked")
  private int doSize() {
    return ILASDKDouyinJNI.ModelNameInfoVector_doSize(swigCPtr, this);
  }

  public ModelNameInfoVector() {
    this(ILASDKDouyinJNI.new_ModelNameInfoVector__SWIG_0(), true);
  }

  public ModelNameInfoVector(int count, ModelNameInfo value) {
    // Builds a new owned vector of count elements from value; a null value is sent as pointer 0.
    this(ILASDKDouyinJNI.new_ModelNameInfoVector__SWIG_2(count, ModelNameInfo.getCPtr(value), value), true);
  }

  public ModelNameInfoVector(ModelNameInfoVector other) {
    this(ILASDKDouyinJNI.new_ModelNameInfoVector__SWIG_1(ModelNameInfoVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.ModelNameInfoVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.ModelNameInfoVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.ModelNameInfoVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.ModelNameInfoVector_clear(swigCPtr, this);
  }

  /**
   * The returned wrapper does not own the element, so deleting it never frees the element.
   */
  public ModelNameInfo get(int index) {
    return doGet(index);
  }

  public ModelNameInfo set(int index, ModelNameInfo val) {
    return doSet(index, val);
  }

  public boolean add(ModelNameInfo o) {
    modCount++;
    doAdd(o);
    return true;
  }

  public void add(int index, ModelNameInfo o) {
    modCount++;
    doAdd(index, o);
  }

  /**
   * modCount rises before the native remove, and the returned wrapper owns the removed element.
   */
  public ModelNameInfo remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Under the AbstractList contract fromIndex is inclusive and toIndex exclusive; AbstractList's
   * subList clear reaches the native vector through here.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
