/*
 * Presents a native vector of face clusters as a java.util List. AbstractList supplies iteration,
 * indexOf, subList and the rest on top of the overridden get, set, add, remove, removeRange and
 * size, each of which forwards to a JNI call on the shared native pointer. add, remove and
 * removeRange bump modCount so that AbstractList iterators fail fast, while get and set leave it
 * alone. The ownership flag decides whether delete and finalize free the native vector.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FaceClusterVector extends AbstractList<FaceCluster> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FaceClusterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceClusterVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native vector over to a caller. It throws unless this wrapper owns the vector, and
   * it clears ownership before delete so that delete only zeroes the pointer without freeing. It
   * then returns the raw address; null yields 0.
   */
  protected static long swigRelease(FaceClusterVector obj) {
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
        ILASDKDouyinJNI.delete_FaceClusterVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FaceClusterVector(FaceCluster[] initialElements) {
    this();
    // Reserves capacity for every element before the adds; the Iterable constructor below cannot
    // do this because an Iterable has no size.
    reserve(initialElements.length);

    for (FaceCluster element : initialElements) {
      add(element);
    }
  }

  public FaceClusterVector(Iterable<FaceCluster> initialElements) {
    this();
    for (FaceCluster element : initialElements) {
      add(element);
    }
  }

  public FaceCluster get(int index) {
    return doGet(index);
  }

  public FaceCluster set(int index, FaceCluster e) {
    return doSet(index, e);
  }

  public boolean add(FaceCluster e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, FaceCluster e) {
    modCount++;
    doAdd(index, e);
  }

  public FaceCluster remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Reached through AbstractList, for example by subList(2, 5).clear(), which removes indexes 2, 3
   * and 4 with a single JNI call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public FaceClusterVector() {
    this(ILASDKDouyinJNI.new_FaceClusterVector__SWIG_0(), true);
  }

  public FaceClusterVector(FaceClusterVector other) {
    this(ILASDKDouyinJNI.new_FaceClusterVector__SWIG_1(FaceClusterVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.FaceClusterVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.FaceClusterVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.FaceClusterVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.FaceClusterVector_clear(swigCPtr, this);
  }

  private int doSize() {
    return ILASDKDouyinJNI.FaceClusterVector_doSize(swigCPtr, this);
  }

  private void doAdd(FaceCluster x) {
    ILASDKDouyinJNI.FaceClusterVector_doAdd__SWIG_0(swigCPtr, this, FaceCluster.getCPtr(x), x);
  }

  private void doAdd(int index, FaceCluster x) {
    ILASDKDouyinJNI.FaceClusterVector_doAdd__SWIG_1(swigCPtr, this, index, FaceCluster.getCPtr(x), x);
  }

  private FaceCluster doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.FaceClusterVector_doRemove(swigCPtr, this, index);
    // The removed cluster comes back as an owning wrapper, so its native memory is freed when the
    // caller deletes it or it is finalized.
    return (cPtr == 0) ? null : new FaceCluster(cPtr, true);
  }

  private FaceCluster doGet(int index) {
    long cPtr = ILASDKDouyinJNI.FaceClusterVector_doGet(swigCPtr, this, index);
    // get yields a non-owning wrapper, so deleting or finalizing it frees nothing.
    return (cPtr == 0) ? null : new FaceCluster(cPtr, false);
  }

  private FaceCluster doSet(int index, FaceCluster val) {
    long cPtr = ILASDKDouyinJNI.FaceClusterVector_doSet(swigCPtr, this, index, FaceCluster.getCPtr(val), val);
    // set returns the value previously at the index as an owning wrapper, just as remove does.
    return (cPtr == 0) ? null : new FaceCluster(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.FaceClusterVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public FaceClusterVector(int n, FaceCluster value) {
    this(ILASDKDouyinJNI.new_FaceClusterVector__SWIG_2(n, FaceCluster.getCPtr(value), value), true);
  }

}
