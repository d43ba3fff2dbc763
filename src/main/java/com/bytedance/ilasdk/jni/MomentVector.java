/*
 * Presents a native vector of Moment as a Java List, with the same modCount and do* handoff as the
 * other vector wrappers. Here the element accessors turn a zero native pointer into null. A
 * removed or replaced element is returned as an owning wrapper, while get returns a borrowed one.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class MomentVector extends AbstractList<Moment> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MomentVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MomentVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(MomentVector obj) {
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
        ILASDKDouyinJNI.delete_MomentVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Appends each element in iteration order to a new, empty native vector.
   */
  public MomentVector(Iterable<Moment> other) {
    this();
    for (Moment element : other) {
      add(element);
    }
  }

  /**
   * Reserves the array length before appending, so the native storage grows at most once.
   */
  public MomentVector(Moment[] other) {
    this();
    reserve(other.length);
    for (Moment element : other) {
      add(element);
    }
  }

  public void add(int index, Moment x) {
    modCount++;
    doAdd(index, x);
  }

  public boolean add(Moment x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public void clear() {
    ILASDKDouyinJNI.MomentVector_clear(swigCPtr, this);
  }

  public Moment get(int index) {
    return doGet(index);
  }

  public Moment set(int index, Moment x) {
    return doSet(index, x);
  }

  public Moment remove(int index) {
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

  public boolean isEmpty() {
    return ILASDKDouyinJNI.MomentVector_isEmpty(swigCPtr, this);
  }

  public MomentVector() {
    this(ILASDKDouyinJNI.new_MomentVector__SWIG_0(), true);
  }

  /**
   * The copy is made natively and is owned by the new wrapper.
   */
  public MomentVector(MomentVector other) {
    this(ILASDKDouyinJNI.new_MomentVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.MomentVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.MomentVector_reserve(swigCPtr, this, n);
  }

  /**
   * Fills the new vector with count copies of value.
   */
  public MomentVector(int count, Moment value) {
    this(ILASDKDouyinJNI.new_MomentVector__SWIG_2(count, Moment.getCPtr(value), value), true);
  }

  /**
   * The removed element is returned in a wrapper that owns it. A zero pointer yields null.
   */
  private Moment doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.MomentVector_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Moment(cPtr, true);
  }

  private Moment doGet(int index) {
    long cPtr = ILASDKDouyinJNI.MomentVector_doGet(swigCPtr, this, index);
    // A zero pointer yields null. Otherwise the wrapper refers to the element the vector still
    // owns and frees nothing.
    return (cPtr == 0) ? null : new Moment(cPtr, false);
  }

  /**
   * Returns the element that was replaced, owned by the caller, or null when the pointer is zero.
   */
  private Moment doSet(int index, Moment val) {
    long cPtr = ILASDKDouyinJNI.MomentVector_doSet(swigCPtr, this, index, Moment.getCPtr(val), val);
    return (cPtr == 0) ? null : new Moment(cPtr, true);
  }

  private void doAdd(Moment x) {
    ILASDKDouyinJNI.MomentVector_doAdd__SWIG_0(swigCPtr, this, Moment.getCPtr(x), x);
  }

  private void doAdd(int index, Moment x) {
    ILASDKDouyinJNI.MomentVector_doAdd__SWIG_1(swigCPtr, this, index, Moment.getCPtr(x), x);
  }

  private int doSize() {
    return ILASDKDouyinJNI.MomentVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.MomentVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
