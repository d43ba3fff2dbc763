/*
 * Presents a native vector of Location objects as a random-access java.util List backed directly
 * by native storage. The public List methods delegate to private do* helpers, which pass swigCPtr
 * to the JNI bindings. add, remove and removeRange raise modCount so AbstractList iterators fail
 * fast. Elements taken out by remove or set come back as owning wrappers, while get hands out
 * views the vector still owns.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class LocationVector extends AbstractList<Location> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LocationVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LocationVector obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Moves ownership to the caller. If this wrapper does not own the vector, it throws
   * RuntimeException. If it does, it clears the flag before delete, so delete only zeroes the
   * pointer and the caller gets the native vector still alive. A null obj returns 0.
   */
  protected static long swigRelease(LocationVector obj)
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
        ILASDKDouyinJNI.delete_LocationVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize()
  {
    delete();
  }

  private void doAdd(Location x)
  {
    ILASDKDouyinJNI.LocationVector_doAdd__SWIG_0(swigCPtr, this, Location.getCPtr(x), x);
  }

  private void doAdd(int index, Location x)
  {
    ILASDKDouyinJNI.LocationVector_doAdd__SWIG_1(swigCPtr, this, index, Location.getCPtr(x), x);
  }

  private Location doRemove(int index)
  {
    long cPtr = ILASDKDouyinJNI.LocationVector_doRemove(swigCPtr, this, index);
    // The removed element is returned owned by the caller, so freeing it is the caller's wrapper's
    // job.
    return (cPtr == 0) ? null : new Location(cPtr, true);
  }

  private Location doGet(int index)
  {
    long cPtr = ILASDKDouyinJNI.LocationVector_doGet(swigCPtr, this, index);
    // Each call wraps the element in a fresh non-owning Location, so identity is not preserved across
    // get calls.
    return (cPtr == 0) ? null : new Location(cPtr, false);
  }

  private Location doSet(int index, Location val)
  {
    long cPtr = ILASDKDouyinJNI.LocationVector_doSet(swigCPtr, this, index, Location.getCPtr(val), val);
    // The replaced element is returned as an owning wrapper.
    return (cPtr == 0) ? null : new Location(cPtr, true);
  }

  private int doSize()
  {
    return ILASDKDouyinJNI.LocationVector_doSize(swigCPtr, this);
  }

  public LocationVector()
  {
    this(ILASDKDouyinJNI.new_LocationVector__SWIG_0(), true);
  }

  public LocationVector(LocationVector other)
  {
    // Allocates a new native vector from other, and this wrapper owns it.
    this(ILASDKDouyinJNI.new_LocationVector__SWIG_1(LocationVector.getCPtr(other), other), true);
  }

  public LocationVector(Iterable<Location> iterable)
  {
    this();
    for (Location e : iterable)
      add(e);
  }

  public LocationVector(Location[] initialElements)
  {
    this();
    // Reserving initialElements.length up front avoids repeated regrowth during the adds. A null
    // array throws NullPointerException at this line.
    reserve(initialElements.length);

    for (Location e : initialElements)
      add(e);
  }

  public LocationVector(int count, Location value)
  {
    this(ILASDKDouyinJNI.new_LocationVector__SWIG_2(count, Location.getCPtr(value), value), true);
  }

  public long capacity()
  {
    return ILASDKDouyinJNI.LocationVector_capacity(swigCPtr, this);
  }

  public void reserve(long n)
  {
    ILASDKDouyinJNI.LocationVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty()
  {
    // Asks the native vector directly instead of going through size().
    return ILASDKDouyinJNI.LocationVector_isEmpty(swigCPtr, this);
  }

  public void clear()
  {
    ILASDKDouyinJNI.LocationVector_clear(swigCPtr, this);
  }

  public void add(int index, Location e) {
    // modCount goes up before the native insert, so live iterators report the change.
    modCount++;
    doAdd(index, e);
  }

  public boolean add(Location e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public Location remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    // Reached when subList(a, b).clear() runs on this list. One native call drops indices from
    // fromIndex up to but not including toIndex.
    doRemoveRange(fromIndex, toIndex);
  }

  public Location get(int index) {
    return doGet(index);
  }

  public Location set(int index, Location e) {
    // Replacement is not structural, so modCount is unchanged, as AbstractList expects.
    return doSet(index, e);
  }

  public int size() {
    return doSize();
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ILASDKDouyinJNI.LocationVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
