/*
 * A java.util list of coordinates whose elements live in a native vector, reached through the
 * handle swigCPtr on each ILASDKDouyinJNI call. The AbstractList methods forward to the private
 * do* helpers, and the ones that change the list bump modCount so AbstractList iterators notice a
 * change made during iteration. The swigCMemOwn flag decides whether delete frees the native
 * vector; delete runs from finalize or an explicit call and zeroes the handle, so a second call
 * does nothing.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of coordinates backed by a native vector. The Java object holds only the handle and the ownership
 * flag.
 */
public class LatLongVector extends AbstractList<LatLong> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LatLongVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LatLongVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives the raw pointer to a caller that takes ownership: it throws when this object does not
   * own the memory, clears the flag before delete so delete only zeroes the handle without
   * freeing, and returns the pointer; a null object yields 0.
   */
  protected static long swigRelease(LatLongVector obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LatLongVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for the array's length up front, then appends each element in order; the
   * Iterable constructor below cannot know the count, so it only appends.
   */
  public LatLongVector(LatLong[] initialElements) {
    this();
    reserve(initialElements.length);

    for (LatLong element : initialElements) {
      add(element);
    }
  }

  public LatLongVector(Iterable<LatLong> initialElements) {
    this();
    for (LatLong element : initialElements) {
      add(element);
    }
  }

  public LatLong get(int index) {
    return doGet(index);
  }

  public LatLong set(int index, LatLong e) {
    return doSet(index, e);
  }

  /**
   * Always returns true, since every call appends one element.
   */
  public boolean add(LatLong e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, LatLong e) {
    modCount++;
    doAdd(index, e);
  }

  public LatLong remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public LatLongVector() {
    this(ILASDKDouyinJNI.new_LatLongVector__SWIG_0(), true);
  }

  public LatLongVector(LatLongVector other) {
    this(ILASDKDouyinJNI.new_LatLongVector__SWIG_1(LatLongVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.LatLongVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.LatLongVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.LatLongVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.LatLongVector_clear(swigCPtr, this);
  }

  private int doSize() {
    return ILASDKDouyinJNI.LatLongVector_doSize(swigCPtr, this);
  }

  private void doAdd(LatLong x) {
    ILASDKDouyinJNI.LatLongVector_doAdd__SWIG_0(swigCPtr, this, LatLong.getCPtr(x), x);
  }

  private void doAdd(int index, LatLong x) {
    ILASDKDouyinJNI.LatLongVector_doAdd__SWIG_1(swigCPtr, this, index, LatLong.getCPtr(x), x);
  }

  /**
   * The removed coordinate comes back as an owning LatLong, so the caller frees it by calling its
   * delete; LatLong has no finalize of its own.
   */
  private LatLong doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.LatLongVector_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new LatLong(cPtr, true);
  }

  private LatLong doGet(int index) {
    long cPtr = ILASDKDouyinJNI.LatLongVector_doGet(swigCPtr, this, index);
    // Every get wraps the pointer in a new non-owning LatLong, so two gets of one index give two distinct
    // Java objects. A 0 pointer becomes null.
    return (cPtr == 0) ? null : new LatLong(cPtr, false);
  }

  /**
   * The returned LatLong is the replaced element and, like a removed one, owns its native memory.
   */
  private LatLong doSet(int index, LatLong val) {
    long cPtr = ILASDKDouyinJNI.LatLongVector_doSet(swigCPtr, this, index, LatLong.getCPtr(val), val);
    return (cPtr == 0) ? null : new LatLong(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.LatLongVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Builds a vector holding n copies of value.
   */
  public LatLongVector(int n, LatLong value) {
    this(ILASDKDouyinJNI.new_LatLongVector__SWIG_2(n, LatLong.getCPtr(value), value), true);
  }

}
