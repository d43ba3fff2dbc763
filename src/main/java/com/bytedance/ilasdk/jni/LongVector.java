/*
 * Exposes a native vector of 64-bit integers as a Java List<Long>, forwarding every read and write
 * to a JNI bridge call on the held pointer and boxing or unboxing values at the boundary. The
 * swigCMemOwn flag decides whether delete frees the native vector, whether delete is called
 * directly or through the finalizer. After delete the pointer field is 0. Structural changes bump
 * modCount, so iterators inherited from AbstractList fail fast.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class LongVector extends AbstractList<Long> implements RandomAccess {
  /**
   * Address of the native vector; it is 0 once delete has run, including after a release.
   */
  private transient long swigCPtr;
  /**
   * When true, this wrapper must free the native vector in delete.
   */
  protected transient boolean swigCMemOwn;

  protected LongVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LongVector obj) {
    // A null wrapper maps to pointer 0 for the native side.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native vector to a new owner. It throws if this wrapper does not own the vector;
   * otherwise it clears ownership before delete, so delete only zeroes the field and the
   * still-live pointer is returned.
   */
  protected static long swigRelease(LongVector obj) {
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
   * Idempotent: a second call finds a 0 pointer and does nothing. Ownership is cleared before the
   * native free, and a non-owning wrapper just forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LongVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LongVector(Iterable<Long> initialElements) {
    this();
    for (Long element : initialElements) {
      add(element);
    }
  }

  /**
   * The array length is known, so room is reserved before adding element by element; the Iterable
   * constructor cannot do this.
   */
  public LongVector(long[] initialElements) {
    this();
    reserve(initialElements.length);

    for (long element : initialElements) {
      add(element);
    }
  }

  @SuppressWarnings("unchecked")
  private void doAdd(int index, long e) {
    // Every helper passes this wrapper alongside its pointer, which keeps the object reachable
    // during the native call so its finalizer cannot free the vector mid-call.
    ILASDKDouyinJNI.LongVector_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  @SuppressWarnings("unchecked")
  private void doAdd(long e) {
    ILASDKDouyinJNI.LongVector_doAdd__SWIG_0(swigCPtr, this, e);
  }

  @SuppressWarnings("unchecked")
  private long doGet(int index) {
    return ILASDKDouyinJNI.LongVector_doGet(swigCPtr, this, index);
  }

  @SuppressWarnings("unchecked")
  private long doRemove(int index) {
    return ILASDKDouyinJNI.LongVector_doRemove(swigCPtr, this, index);
  }

  @SuppressWarnings("unchecked")
  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.LongVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @SuppressWarnings("unchecked")
  private long doSet(int index, long e) {
    return ILASDKDouyinJNI.LongVector_doSet(swigCPtr, this, index, e);
  }

  @SuppressWarnings("unchecked")
  private int doSize() {
    return ILASDKDouyinJNI.LongVector_doSize(swigCPtr, this);
  }

  public LongVector() {
    this(ILASDKDouyinJNI.new_LongVector__SWIG_0(), true);
  }

  public LongVector(int count, long value) {
    this(ILASDKDouyinJNI.new_LongVector__SWIG_2(count, value), true);
  }

  /**
   * Builds a new native vector from other that this wrapper owns; a null other is sent as pointer
   * 0.
   */
  public LongVector(LongVector other) {
    this(ILASDKDouyinJNI.new_LongVector__SWIG_1(LongVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.LongVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.LongVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.LongVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.LongVector_clear(swigCPtr, this);
  }

  public Long get(int index) {
    return doGet(index);
  }

  /**
   * val is unboxed on the way in, so a null value throws NullPointerException. Replacing an
   * element is not structural, so modCount is left unchanged.
   */
  public Long set(int index, Long val) {
    return doSet(index, val);
  }

  /**
   * The counter is bumped before the native call, so an open iterator fails on its next step even
   * if the add itself throws.
   */
  public boolean add(Long o) {
    modCount++;
    doAdd(o);
    return true;
  }

  public void add(int index, Long o) {
    modCount++;
    doAdd(index, o);
  }

  public Long remove(int index) {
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

}
