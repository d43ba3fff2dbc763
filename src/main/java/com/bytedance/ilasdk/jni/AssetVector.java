/*
 * Presents a native vector of Asset objects as a java.util.List. Each public List method routes
 * through a private do* helper that passes the handle in swigCPtr to a matching bridge call and
 * turns any returned element handle into an Asset wrapper. get yields borrowed wrappers, while
 * remove and set yield owning ones. Whether the native vector itself is freed depends on
 * swigCMemOwn, which delete consults and which finalize and swigRelease also reach.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AssetVector extends AbstractList<Asset> implements RandomAccess {
  /**
   * Native address of the vector; it becomes 0 after delete, and getCPtr also reports 0 for a null
   * wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native vector; delete clears it before the native
   * free, so a second call cannot free twice.
   */
  protected transient boolean swigCMemOwn;

  protected AssetVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AssetVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native vector to a new owner by returning its address and detaching this wrapper; it
   * throws if this wrapper never owned it, and a null argument gives 0.
   */
  protected static long swigRelease(AssetVector obj) {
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

  /**
   * Synchronized so finalize and an explicit call cannot both free the vector; a borrowing wrapper
   * only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_AssetVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AssetVector(Asset[] initialElements) {
    this();
    // Capacity is requested once from the array length, so the single adds that follow need not
    // grow the vector step by step; a null array fails here with NullPointerException.
    reserve(initialElements.length);

    for (Asset element : initialElements) {
      add(element);
    }
  }

  public AssetVector(Iterable<Asset> initialElements) {
    this();
    for (Asset element : initialElements) {
      add(element);
    }
  }

  public Asset get(int index) {
    return doGet(index);
  }

  public Asset set(int index, Asset e) {
    return doSet(index, e);
  }

  public boolean add(Asset e) {
    // modCount is bumped on every change of size so AbstractList iterators fail fast with
    // ConcurrentModificationException; set does not change size and leaves it alone.
    modCount++;
    doAdd(e);
    return true;
  }

  public int size() {
    return doSize();
  }

  public void add(int index, Asset e) {
    modCount++;
    doAdd(index, e);
  }

  public Asset remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public AssetVector() {
    this(ILASDKDouyinJNI.new_AssetVector__SWIG_0(), true);
  }

  public AssetVector(AssetVector other) {
    this(ILASDKDouyinJNI.new_AssetVector__SWIG_1(AssetVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.AssetVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.AssetVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.AssetVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.AssetVector_clear(swigCPtr, this);
  }

  private void doAdd(Asset x) {
    ILASDKDouyinJNI.AssetVector_doAdd__SWIG_0(swigCPtr, this, Asset.getCPtr(x), x);
  }

  private void doAdd(int index, Asset x) {
    ILASDKDouyinJNI.AssetVector_doAdd__SWIG_1(swigCPtr, this, index, Asset.getCPtr(x), x);
  }

  private Asset doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.AssetVector_doRemove(swigCPtr, this, index);
    // The removed element comes back as an owning wrapper, so that wrapper frees it; a 0 handle
    // maps to null.
    return (cPtr == 0) ? null : new Asset(cPtr, true);
  }

  private Asset doGet(int index) {
    long cPtr = ILASDKDouyinJNI.AssetVector_doGet(swigCPtr, this, index);
    // Every get call returns a new non-owning wrapper; the vector keeps and frees the native
    // object.
    return (cPtr == 0) ? null : new Asset(cPtr, false);
  }

  private Asset doSet(int index, Asset val) {
    long cPtr = ILASDKDouyinJNI.AssetVector_doSet(swigCPtr, this, index, Asset.getCPtr(val), val);
    // The element displaced at index comes back as an owning wrapper; a 0 handle gives null.
    return (cPtr == 0) ? null : new Asset(cPtr, true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.AssetVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.AssetVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public AssetVector(int count, Asset value) {
    this(ILASDKDouyinJNI.new_AssetVector__SWIG_2(count, Asset.getCPtr(value), value), true);
  }

}
