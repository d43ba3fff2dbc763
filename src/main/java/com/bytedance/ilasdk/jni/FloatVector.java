/*
 * Exposes a native vector of floats as a List<Float>. The List methods box and unbox between Float
 * and the primitive float that the JNI calls take and return, and AbstractList supplies iteration
 * and search on top of them. Elements carry no wrapper or ownership of their own; only the vector
 * has the flag that delete checks.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FloatVector extends AbstractList<Float> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FloatVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FloatVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(FloatVector obj) {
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
        ILASDKDouyinJNI.delete_FloatVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FloatVector(float[] initialElements) {
    this();
    reserve(initialElements.length);

    for (float element : initialElements) {
      add(element);
    }
  }

  public FloatVector(Iterable<Float> initialElements) {
    this();
    // Each element is unboxed here, so a null inside the Iterable throws NullPointerException
    // after the earlier elements have already been added.
    for (float element : initialElements) {
      add(element);
    }
  }

  public Float get(int index) {
    // The returned float is autoboxed, so get never returns null.
    return doGet(index);
  }

  /**
   * A null value is unboxed when doSet is called and throws NullPointerException before any JNI
   * call. The previous value comes back boxed.
   */
  public Float set(int index, Float e) {
    return doSet(index, e);
  }

  /**
   * add(null) fails the same way, and only after modCount has already been incremented.
   */
  public boolean add(Float e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Float e) {
    modCount++;
    doAdd(index, e);
  }

  public Float remove(int index) {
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

  public FloatVector() {
    this(ILASDKDouyinJNI.new_FloatVector__SWIG_0(), true);
  }

  public FloatVector(FloatVector other) {
    this(ILASDKDouyinJNI.new_FloatVector__SWIG_1(FloatVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.FloatVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.FloatVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.FloatVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.FloatVector_clear(swigCPtr, this);
  }

  private int doSize() {
    return ILASDKDouyinJNI.FloatVector_doSize(swigCPtr, this);
  }

  private void doAdd(float x) {
    ILASDKDouyinJNI.FloatVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, float x) {
    ILASDKDouyinJNI.FloatVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  /**
   * Returns the removed value itself, so there is no wrapper to delete.
   */
  private float doRemove(int index) {
    return ILASDKDouyinJNI.FloatVector_doRemove(swigCPtr, this, index);
  }

  private float doGet(int index) {
    return ILASDKDouyinJNI.FloatVector_doGet(swigCPtr, this, index);
  }

  private float doSet(int index, float val) {
    return ILASDKDouyinJNI.FloatVector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.FloatVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public FloatVector(int n, float value) {
    this(ILASDKDouyinJNI.new_FloatVector__SWIG_2(n, value), true);
  }

}
