/*
 * Lets Java code treat a native vector of Face records as a List. The overridden get, set, add,
 * remove, removeRange and size each forward to one JNI call on swigCPtr, and AbstractList builds
 * iterators, contains, subList and the rest on them. add, remove and removeRange increment
 * modCount so that open iterators throw ConcurrentModificationException. Elements cross into
 * native code as raw pointers taken with Face.getCPtr.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FaceVector extends AbstractList<Face> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FaceVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws before changing anything when this wrapper does not own the vector. Otherwise it clears
   * the flag so that delete only zeroes the pointer, and it returns the address, which leaves
   * freeing to the caller.
   */
  protected static long swigRelease(FaceVector obj) {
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
        ILASDKDouyinJNI.delete_FaceVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FaceVector(Face[] initialElements) {
    this();
    // Reserving the full length first lets every add below run without the vector growing on the
    // way.
    reserve(initialElements.length);

    for (Face element : initialElements) {
      add(element);
    }
  }

  public FaceVector(Iterable<Face> initialElements) {
    this();
    for (Face element : initialElements) {
      add(element);
    }
  }

  public Face get(int index) {
    return doGet(index);
  }

  /**
   * Overriding set, add(int, Face) and remove makes this List modifiable; the versions
   * AbstractList provides throw UnsupportedOperationException.
   */
  public Face set(int index, Face e) {
    return doSet(index, e);
  }

  public boolean add(Face e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Face e) {
    modCount++;
    doAdd(index, e);
  }

  public Face remove(int index) {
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

  public FaceVector() {
    this(ILASDKDouyinJNI.new_FaceVector__SWIG_0(), true);
  }

  public FaceVector(FaceVector other) {
    this(ILASDKDouyinJNI.new_FaceVector__SWIG_1(FaceVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.FaceVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.FaceVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.FaceVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.FaceVector_clear(swigCPtr, this);
  }

  private int doSize() {
    return ILASDKDouyinJNI.FaceVector_doSize(swigCPtr, this);
  }

  private void doAdd(Face x) {
    // A null Face is passed as pointer 0 together with the null reference.
    ILASDKDouyinJNI.FaceVector_doAdd__SWIG_0(swigCPtr, this, Face.getCPtr(x), x);
  }

  private void doAdd(int index, Face x) {
    ILASDKDouyinJNI.FaceVector_doAdd__SWIG_1(swigCPtr, this, index, Face.getCPtr(x), x);
  }

  private Face doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.FaceVector_doRemove(swigCPtr, this, index);
    // remove returns an owning wrapper, so the removed Face's native memory is freed by its delete
    // or finalize.
    return (cPtr == 0) ? null : new Face(cPtr, true);
  }

  private Face doGet(int index) {
    long cPtr = ILASDKDouyinJNI.FaceVector_doGet(swigCPtr, this, index);
    // Every get wraps the pointer in a new non-owning Face, so two gets of one index give two distinct
    // Java objects. A 0 pointer becomes null.
    return (cPtr == 0) ? null : new Face(cPtr, false);
  }

  private Face doSet(int index, Face val) {
    long cPtr = ILASDKDouyinJNI.FaceVector_doSet(swigCPtr, this, index, Face.getCPtr(val), val);
    // The old element at the index comes back owning its memory, like the result of remove.
    return (cPtr == 0) ? null : new Face(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.FaceVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public FaceVector(int n, Face value) {
    this(ILASDKDouyinJNI.new_FaceVector__SWIG_2(n, Face.getCPtr(value), value), true);
  }

}
