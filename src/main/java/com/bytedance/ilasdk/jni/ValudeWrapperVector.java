/*
 * Exposes a native vector of ValueWrapper records as a Java List by passing the held native
 * address to the bridge class on every operation. AbstractList supplies iteration and searching on
 * top of get and size. Ownership follows swigCMemOwn: delete frees the vector only for an owning
 * wrapper, at most once, and afterwards leaves the address at zero.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ValudeWrapperVector extends AbstractList<ValueWrapper> implements RandomAccess {
  /**
   * Native vector address; it is zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector.
   */
  protected transient boolean swigCMemOwn;

  protected ValudeWrapperVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ValudeWrapperVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Moves ownership out to the caller. The flag is cleared first, so the delete that follows just
   * zeroes the field. A null argument yields 0, and a wrapper that does not own its vector throws.
   */
  protected static long swigRelease(ValudeWrapperVector obj) {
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
   * Synchronized so the ownership check and the free cannot run twice at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ValudeWrapperVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ValudeWrapperVector(Iterable<ValueWrapper> list) {
    // Creates an empty owned vector and appends each element in iteration order.
    this();
    for (ValueWrapper element : list) {
      this.add(element);
    }
  }

  public ValudeWrapperVector(ValueWrapper [] initialElements) {
    this();
    // Reserves room for the whole array before appending.
    reserve(initialElements.length);

    for (ValueWrapper element : initialElements) {
      add(element);
    }
  }



  public ValudeWrapperVector() {
    this(ILASDKDouyinJNI.new_ValudeWrapperVector__SWIG_0(), true);
  }

  public ValudeWrapperVector(ValudeWrapperVector other) {
    this(ILASDKDouyinJNI.new_ValudeWrapperVector__SWIG_1(ValudeWrapperVector.getCPtr(other), other), true);
  }

  public ValudeWrapperVector(int count, ValueWrapper value) {
    this(ILASDKDouyinJNI.new_ValudeWrapperVector__SWIG_2(count, ValueWrapper.getCPtr(value), value), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.ValudeWrapperVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.ValudeWrapperVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.ValudeWrapperVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.ValudeWrapperVector_clear(swigCPtr, this);
  }

  private ValueWrapper doRemove(int index) {
    // Wraps the returned address as an owning ValueWrapper without checking for zero, so a zero
    // result becomes a wrapper that holds address zero.
    return new ValueWrapper(ILASDKDouyinJNI.ValudeWrapperVector_doRemove(swigCPtr, this, index), true);
  }

  private ValueWrapper doGet(int index) {
    // This wrapper borrows the element, so its delete leaves the native record alone.
    return new ValueWrapper(ILASDKDouyinJNI.ValudeWrapperVector_doGet(swigCPtr, this, index), false);
  }

  private ValueWrapper doSet(int index, ValueWrapper e) {
    // The previous element returns as an owning wrapper.
    return new ValueWrapper(ILASDKDouyinJNI.ValudeWrapperVector_doSet(swigCPtr, this, index, ValueWrapper.getCPtr(e), e), true);
  }

  private void doAdd(ValueWrapper e) {
    ILASDKDouyinJNI.ValudeWrapperVector_doAdd__SWIG_0(swigCPtr, this, ValueWrapper.getCPtr(e), e);
  }

  private void doAdd(int index, ValueWrapper e) {
    ILASDKDouyinJNI.ValudeWrapperVector_doAdd__SWIG_1(swigCPtr, this, index, ValueWrapper.getCPtr(e), e);
  }

  private int doSize() {
    return ILASDKDouyinJNI.ValudeWrapperVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ValudeWrapperVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public void add(int index, ValueWrapper element) {
  	// Each structural change bumps modCount so that open iterators fail fast.
  	modCount++;
    doAdd(index, element);
  }

  @Override
  public ValueWrapper remove(int index) {
  	modCount++;
    return doRemove(index);
  }

  @Override
  public ValueWrapper get(int index) {
    return doGet(index);
  }

  @Override
  public ValueWrapper set(int index, ValueWrapper element) {
    // Replacing an element leaves modCount unchanged, because the size stays the same.
    return doSet(index, element);
  }

  @Override
  public boolean add(ValueWrapper e) {
  	modCount++;
    doAdd(e);
    // Always true, matching the List.add contract.
    return true;
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
  	// Reached through subList(...).clear(); the range is half-open, fromIndex to toIndex
  	// exclusive.
  	modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

}
