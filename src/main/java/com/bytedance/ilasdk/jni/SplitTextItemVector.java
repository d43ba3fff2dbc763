/*
 * Exposes a native vector of SplitTextItem as a Java List. The public List methods delegate to
 * private do* wrappers, which pass the native address in swigCPtr to the native bridge.
 * swigCMemOwn decides whether delete() frees that vector, and the finalizer calls delete().
 * Structural changes bump modCount so AbstractList iterators can detect concurrent modification.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class SplitTextItemVector extends AbstractList<SplitTextItem> implements RandomAccess {
  /**
   * True when this wrapper must free the native vector; cleared once it is freed or ownership is
   * handed off.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native vector; zero after delete().
   */
  private transient long swigCPtr;

  public SplitTextItemVector() {
    this(ILASDKDouyinJNI.new_SplitTextItemVector__SWIG_0(), true);
  }

  public SplitTextItemVector(int count, SplitTextItem value) {
    this(ILASDKDouyinJNI.new_SplitTextItemVector__SWIG_2(count, SplitTextItem.getCPtr(value), value), true);
  }

  protected SplitTextItemVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public SplitTextItemVector(SplitTextItemVector other) {
    this(ILASDKDouyinJNI.new_SplitTextItemVector__SWIG_1(getCPtr(other), other), true);
  }

  public SplitTextItemVector(Iterable<SplitTextItem> elements) {
    this();
    for (SplitTextItem e : elements) {
      add(e);
    }
  }

  public SplitTextItemVector(SplitTextItem[] elements) {
    this();
    // Reserves capacity for all elements.length items up front, then appends them in array order.
    reserve(elements.length);
    for (SplitTextItem e : elements) {
      add(e);
    }
  }

  private void doAdd(int index, SplitTextItem element) {
    ILASDKDouyinJNI.SplitTextItemVector_doAdd__SWIG_1(swigCPtr, this, index, SplitTextItem.getCPtr(element), element);
  }

  private void doAdd(SplitTextItem element) {
    ILASDKDouyinJNI.SplitTextItemVector_doAdd__SWIG_0(swigCPtr, this, SplitTextItem.getCPtr(element), element);
  }

  private SplitTextItem doGet(int index) {
    long cPtr = ILASDKDouyinJNI.SplitTextItemVector_doGet(swigCPtr, this, index);
    // A zero pointer maps to null. Otherwise the returned wrapper does not own cPtr; the vector
    // frees it.
    return (cPtr == 0) ? null : new SplitTextItem(cPtr, false);
  }

  private SplitTextItem doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.SplitTextItemVector_doRemove(swigCPtr, this, index);
    // Unlike doGet, the removed item comes back as an owning wrapper, so its own delete() or
    // finalizer frees it.
    return (cPtr == 0) ? null : new SplitTextItem(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.SplitTextItemVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private SplitTextItem doSet(int index, SplitTextItem element) {
    long cPtr = ILASDKDouyinJNI.SplitTextItemVector_doSet(swigCPtr, this, index, SplitTextItem.getCPtr(element), element);
    // Returns the element that was at index before the replacement, as an owning wrapper; null
    // when the native side gives a zero pointer.
    return (cPtr == 0) ? null : new SplitTextItem(cPtr, true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.SplitTextItemVector_doSize(swigCPtr, this);
  }

  protected static long getCPtr(SplitTextItemVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers ownership to the caller. It throws unless this wrapper owns the vector, and clears
   * the flag so delete() only zeroes swigCPtr without freeing. It returns the former address; a
   * null argument gives 0.
   */
  protected static long swigRelease(SplitTextItemVector obj) {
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

  public void add(int index, SplitTextItem element) {
    // Counted as a structural change so an active AbstractList iterator fails fast instead of
    // reading shifted elements.
    modCount++;
    doAdd(index, element);
  }

  public boolean add(SplitTextItem element) {
    modCount++;
    doAdd(element);
    return true;
  }

  public long capacity() {
    return ILASDKDouyinJNI.SplitTextItemVector_capacity(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.SplitTextItemVector_clear(swigCPtr, this);
  }

  /**
   * Idempotent: frees the native vector only when owned, then zeroes the pointer so a later call,
   * such as from finalize(), does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_SplitTextItemVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public SplitTextItem get(int index) {
    return doGet(index);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.SplitTextItemVector_isEmpty(swigCPtr, this);
  }

  public SplitTextItem remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Also reached through AbstractList, e.g. subList(1, 3).clear() ends up here to remove indexes 1
   * and 2.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.SplitTextItemVector_reserve(swigCPtr, this, n);
  }

  public SplitTextItem set(int index, SplitTextItem element) {
    return doSet(index, element);
  }

  public int size() {
    return doSize();
  }

}
