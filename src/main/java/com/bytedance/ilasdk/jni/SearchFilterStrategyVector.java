/*
 * Presents a native vector of filter strategies as a java.util.List by extending AbstractList.
 * Every list operation is forwarded, through private do-methods, to the native vector behind the
 * handle. The vector holds the element objects itself: get returns borrowed wrappers, while set
 * and remove return wrappers that own what the native call handed back. Structural changes bump
 * modCount so the iterators AbstractList provides fail fast, and ownership of the whole vector can
 * be handed off through swigRelease.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class SearchFilterStrategyVector extends AbstractList<SearchFilterStrategy> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SearchFilterStrategyVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SearchFilterStrategyVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native vector to a new owner. It throws if this wrapper does not own the vector;
   * otherwise it clears ownership so the following delete only zeroes the handle, then returns the
   * address. A null wrapper yields 0.
   */
  protected static long swigRelease(SearchFilterStrategyVector obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_SearchFilterStrategyVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Adds elements one at a time through add, so each element's native address is passed to the
   * native add.
   */
  public SearchFilterStrategyVector(Iterable<SearchFilterStrategy> collection) {
    this();
    for (SearchFilterStrategy element : collection) {
      this.add(element);
    }
  }

  public SearchFilterStrategyVector(SearchFilterStrategy[] a) {
    this();
    // Reserves room for every array element before adding them one by one.
    reserve(a.length);
    for (SearchFilterStrategy element : a) {
      this.add(element);
    }
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.SearchFilterStrategyVector_isEmpty(swigCPtr, this);
  }

  public SearchFilterStrategyVector() {
    this(ILASDKDouyinJNI.new_SearchFilterStrategyVector__SWIG_0(), true);
  }

  public SearchFilterStrategyVector(SearchFilterStrategyVector other) {
    this(ILASDKDouyinJNI.new_SearchFilterStrategyVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.SearchFilterStrategyVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.SearchFilterStrategyVector_reserve(swigCPtr, this, n);
  }

  /**
   * Passes the count and the element's native address to the native constructor; a null value
   * passes address 0.
   */
  public SearchFilterStrategyVector(int initialCapacity, SearchFilterStrategy value) {
    this(ILASDKDouyinJNI.new_SearchFilterStrategyVector__SWIG_2(initialCapacity, SearchFilterStrategy.getCPtr(value), value), true);
  }

  public void clear() {
    ILASDKDouyinJNI.SearchFilterStrategyVector_clear(swigCPtr, this);
  }

  @Override
  public SearchFilterStrategy get(int index) {
    return doGet(index);
  }

  /**
   * Leaves modCount alone because replacing an element does not change the size.
   */
  @Override
  public SearchFilterStrategy set(int index, SearchFilterStrategy e) {
    return doSet(index, e);
  }

  /**
   * Always reports true, as List.add requires when the element is accepted.
   */
  @Override
  public boolean add(SearchFilterStrategy e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, SearchFilterStrategy e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public SearchFilterStrategy remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  /**
   * A nonzero result is wrapped as not owned, since the native element stays in the vector and is
   * freed with it. Address 0 becomes null.
   */
  private SearchFilterStrategy doGet(int index) {
    long cPtr = ILASDKDouyinJNI.SearchFilterStrategyVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new SearchFilterStrategy(cPtr, false);
  }

  /**
   * The returned wrapper owns its native object, so it frees that object on delete or finalize,
   * unlike doGet's borrowed wrapper.
   */
  private SearchFilterStrategy doSet(int index, SearchFilterStrategy e) {
    long cPtr = ILASDKDouyinJNI.SearchFilterStrategyVector_doSet(swigCPtr, this, index, SearchFilterStrategy.getCPtr(e), e);
    return (cPtr == 0) ? null : new SearchFilterStrategy(cPtr, true);
  }

  private void doAdd(SearchFilterStrategy e) {
    ILASDKDouyinJNI.SearchFilterStrategyVector_doAdd__SWIG_0(swigCPtr, this, SearchFilterStrategy.getCPtr(e), e);
  }

  private void doAdd(int index, SearchFilterStrategy e) {
    ILASDKDouyinJNI.SearchFilterStrategyVector_doAdd__SWIG_1(swigCPtr, this, index, SearchFilterStrategy.getCPtr(e), e);
  }

  /**
   * Wraps the returned address as owned, like doSet; address 0 becomes null.
   */
  private SearchFilterStrategy doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.SearchFilterStrategyVector_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new SearchFilterStrategy(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.SearchFilterStrategyVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return ILASDKDouyinJNI.SearchFilterStrategyVector_doSize(swigCPtr, this);
  }

}
