/*
 * Makes a native vector of TagWeight records usable as a Java List. Reads, writes, inserts and
 * removals all go through private do* helpers to the JNI bridge class, passing this wrapper's
 * native pointer each time. delete frees the vector only while swigCMemOwn is true; swigRelease
 * hands the pointer to other code, and finalize calls delete as a last resort. Elements from get
 * are views into the vector, while elements from remove and set own their native objects.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class TagWeightVector extends AbstractList<TagWeight> implements RandomAccess {
  /**
   * Native vector address; zero means deleted or released.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector or only forgets its address.
   */
  protected transient boolean swigCMemOwn;

  protected TagWeightVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TagWeightVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is dropped before delete, so the returned pointer is not freed and the caller takes
   * over the vector. A null argument returns 0; a non-owning wrapper throws, because it has
   * nothing to hand over.
   */
  protected static long swigRelease(TagWeightVector obj) {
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
        // The flag is cleared before the native free, and the pointer is zeroed after it, so
        // repeated calls do nothing.
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TagWeightVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TagWeightVector(TagWeight[] initialElements) {
    this();
    // One reserve for the whole array gives the native vector room for every element before the
    // adds begin.
    reserve(initialElements.length);

    for (TagWeight element : initialElements) {
      add(element);
    }
  }

  public TagWeightVector(Iterable<TagWeight> initialElements) {
    this();
    for (TagWeight element : initialElements) {
      add(element);
    }
  }

  public TagWeight get(int index)
  {
    return doGet(index);
  }

  public TagWeight set(int index, TagWeight e) {
    return doSet(index, e);
  }

  public boolean add(TagWeight e) {
    // modCount lets AbstractList iterators detect changes made while they iterate.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, TagWeight e) {
    modCount++;
    doAdd(index, e);
  }

  public TagWeight remove(int index) {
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

  public TagWeightVector() {
    this(ILASDKDouyinJNI.new_TagWeightVector__SWIG_0(), true);
  }

  public TagWeightVector(TagWeightVector other) {
    // getCPtr turns a null other into pointer 0 before the native copy is made.
    this(ILASDKDouyinJNI.new_TagWeightVector__SWIG_1(TagWeightVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return ILASDKDouyinJNI.TagWeightVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ILASDKDouyinJNI.TagWeightVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.TagWeightVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.TagWeightVector_clear(swigCPtr, this);
  }

  public TagWeightVector(int count, TagWeight value) {
    // A null value reaches native code as pointer 0, because getCPtr maps null to zero.
    this(ILASDKDouyinJNI.new_TagWeightVector__SWIG_2(count, TagWeight.getCPtr(value), value), true);
  }

  private int doSize() {
    return ILASDKDouyinJNI.TagWeightVector_doSize(swigCPtr, this);
  }

  private void doAdd(TagWeight value) {
    ILASDKDouyinJNI.TagWeightVector_doAdd__SWIG_0(swigCPtr, this, TagWeight.getCPtr(value), value);
  }

  private void doAdd(int index, TagWeight value) {
    ILASDKDouyinJNI.TagWeightVector_doAdd__SWIG_1(swigCPtr, this, index, TagWeight.getCPtr(value), value);
  }

  private TagWeight doRemove(int index) {
    long cPtr = ILASDKDouyinJNI.TagWeightVector_doRemove(swigCPtr, this, index);
    // The element has left the vector, so the returned wrapper owns it and frees it on delete.
    return (cPtr == 0) ? null : new TagWeight(cPtr, true);
  }

  private TagWeight doGet(int index) {
    long cPtr = ILASDKDouyinJNI.TagWeightVector_doGet(swigCPtr, this, index);
    // The result refers to the element owned by the vector and does not free it. A zero pointer is
    // returned as null.
    return (cPtr == 0) ? null : new TagWeight(cPtr, false);
  }

  private TagWeight doSet(int index, TagWeight value) {
    long cPtr = ILASDKDouyinJNI.TagWeightVector_doSet(swigCPtr, this, index, TagWeight.getCPtr(value), value);
    // The replaced element is handed back as an owning wrapper, which becomes the caller's to
    // delete.
    return (cPtr == 0) ? null : new TagWeight(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.TagWeightVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
