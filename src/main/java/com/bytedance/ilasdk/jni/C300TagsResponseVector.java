/*
 * Presents a native vector of C300TagsResponse values as a java.util.List. Public List methods
 * delegate to private do* helpers, which pass swigCPtr to the bridge class and wrap each returned
 * element handle. Unlike a null check on 0, these helpers wrap every handle they get, so get, set
 * and remove never return null. get hands out borrowed views, while remove and set hand out owning
 * wrappers. Whether the native vector is freed depends on swigCMemOwn, which delete, finalize and
 * swigRelease reach.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class C300TagsResponseVector extends AbstractList<C300TagsResponse> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete later frees the native vector or merely forgets its address.
   */
  protected C300TagsResponseVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(C300TagsResponseVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the native vector to another owner: it returns the address and detaches this
   * wrapper, throws when this wrapper never owned it, and returns 0 for null.
   */
  protected static long swigRelease(C300TagsResponseVector obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      }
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_C300TagsResponseVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public C300TagsResponseVector(C300TagsResponse[] initialElements) {
    this();
    // Reserving the array length up front lets the adds below fill existing capacity.
    reserve(initialElements.length);

    for (C300TagsResponse element : initialElements) {
      add(element);
    }
  }

  public C300TagsResponseVector(Iterable<C300TagsResponse> initialElements) {
    this();
    for (C300TagsResponse element : initialElements) {
      add(element);
    }
  }

  public C300TagsResponse get(int index) {
    return doGet(index);
  }

  public C300TagsResponse set(int index, C300TagsResponse e) {
    return doSet(index, e);
  }

  public boolean add(C300TagsResponse e) {
    // Each change of size bumps modCount so that open iterators detect it and throw
    // ConcurrentModificationException.
    modCount++;
    doAdd(e);
    return true;
  }

  public int size() {
    return doSize();
  }

  public void add(int index, C300TagsResponse e) {
    modCount++;
    doAdd(index, e);
  }

  public C300TagsResponse remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public C300TagsResponseVector() {
    this(ILASDKDouyinJNI.new_C300TagsResponseVector__SWIG_0(), true);
  }

  public C300TagsResponseVector(C300TagsResponseVector other) {
    this(ILASDKDouyinJNI.new_C300TagsResponseVector__SWIG_1(C300TagsResponseVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.C300TagsResponseVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.C300TagsResponseVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.C300TagsResponseVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.C300TagsResponseVector_clear(swigCPtr, this);
  }

  private void doAdd(C300TagsResponse x) {
    ILASDKDouyinJNI.C300TagsResponseVector_doAdd__SWIG_0(swigCPtr, this, C300TagsResponse.getCPtr(x), x);
  }

  private void doAdd(int index, C300TagsResponse x) {
    ILASDKDouyinJNI.C300TagsResponseVector_doAdd__SWIG_1(swigCPtr, this, index, C300TagsResponse.getCPtr(x), x);
  }

  private C300TagsResponse doRemove(int index) {
    // The returned handle is wrapped as owned without a check for 0, so the caller's wrapper
    // becomes responsible for freeing the removed element.
    return new C300TagsResponse(ILASDKDouyinJNI.C300TagsResponseVector_doRemove(swigCPtr, this, index), true);
  }

  private C300TagsResponse doGet(int index) {
    // This is a borrowed view; the vector keeps and frees the element, so the wrapper is usable
    // only while that element remains in the vector.
    return new C300TagsResponse(ILASDKDouyinJNI.C300TagsResponseVector_doGet(swigCPtr, this, index), false);
  }

  private C300TagsResponse doSet(int index, C300TagsResponse val) {
    // The value that was replaced at index is returned as an owning wrapper, while val is sent by
    // handle together with its wrapper.
    return new C300TagsResponse(ILASDKDouyinJNI.C300TagsResponseVector_doSet(swigCPtr, this, index, C300TagsResponse.getCPtr(val), val), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.C300TagsResponseVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.C300TagsResponseVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Builds a new owned native vector of count elements from value, which is passed by handle
   * together with its wrapper.
   */
  public C300TagsResponseVector(int count, C300TagsResponse value) {
    this(ILASDKDouyinJNI.new_C300TagsResponseVector__SWIG_2(count, C300TagsResponse.getCPtr(value), value), true);
  }

}
