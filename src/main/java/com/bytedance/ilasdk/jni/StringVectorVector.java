/*
 * Wraps a native vector of string vectors as a java.util.List of StringVector. Public methods
 * forward to private do* methods that call ILASDKDouyinJNI with swigCPtr. Element arguments go in
 * as their handles from StringVector.getCPtr, so a null element passes 0. Results come back as
 * StringVector wrappers: get gives non-owning views, while remove and set give owning wrappers
 * that free their native vector on delete or finalize. Structural changes bump modCount; set
 * leaves it alone.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of string lists backed by a native vector. The Java object holds only the handle and the ownership
 * flag.
 */
public class StringVectorVector extends AbstractList<StringVector> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringVectorVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVectorVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws unless this wrapper owns the vector; otherwise it clears the flag before delete, so
   * only the handle is zeroed, and returns the old pointer. A null obj gives 0.
   */
  protected static long swigRelease(StringVectorVector obj) {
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
        ILASDKDouyinJNI.delete_StringVectorVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Starts from an empty owned vector and reserves room for the whole array before the adds; the
   * Iterable constructor below has no length and adds without reserving.
   */
  public StringVectorVector(StringVector[] initialElements) {
    this();
    reserve(initialElements.length);

    for (StringVector element : initialElements) {
      add(element);
    }
  }

  public StringVectorVector(Iterable<StringVector> initialElements) {
    this();
    for (StringVector element : initialElements) {
      add(element);
    }
  }

  /**
   * The returned view has its ownership flag false, so deleting or finalizing it only zeroes the
   * view's own handle and leaves the element in this vector.
   */
  public StringVector get(int index) {
    return doGet(index);
  }

  public StringVector set(int index, StringVector e) {
    return doSet(index, e);
  }

  public boolean add(StringVector e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, StringVector e) {
    modCount++;
    doAdd(index, e);
  }

  public StringVector remove(int index) {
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

  public StringVectorVector() {
    this(ILASDKDouyinJNI.new_StringVectorVector__SWIG_0(), true);
  }

  public StringVectorVector(StringVectorVector other) {
    // other is passed along with its handle so it stays reachable until the native copy returns.
    this(ILASDKDouyinJNI.new_StringVectorVector__SWIG_1(StringVectorVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.StringVectorVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.StringVectorVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringVectorVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.StringVectorVector_clear(swigCPtr, this);
  }

  private int doSize() {
    return ILASDKDouyinJNI.StringVectorVector_doSize(swigCPtr, this);
  }

  private void doAdd(StringVector x) {
    ILASDKDouyinJNI.StringVectorVector_doAdd__SWIG_0(swigCPtr, this, StringVector.getCPtr(x), x);
  }

  private void doAdd(int index, StringVector x) {
    ILASDKDouyinJNI.StringVectorVector_doAdd__SWIG_1(swigCPtr, this, index, StringVector.getCPtr(x), x);
  }

  private StringVector doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.StringVectorVector_doRemove(swigCPtr, this, index);
    // The removed element is wrapped with ownership, so its StringVector.delete, or its finalize,
    // frees the native vector it now holds.
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  private StringVector doGet(int index) {
    long cPtr = ILASDKDouyinJNI.StringVectorVector_doGet(swigCPtr, this, index);
    // Every get wraps the pointer in a new non-owning StringVector, so two gets of one index give two distinct
    // Java objects. A 0 pointer becomes null.
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  private StringVector doSet(int index, StringVector val) {
    long cPtr = ILASDKDouyinJNI.StringVectorVector_doSet(swigCPtr, this, index, StringVector.getCPtr(val), val);
    // The element previously at index is returned in an owning wrapper, the same as with remove.
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.StringVectorVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public StringVectorVector(int n, StringVector value) {
    this(ILASDKDouyinJNI.new_StringVectorVector__SWIG_2(n, StringVector.getCPtr(value), value), true);
  }

}
