/*
 * Presents a native vector of TimeCluster objects as a Java List. Each list operation passes the
 * held native address to a matching static call on the bridge class, and AbstractList builds
 * iteration, indexOf and the rest on top of get and size. The wrapper frees the native vector only
 * when swigCMemOwn is true. delete frees it at most once and then zeroes the address, so later
 * calls pass address zero.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class TimeClusterVector extends AbstractList<TimeCluster> implements RandomAccess {
  /**
   * Native address of the vector; it becomes zero after delete.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native vector; wrappers built over a borrowed address
   * have it false.
   */
  protected transient boolean swigCMemOwn;

  protected TimeClusterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TimeClusterVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives the native address to a caller that takes over freeing it. Ownership is cleared before
   * delete, so delete only zeroes the field and frees nothing. A null argument yields 0, and a
   * wrapper that does not own its vector throws.
   */
  protected static long swigRelease(TimeClusterVector obj) {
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
   * Synchronized so that concurrent callers cannot both pass the ownership check and free the
   * vector twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TimeClusterVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TimeClusterVector(Iterable<TimeCluster> list) {
    // Starts from an empty owned vector, then appends each element through add, which also bumps
    // modCount.
    this();
    for (TimeCluster element : list) {
      this.add(element);
    }
  }

  public TimeClusterVector(TimeCluster [] initialElements) {
    this();
    // Asks the native side for room for every element before the appends run.
    reserve(initialElements.length);

    for (TimeCluster element : initialElements) {
      add(element);
    }
  }



  public TimeClusterVector() {
    this(ILASDKDouyinJNI.new_TimeClusterVector__SWIG_0(), true);
  }

  public TimeClusterVector(TimeClusterVector other) {
    this(ILASDKDouyinJNI.new_TimeClusterVector__SWIG_1(TimeClusterVector.getCPtr(other), other), true);
  }

  public TimeClusterVector(int count, TimeCluster value) {
    this(ILASDKDouyinJNI.new_TimeClusterVector__SWIG_2(count, TimeCluster.getCPtr(value), value), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.TimeClusterVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.TimeClusterVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.TimeClusterVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.TimeClusterVector_clear(swigCPtr, this);
  }

  private TimeCluster doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.TimeClusterVector_doRemove(swigCPtr, this, index);
    // The removed element comes back as an owning TimeCluster, so that wrapper's delete frees it.
    // A zero address maps to null.
    return (cPtr == 0) ? null : new TimeCluster(cPtr, true);
  }

  private TimeCluster doGet(int index) {
    long cPtr = ILASDKDouyinJNI.TimeClusterVector_doGet(swigCPtr, this, index);
    // The returned wrapper does not own the element, so deleting it frees nothing. A zero address
    // yields null.
    return (cPtr == 0) ? null : new TimeCluster(cPtr, false);
  }

  private TimeCluster doSet(int index, TimeCluster e) {
    long cPtr = ILASDKDouyinJNI.TimeClusterVector_doSet(swigCPtr, this, index, TimeCluster.getCPtr(e), e);
    // The element that was replaced comes back as an owning wrapper.
    return (cPtr == 0) ? null : new TimeCluster(cPtr, true);
  }

  private void doAdd(TimeCluster e) {
    ILASDKDouyinJNI.TimeClusterVector_doAdd__SWIG_0(swigCPtr, this, TimeCluster.getCPtr(e), e);
  }

  private void doAdd(int index, TimeCluster e) {
    ILASDKDouyinJNI.TimeClusterVector_doAdd__SWIG_1(swigCPtr, this, index, TimeCluster.getCPtr(e), e);
  }

  private int doSize() {
    return ILASDKDouyinJNI.TimeClusterVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.TimeClusterVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public void add(int index, TimeCluster element) {
  	// Bumping modCount makes AbstractList's fail-fast iterators notice the structural change.
  	modCount++;
    doAdd(index, element);
  }

  @Override
  public TimeCluster remove(int index) {
  	modCount++;
    return doRemove(index);
  }

  @Override
  public TimeCluster get(int index) {
    return doGet(index);
  }

  @Override
  public TimeCluster set(int index, TimeCluster element) {
    // set does not touch modCount, because replacing an element keeps the size the same.
    return doSet(index, element);
  }

  @Override
  public boolean add(TimeCluster e) {
  	modCount++;
    doAdd(e);
    // Returns true, as List.add requires once the element has been accepted.
    return true;
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
  	modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

}
