/*
 * Exposes a native vector of Model as a java.util.List: each read, write and size query is
 * forwarded to ILASDKDouyinJNI with the handle swigCPtr. AbstractList builds iteration, indexOf
 * and equals on get and size. Structural changes bump modCount so the inherited iterators notice
 * them; set leaves modCount alone. Elements come back as Model wrappers whose ownership flag
 * depends on the call: true from remove and set, false from get. Once delete has run the handle is
 * 0, and any later call passes 0 to the native side.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of the scanner's models backed by a native vector. The Java object holds only the handle and the ownership
 * flag.
 */
public class ModelVector extends AbstractList<Model> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ModelVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pointer to the caller. It throws if this wrapper does not own the pointer;
   * otherwise it clears the flag before delete, so delete zeroes the handle without freeing. It
   * then returns the old pointer, and a null obj gives 0.
   */
  protected static long swigRelease(ModelVector obj) {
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

  /**
   * delete is idempotent, so running it from here after user code already called it does nothing:
   * swigCPtr is already 0.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ModelVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Starts from an empty owned vector and reserves room for every element before the adds; the
   * Iterable form cannot know its length and adds without reserving.
   */
  public ModelVector(Model[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Model element : initialElements) {
      add(element);
    }
  }

  public ModelVector(Iterable<Model> initialElements) {
    this();
    for (Model element : initialElements) {
      add(element);
    }
  }

  public Model get(int index) {
    return doGet(index);
  }

  public Model set(int index, Model e) {
    return doSet(index, e);
  }

  public boolean add(Model e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Model e) {
    modCount++;
    doAdd(index, e);
  }

  public Model remove(int index) {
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

  public ModelVector() {
    this(ILASDKDouyinJNI.new_ModelVector__SWIG_0(), true);
  }

  public ModelVector(ModelVector other) {
    // Passing other along with its handle keeps it reachable until the native call returns, so its
    // finalizer cannot free the source during the copy.
    this(ILASDKDouyinJNI.new_ModelVector__SWIG_1(ModelVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.ModelVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.ModelVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.ModelVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.ModelVector_clear(swigCPtr, this);
  }

  private int doSize() {
    return ILASDKDouyinJNI.ModelVector_doSize(swigCPtr, this);
  }

  private void doAdd(Model x) {
    ILASDKDouyinJNI.ModelVector_doAdd__SWIG_0(swigCPtr, this, Model.getCPtr(x), x);
  }

  private void doAdd(int index, Model x) {
    ILASDKDouyinJNI.ModelVector_doAdd__SWIG_1(swigCPtr, this, index, Model.getCPtr(x), x);
  }

  private Model doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.ModelVector_doRemove(swigCPtr, this, index);
    // The removed element comes back in an owning wrapper (flag true), unlike the wrapper get
    // returns.
    return (cPtr == 0) ? null : new Model(cPtr, true);
  }

  private Model doGet(int index) {
    long cPtr = ILASDKDouyinJNI.ModelVector_doGet(swigCPtr, this, index);
    // Every get wraps the pointer in a new non-owning Model, so two gets of one index give two distinct
    // Java objects. A 0 pointer becomes null.
    return (cPtr == 0) ? null : new Model(cPtr, false);
  }

  private Model doSet(int index, Model val) {
    long cPtr = ILASDKDouyinJNI.ModelVector_doSet(swigCPtr, this, index, Model.getCPtr(val), val);
    return (cPtr == 0) ? null : new Model(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.ModelVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public ModelVector(int n, Model value) {
    this(ILASDKDouyinJNI.new_ModelVector__SWIG_2(n, Model.getCPtr(value), value), true);
  }

}
