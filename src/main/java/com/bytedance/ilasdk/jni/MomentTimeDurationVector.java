/*
 * Presents a native vector of MomentTimeDuration as a Java List. AbstractList builds iteration,
 * contains and sublists on top of get and size. Each public mutator bumps modCount and then hands
 * off to a private do* method that makes the native call. RandomAccess marks get as a direct index
 * lookup rather than a walk through the list.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class MomentTimeDurationVector extends AbstractList<MomentTimeDuration> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MomentTimeDurationVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MomentTimeDurationVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(MomentTimeDurationVector obj) {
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
        ILASDKDouyinJNI.delete_MomentTimeDurationVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Starts from an empty native vector and appends the elements one at a time, in iteration order.
   */
  public MomentTimeDurationVector(Iterable<MomentTimeDuration> other) {
    this();
    for (MomentTimeDuration element : other) {
      add(element);
    }
  }

  /**
   * Reserves first so the native storage grows once. For example, three elements give reserve(3)
   * and then three appends.
   */
  public MomentTimeDurationVector(MomentTimeDuration[] other) {
    this();
    reserve(other.length);
    for (MomentTimeDuration element : other) {
      add(element);
    }
  }

  public void add(int index, MomentTimeDuration x) {
    // Bumping modCount lets AbstractList iterators fail fast when the list changes size during
    // iteration. set does not bump it because it does not change the size.
    modCount++;
    doAdd(index, x);
  }

  public boolean add(MomentTimeDuration x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public void clear() {
    ILASDKDouyinJNI.MomentTimeDurationVector_clear(swigCPtr, this);
  }

  public MomentTimeDuration get(int index) {
    return doGet(index);
  }

  public MomentTimeDuration set(int index, MomentTimeDuration x) {
    return doSet(index, x);
  }

  public MomentTimeDuration remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Follows the AbstractList contract, with fromIndex inclusive and toIndex exclusive.
   * subList(...).clear() reaches this method.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  /**
   * Asks the native vector directly instead of comparing size() with 0.
   */
  public boolean isEmpty() {
    return ILASDKDouyinJNI.MomentTimeDurationVector_isEmpty(swigCPtr, this);
  }

  public MomentTimeDurationVector() {
    this(ILASDKDouyinJNI.new_MomentTimeDurationVector__SWIG_0(), true);
  }

  public MomentTimeDurationVector(MomentTimeDurationVector other) {
    // Copies the other vector natively, and the new wrapper owns the copy.
    this(ILASDKDouyinJNI.new_MomentTimeDurationVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.MomentTimeDurationVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.MomentTimeDurationVector_reserve(swigCPtr, this, n);
  }

  /**
   * Builds count copies of value.
   */
  public MomentTimeDurationVector(int count, MomentTimeDuration value) {
    this(ILASDKDouyinJNI.new_MomentTimeDurationVector__SWIG_2(count, MomentTimeDuration.getCPtr(value), value), true);
  }

  /**
   * Returns an owning wrapper, so deleting or finalizing the removed element frees its native
   * storage.
   */
  private MomentTimeDuration doRemove(int index) {
    return new MomentTimeDuration(ILASDKDouyinJNI.MomentTimeDurationVector_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Returns a non-owning wrapper, so the element stays with the vector.
   */
  private MomentTimeDuration doGet(int index) {
    return new MomentTimeDuration(ILASDKDouyinJNI.MomentTimeDurationVector_doGet(swigCPtr, this, index), false);
  }

  /**
   * Returns the previous element, as List.set requires, in a wrapper that owns it.
   */
  private MomentTimeDuration doSet(int index, MomentTimeDuration val) {
    return new MomentTimeDuration(ILASDKDouyinJNI.MomentTimeDurationVector_doSet(swigCPtr, this, index, MomentTimeDuration.getCPtr(val), val), true);
  }

  private void doAdd(MomentTimeDuration x) {
    ILASDKDouyinJNI.MomentTimeDurationVector_doAdd__SWIG_0(swigCPtr, this, MomentTimeDuration.getCPtr(x), x);
  }

  private void doAdd(int index, MomentTimeDuration x) {
    ILASDKDouyinJNI.MomentTimeDurationVector_doAdd__SWIG_1(swigCPtr, this, index, MomentTimeDuration.getCPtr(x), x);
  }

  private int doSize() {
    return ILASDKDouyinJNI.MomentTimeDurationVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.MomentTimeDurationVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
