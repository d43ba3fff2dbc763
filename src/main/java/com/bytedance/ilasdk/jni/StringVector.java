/*
 * Wraps a native vector of strings as a java.util.List of String. Each public method forwards to a
 * private do* method or straight to ILASDKDouyinJNI with swigCPtr. AbstractList builds iteration,
 * indexOf and equals on get and size. Elements travel as plain Strings, so no element wrapper or
 * ownership flag is involved, unlike the vectors of Model or StringVector.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of strings. Every call goes through the native handle, so after
 * delete() the handle is 0 and the list must not be used.
 */
public class StringVector extends AbstractList<String> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the native vector to the caller. It throws when this wrapper does not own the
   * vector; otherwise it clears the flag first, so delete only zeroes the handle, and returns the
   * former pointer. A null obj gives 0.
   */
  protected static long swigRelease(StringVector obj) {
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
   * Synchronized and idempotent: only the first call on an owning wrapper frees the native vector.
   * A non-owning wrapper, such as one from StringVectorVector.get, just drops its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector(Iterable<String> initialElements) {
    this();
    for (String element : initialElements) {
      add(element);
    }
  }

  /**
   * Reserves room for the whole array before adding, and each add still bumps modCount; the
   * Iterable constructor has no length to reserve for.
   */
  public StringVector(String[] initialElements) {
    this();
    reserve(initialElements.length);

    for (String element : initialElements) {
      add(element);
    }
  }

  @SuppressWarnings("unchecked")
  private void doAdd(int index, String e) {
    ILASDKDouyinJNI.StringVector_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  @SuppressWarnings("unchecked")
  private void doAdd(String e) {
    ILASDKDouyinJNI.StringVector_doAdd__SWIG_0(swigCPtr, this, e);
  }

  @SuppressWarnings("unchecked")
  private String doGet(int index) {
    return ILASDKDouyinJNI.StringVector_doGet(swigCPtr, this, index);
  }

  @SuppressWarnings("unchecked")
  private String doRemove(int index) {
    return ILASDKDouyinJNI.StringVector_doRemove(swigCPtr, this, index);
  }

  @SuppressWarnings("unchecked")
  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.StringVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @SuppressWarnings("unchecked")
  private String doSet(int index, String e) {
    return ILASDKDouyinJNI.StringVector_doSet(swigCPtr, this, index, e);
  }

  @SuppressWarnings("unchecked")
  private int doSize() {
    return ILASDKDouyinJNI.StringVector_doSize(swigCPtr, this);
  }

  public StringVector() {
    this(ILASDKDouyinJNI.new_StringVector__SWIG_0(), true);
  }

  public StringVector(int count, String value) {
    this(ILASDKDouyinJNI.new_StringVector__SWIG_2(count, value), true);
  }

  public StringVector(StringVector other) {
    // other is passed along with its handle so it stays reachable until the native copy returns.
    this(ILASDKDouyinJNI.new_StringVector__SWIG_1(StringVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.StringVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.StringVector_reserve(swigCPtr, this, n);
  }

  /**
   * isEmpty asks the native side directly rather than comparing size() with 0.
   */
  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.StringVector_clear(swigCPtr, this);
  }

  public String get(int index) {
    return doGet(index);
  }

  /**
   * Size is unchanged, so modCount is left alone.
   */
  public String set(int index, String val) {
    return doSet(index, val);
  }

  public boolean add(String o) {
    // modCount is bumped on every structural change so iterators inherited from AbstractList fail
    // fast.
    modCount++;
    doAdd(o);
    return true;
  }

  public void add(int index, String o) {
    modCount++;
    doAdd(index, o);
  }

  public String remove(int index) {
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

}
