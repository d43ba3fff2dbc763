/*
 * Makes a native vector of Tag elements usable as a Java List, so collection code can read and
 * change it while the elements stay in native memory. Each AbstractList operation goes to a
 * private do* method, which passes this wrapper's native pointer to a static method of the JNI
 * bridge class. The pointer and ownership fields decide whether delete frees the native vector,
 * whether delete is called directly, from swigRelease or from finalize. After delete the pointer
 * is zero, and any later call passes zero to native code.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class TagVector extends AbstractList<Tag> implements RandomAccess {
  /**
   * Native address of the vector; set to zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native vector; wrappers built with false only refer to a vector
   * freed elsewhere.
   */
  protected transient boolean swigCMemOwn;

  protected TagVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TagVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native vector to the caller. Ownership is cleared before delete, so delete only
   * zeroes this wrapper's pointer and the returned address stays valid. A null wrapper yields 0,
   * and a wrapper that does not own its vector throws.
   */
  protected static long swigRelease(TagVector obj) {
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
        // Clearing the flag and zeroing the pointer make a later delete or finalize a no-op, so
        // the native vector is freed at most once.
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TagVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TagVector(Tag[] initialElements) {
    this();
    // Reserving the array length up front gives the native vector room for every add in the loop
    // below.
    reserve(initialElements.length);

    for (Tag element : initialElements) {
      add(element);
    }
  }

  public TagVector(Iterable<Tag> initialElements) {
    this();
    for (Tag element : initialElements) {
      add(element);
    }
  }

  public Tag get(int index)
  {
    return doGet(index);
  }

  public Tag set(int index, Tag e) {
    return doSet(index, e);
  }

  public boolean add(Tag e) {
    // Bumping modCount makes iterators from AbstractList fail fast if the list changes while they
    // run.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Tag e) {
    modCount++;
    doAdd(index, e);
  }

  public Tag remove(int index) {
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

  public TagVector() {
    this(ILASDKDouyinJNI.new_TagVector__SWIG_0(), true);
  }

  public TagVector(TagVector other) {
    this(ILASDKDouyinJNI.new_TagVector__SWIG_1(TagVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.TagVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.TagVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.TagVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.TagVector_clear(swigCPtr, this);
  }

  public TagVector(int count, Tag value) {
    this(ILASDKDouyinJNI.new_TagVector__SWIG_2(count, Tag.getCPtr(value), value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.TagVector_doSize(swigCPtr, this);
  }

  private void doAdd(Tag value) {
    ILASDKDouyinJNI.TagVector_doAdd__SWIG_0(swigCPtr, this, Tag.getCPtr(value), value);
  }

  private void doAdd(int index, Tag value) {
    ILASDKDouyinJNI.TagVector_doAdd__SWIG_1(swigCPtr, this, index, Tag.getCPtr(value), value);
  }

  private Tag doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.TagVector_doRemove(swigCPtr, this, index);
    // The removed element comes back with ownership true, so its wrapper frees that native object
    // on delete; a zero pointer gives null.
    return (cPtr == 0) ? null : new Tag(cPtr, true);
  }

  private Tag doGet(int index) {
    long cPtr = ILASDKDouyinJNI.TagVector_doGet(swigCPtr, this, index);
    // Here ownership is false: the Tag points at an element still held by the vector, and it must
    // not be used after that element is removed or the vector is deleted.
    return (cPtr == 0) ? null : new Tag(cPtr, false);
  }

  private Tag doSet(int index, Tag value) {
    long cPtr = ILASDKDouyinJNI.TagVector_doSet(swigCPtr, this, index, Tag.getCPtr(value), value);
    // The value that was replaced is returned as an owning Tag, as List.set requires a return of
    // the old element.
    return (cPtr == 0) ? null : new Tag(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.TagVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
