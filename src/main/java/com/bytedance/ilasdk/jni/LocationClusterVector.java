/*
 * Presents a native vector of clusters as a java.util List, so ordinary collection code reads and
 * edits the native storage directly. Each public List method forwards to a private do* helper,
 * which calls the JNI binding with the stored pointer. Structural changes raise modCount first so
 * that AbstractList iterators fail fast. Wrappers returned for removed or replaced elements own
 * their native copy, while get returns non-owning views.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class LocationClusterVector extends AbstractList<LocationCluster> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LocationClusterVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LocationClusterVector obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership of the native vector to the caller. It throws if this wrapper does not own the
   * vector. Otherwise it returns the pointer and clears the flag, so the following delete only
   * zeroes swigCPtr and frees nothing. A null obj returns 0.
   */
  protected static long swigRelease(LocationClusterVector obj)
  {
    long ptr = 0;
    if (obj != null)
    {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LocationClusterVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize()
  {
    delete();
  }

  private void doAdd(LocationCluster x)
  {
    ILASDKDouyinJNI.LocationClusterVector_doAdd__SWIG_0(swigCPtr, this, LocationCluster.getCPtr(x), x);
  }

  private void doAdd(int index, LocationCluster x)
  {
    ILASDKDouyinJNI.LocationClusterVector_doAdd__SWIG_1(swigCPtr, this, index, LocationCluster.getCPtr(x), x);
  }

  private LocationCluster doRemove(int index)
  {
    long cPtr = ILASDKDouyinJNI.LocationClusterVector_doRemove(swigCPtr, this, index);
    // The removed element comes back as an owning wrapper, so deleting or collecting it frees that
    // native copy.
    return (cPtr == 0) ? null : new LocationCluster(cPtr, true);
  }

  private LocationCluster doGet(int index)
  {
    long cPtr = ILASDKDouyinJNI.LocationClusterVector_doGet(swigCPtr, this, index);
    // Non-owning view: the vector keeps the element, and this wrapper never frees it.
    return (cPtr == 0) ? null : new LocationCluster(cPtr, false);
  }

  private LocationCluster doSet(int index, LocationCluster val)
  {
    long cPtr = ILASDKDouyinJNI.LocationClusterVector_doSet(swigCPtr, this, index, LocationCluster.getCPtr(val), val);
    // The element previously at index comes back owned by the caller.
    return (cPtr == 0) ? null : new LocationCluster(cPtr, true);
  }

  private int doSize()
  {
    return ILASDKDouyinJNI.LocationClusterVector_doSize(swigCPtr, this);
  }

  public LocationClusterVector()
  {
    this(ILASDKDouyinJNI.new_LocationClusterVector__SWIG_0(), true);
  }

  public LocationClusterVector(LocationClusterVector other)
  {
    this(ILASDKDouyinJNI.new_LocationClusterVector__SWIG_1(LocationClusterVector.getCPtr(other), other), true);
  }

  public LocationClusterVector(Iterable<LocationCluster> iterable)
  {
    this();
    // Elements are appended one at a time through add, and each add raises modCount. Nothing is
    // reserved because an Iterable has no known size.
    for (LocationCluster e : iterable)
      add(e);
  }

  public LocationClusterVector(LocationCluster[] initialElements)
  {
    this();
    // Capacity is reserved once for the whole array so the adds below do not regrow the native
    // storage. A null array fails here with NullPointerException.
    reserve(initialElements.length);

    for (LocationCluster e : initialElements)
      add(e);
  }

  public LocationClusterVector(int count, LocationCluster value)
  {
    this(ILASDKDouyinJNI.new_LocationClusterVector__SWIG_2(count, LocationCluster.getCPtr(value), value), true);
  }

  public long capacity()
  {
    return ILASDKDouyinJNI.LocationClusterVector_capacity(swigCPtr, this);
  }

  public void reserve(long n)
  {
    ILASDKDouyinJNI.LocationClusterVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty()
  {
    return ILASDKDouyinJNI.LocationClusterVector_isEmpty(swigCPtr, this);
  }

  public void clear()
  {
    ILASDKDouyinJNI.LocationClusterVector_clear(swigCPtr, this);
  }

  public void add(int index, LocationCluster e) {
    // modCount is raised before the native call, so an open iterator sees the change even if that
    // call throws.
    modCount++;
    doAdd(index, e);
  }

  public boolean add(LocationCluster e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public LocationCluster remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    // subList(a, b).clear() on this list ends up here, so one native call removes the whole span
    // from fromIndex up to but not including toIndex.
    doRemoveRange(fromIndex, toIndex);
  }

  public LocationCluster get(int index) {
    return doGet(index);
  }

  public LocationCluster set(int index, LocationCluster e) {
    // Replacing an element is not a structural change, so modCount stays the same, as AbstractList
    // expects.
    return doSet(index, e);
  }

  public int size() {
    return doSize();
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.LocationClusterVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
