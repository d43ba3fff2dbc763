/*
 * Exposes a native vector of keyword records as a List<SearchKeyWord>, with each AbstractList
 * method delegating to a private do-method that calls the native vector through the handle.
 * Wrappers from get are borrowed from the vector, while wrappers from set and remove are owned by
 * the caller. Adds, inserts and removals increment modCount before the native call, so iterators
 * detect the changes.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class SearchKeyWordVector extends AbstractList<SearchKeyWord> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SearchKeyWordVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SearchKeyWordVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws RuntimeException when this wrapper is a borrowed view. Otherwise it drops ownership,
   * lets delete zero the handle without freeing, and returns the address for its new owner.
   */
  protected static long swigRelease(SearchKeyWordVector obj) {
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

  /**
   * Synchronized so that two threads deleting at once cannot both free the native vector;
   * ownership is cleared before the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_SearchKeyWordVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public SearchKeyWordVector(Iterable<SearchKeyWord> collection) {
    this();
    for (SearchKeyWord element : collection) {
      this.add(element);
    }
  }

  /**
   * Reserves room for all array elements before adding them; a null array throws
   * NullPointerException at a.length.
   */
  public SearchKeyWordVector(SearchKeyWord[] a) {
    this();
    reserve(a.length);
    for (SearchKeyWord element : a) {
      this.add(element);
    }
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.SearchKeyWordVector_isEmpty(swigCPtr, this);
  }

  public SearchKeyWordVector() {
    this(ILASDKDouyinJNI.new_SearchKeyWordVector__SWIG_0(), true);
  }

  /**
   * Passes the other vector's address to a native constructor and owns the result; a null other
   * passes address 0.
   */
  public SearchKeyWordVector(SearchKeyWordVector other) {
    this(ILASDKDouyinJNI.new_SearchKeyWordVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.SearchKeyWordVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.SearchKeyWordVector_reserve(swigCPtr, this, n);
  }

  public SearchKeyWordVector(int initialCapacity, SearchKeyWord value) {
    this(ILASDKDouyinJNI.new_SearchKeyWordVector__SWIG_2(initialCapacity, SearchKeyWord.getCPtr(value), value), true);
  }

  public void clear() {
    ILASDKDouyinJNI.SearchKeyWordVector_clear(swigCPtr, this);
  }

  @Override
  public SearchKeyWord get(int index) {
    return doGet(index);
  }

  @Override
  public SearchKeyWord set(int index, SearchKeyWord e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(SearchKeyWord e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, SearchKeyWord e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public SearchKeyWord remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * subList(...).clear() routes here, and the whole range goes to the native side in one call.
   */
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
   * The element is wrapped without ownership; the vector keeps and frees its native object. Address
   * 0 becomes null.
   */
  private SearchKeyWord doGet(int index) {
    long cPtr = ILASDKDouyinJNI.SearchKeyWordVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new SearchKeyWord(cPtr, false);
  }

  /**
   * Wraps the returned address as owned, so the caller must delete it or leave it to finalize.
   */
  private SearchKeyWord doSet(int index, SearchKeyWord e) {
    long cPtr = ILASDKDouyinJNI.SearchKeyWordVector_doSet(swigCPtr, this, index, SearchKeyWord.getCPtr(e), e);
    return (cPtr == 0) ? null : new SearchKeyWord(cPtr, true);
  }

  private void doAdd(SearchKeyWord e) {
    ILASDKDouyinJNI.SearchKeyWordVector_doAdd__SWIG_0(swigCPtr, this, SearchKeyWord.getCPtr(e), e);
  }

  private void doAdd(int index, SearchKeyWord e) {
    ILASDKDouyinJNI.SearchKeyWordVector_doAdd__SWIG_1(swigCPtr, this, index, SearchKeyWord.getCPtr(e), e);
  }

  /**
   * Owned like doSet; address 0 becomes null.
   */
  private SearchKeyWord doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.SearchKeyWordVector_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new SearchKeyWord(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.SearchKeyWordVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * The native size comes back as an int, which size and AbstractList's iteration rely on.
   */
  private int doSize() {
    return ILASDKDouyinJNI.SearchKeyWordVector_doSize(swigCPtr, this);
  }

}
