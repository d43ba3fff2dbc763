/*
 * Presents a native vector of ScanResult as a random-access java.util.List. The List methods
 * inherited from AbstractList funnel into the private do* methods, each a single JNI call on the
 * stored pointer. Structural changes bump modCount, so iterators fail fast when the list is
 * changed under them. Elements read with get are non-owning wrappers, while elements removed come
 * back as owning ones.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ScanResultVector extends AbstractList<ScanResult> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ScanResultVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ScanResultVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native vector to another owner. It throws if this wrapper does not own the vector;
   * otherwise it returns the pointer and detaches the wrapper, whose delete then only zeroes the
   * pointer. A null vector yields 0.
   */
  protected static long swigRelease(ScanResultVector obj) {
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
        ILASDKDouyinJNI.delete_ScanResultVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ScanResult get(int index) {
    return doGet(index);
  }

  /**
   * set leaves modCount unchanged because replacing an element keeps the size the same.
   */
  public ScanResult set(int index, ScanResult e) {
    return doSet(index, e);
  }

  public boolean add(ScanResult e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, ScanResult e) {
    modCount++;
    doAdd(index, e);
  }

  public ScanResult remove(int index) {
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

  public ScanResultVector() {
    this(ILASDKDouyinJNI.new_ScanResultVector__SWIG_0(), true);
  }

  public ScanResultVector(ScanResultVector other) {
    this(ILASDKDouyinJNI.new_ScanResultVector__SWIG_1(ScanResultVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.ScanResultVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.ScanResultVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.ScanResultVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.ScanResultVector_clear(swigCPtr, this);
  }

  public ScanResultVector(int count, ScanResult value) {
    this(ILASDKDouyinJNI.new_ScanResultVector__SWIG_2(count, ScanResult.getCPtr(value), value), true);
  }


  /**
   * Starts from an empty vector and appends each element in order through add, so modCount rises
   * by one per element.
   */
  public ScanResultVector(Iterable<ScanResult> list) {
    this();
    for (ScanResult element : list) {
      add(element);
    }
  }

  /**
   * Reserves room for every element before appending: a three-element array gives reserve(3)
   * followed by three adds. A null array throws NullPointerException at length.
   */
  public ScanResultVector(ScanResult[] initialElements) {
    this();
    reserve(initialElements.length);

    for (ScanResult element : initialElements) {
      add(element);
    }
  }

  private void doAdd(ScanResult e) {
    ILASDKDouyinJNI.ScanResultVector_doAdd__SWIG_0(swigCPtr, this, ScanResult.getCPtr(e), e);
  }

  private void doAdd(int index, ScanResult e) {
    ILASDKDouyinJNI.ScanResultVector_doAdd__SWIG_1(swigCPtr, this, index, ScanResult.getCPtr(e), e);
  }

  /**
   * The removed element's wrapper owns its native memory, so the caller's delete or the finalizer
   * frees it.
   */
  private ScanResult doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.ScanResultVector_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ScanResult(cPtr, true);
  }

  private ScanResult doGet(int index) {
    long cPtr = ILASDKDouyinJNI.ScanResultVector_doGet(swigCPtr, this, index);
    // The wrapper returned is not owning; the element stays in the vector and is freed with it.
    // Successive calls give distinct Java objects.
    return (cPtr == 0) ? null : new ScanResult(cPtr, false);
  }

  /**
   * Returns the replaced element as an owning wrapper.
   */
  private ScanResult doSet(int index, ScanResult e) {
    long cPtr = ILASDKDouyinJNI.ScanResultVector_doSet(swigCPtr, this, index, ScanResult.getCPtr(e), e);
    return (cPtr == 0) ? null : new ScanResult(cPtr, true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.ScanResultVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ScanResultVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
