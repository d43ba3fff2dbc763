/*
 * Presents a native vector of PastMemoryResult as a java.util.List with random access. get, set,
 * add, remove, removeRange and size go through private do* helpers that each make one native call,
 * and add, remove and removeRange bump modCount first so AbstractList iterators fail fast on
 * structural changes made during iteration. Ownership of the native vector is held in swigCMemOwn
 * and can be handed off with swigRelease.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class PastMemoryResultVector extends AbstractList<PastMemoryResult> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PastMemoryResultVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PastMemoryResultVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pointer to a new owner: it throws if this wrapper does not own the memory,
   * otherwise clears the flag before delete so delete only zeroes swigCPtr without freeing. A null
   * argument returns 0.
   */
  protected static long swigRelease(PastMemoryResultVector obj) {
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
        ILASDKDouyinJNI.delete_PastMemoryResultVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserving array.length sizes the native storage before the appends; the Iterable form cannot
   * know its length and skips this. A null array throws NullPointerException at array.length.
   */
  public PastMemoryResultVector(PastMemoryResult[] array) {
    this();
    reserve(array.length);
    for (PastMemoryResult element : array) {
      add(element);
    }
  }

  public PastMemoryResultVector(Iterable<PastMemoryResult> iterable) {
    this();
    for (PastMemoryResult element : iterable) {
      add(element);
    }
  }

  public PastMemoryResult get(int index) {
    return doGet(index);
  }

  /**
   * Replacing an element is not a structural change, so modCount is left alone; the previous
   * element comes back from doSet.
   */
  public PastMemoryResult set(int index, PastMemoryResult e) {
    return doSet(index, e);
  }

  /**
   * Returns true, as List.add requires, since the native append gives no result.
   */
  public boolean add(PastMemoryResult e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, PastMemoryResult e) {
    modCount++;
    doAdd(index, e);
  }

  public PastMemoryResult remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList calls this from subList(...).clear() with fromIndex inclusive and toIndex
   * exclusive, so subList(1, 3).clear() passes (1, 3) to drop the elements at 1 and 2.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public PastMemoryResultVector() {
    this(ILASDKDouyinJNI.new_PastMemoryResultVector__SWIG_0(), true);
  }

  public PastMemoryResultVector(PastMemoryResultVector other) {
    this(ILASDKDouyinJNI.new_PastMemoryResultVector__SWIG_1(PastMemoryResultVector.getCPtr(other), other), true);
  }

  /**
   * Capacity comes back as a long, while size() is an int from doSize.
   */
  public long capacity() {
    return ILASDKDouyinJNI.PastMemoryResultVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.PastMemoryResultVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.PastMemoryResultVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.PastMemoryResultVector_clear(swigCPtr, this);
  }

  public PastMemoryResultVector(int count, PastMemoryResult value) {
    this(ILASDKDouyinJNI.new_PastMemoryResultVector__SWIG_2(count, PastMemoryResult.getCPtr(value), value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.PastMemoryResultVector_doSize(swigCPtr, this);
  }

  private void doAdd(PastMemoryResult x) {
    ILASDKDouyinJNI.PastMemoryResultVector_doAdd__SWIG_0(swigCPtr, this, PastMemoryResult.getCPtr(x), x);
  }

  private void doAdd(int index, PastMemoryResult x) {
    ILASDKDouyinJNI.PastMemoryResultVector_doAdd__SWIG_1(swigCPtr, this, index, PastMemoryResult.getCPtr(x), x);
  }

  /**
   * doRemove and doSet each wrap the returned pointer with ownership, so the wrapper frees
   * its native object when deleted or finalized. doGet wraps the element still stored in the
   * vector without ownership. A 0 pointer gives null.
   */
  private PastMemoryResult doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.PastMemoryResultVector_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PastMemoryResult(cPtr, true);
  }

  private PastMemoryResult doGet(int index) {
    long cPtr = ILASDKDouyinJNI.PastMemoryResultVector_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PastMemoryResult(cPtr, false);
  }

  private PastMemoryResult doSet(int index, PastMemoryResult val) {
    long cPtr = ILASDKDouyinJNI.PastMemoryResultVector_doSet(swigCPtr, this, index, PastMemoryResult.getCPtr(val), val);
    return (cPtr == 0) ? null : new PastMemoryResult(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.PastMemoryResultVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
