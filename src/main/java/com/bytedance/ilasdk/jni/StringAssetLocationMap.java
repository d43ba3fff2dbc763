/*
 * Presents a native string-to-AssetLocation map as a java.util.Map. Lookups and updates are built
 * from native iterators: find(key) returns an iterator that isNot compares with end(). That
 * iterator is then read or changed through getValue, setValue or removeUnchecked. Keys that are
 * not Strings are rejected before any native call. Every Iterator created here owns its native
 * handle, which its delete() or finalizer frees.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class StringAssetLocationMap extends AbstractMap<String,AssetLocation> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public StringAssetLocationMap() {
    this(ILASDKDouyinJNI.new_StringAssetLocationMap__SWIG_0(), true);
  }

  protected StringAssetLocationMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public StringAssetLocationMap(StringAssetLocationMap other) {
    this(ILASDKDouyinJNI.new_StringAssetLocationMap__SWIG_1(getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringAssetLocationMap_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(String key) {
    return ILASDKDouyinJNI.StringAssetLocationMap_containsImpl(swigCPtr, this, key);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringAssetLocationMap_end(swigCPtr, this), true);
  }

  private Iterator find(String key) {
    return new Iterator(ILASDKDouyinJNI.StringAssetLocationMap_find(swigCPtr, this, key), true);
  }

  protected static long getCPtr(StringAssetLocationMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private void putUnchecked(String key, AssetLocation value) {
    ILASDKDouyinJNI.StringAssetLocationMap_putUnchecked(swigCPtr, this, key, AssetLocation.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator it) {
    ILASDKDouyinJNI.StringAssetLocationMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringAssetLocationMap_sizeImpl(swigCPtr, this);
  }

  protected static long swigRelease(StringAssetLocationMap obj) {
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

  public void clear() {
    ILASDKDouyinJNI.StringAssetLocationMap_clear(swigCPtr, this);
  }

  public boolean containsKey(Object key) {
    // A non-String key cannot be in the map, so containsKey(1) is false without a native call.
    if (!(key instanceof String))
      return false;
    return containsImpl((String)key);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringAssetLocationMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds a fresh HashSet by walking from begin() to end(): each position's iterator is wrapped
   * in an Entry, then the walk advances with getNextUnchecked. Membership is fixed at call time,
   * but each entry reads and writes the native map through its iterator.
   */
  public Set<Entry<String,AssetLocation>> entrySet() {
    Set<Entry<String,AssetLocation>> set = 
      new HashSet<Entry<String,AssetLocation>>();
    Iterator it = begin();
    Iterator end = end();
    while (it.isNot(end)) {
      set.add(
        new Entry<String,AssetLocation>() {
          private Iterator i;
          // Binds the iterator after construction, because an anonymous class has no constructor
          // that could take it.
          private Entry<String,AssetLocation> init(Iterator i) {
            this.i = i;
            return this;
          }
          public String getKey() {
            return i.getKey();
          }
          public AssetLocation getValue() {
            return i.getValue();
          }
          // Writes straight into the native map and returns the value read just before, as
          // Map.Entry.setValue requires.
          public AssetLocation setValue(AssetLocation value) {
            AssetLocation old = i.getValue();
            i.setValue(value);
            return old;
          }
        }.init(it)
      );
      // Each step makes a new Iterator, so the one just stored in the entry keeps its position.
      it = it.getNextUnchecked();
    }
    return set;
  }

  protected void finalize() {
    delete();
  }

  public AssetLocation get(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator it = find((String)key);
    // find returns end() for a missing key, so get("x") on a map without "x" returns null.
    if (it.isNot(end()))
      return it.getValue();
    return null;
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringAssetLocationMap_isEmpty(swigCPtr, this);
  }

  /**
   * Updates in place and returns the old value when the key exists; otherwise inserts and returns
   * null. E.g. put("a", x) on an empty map inserts and gives null; a second put("a", y) replaces x
   * and returns it.
   */
  public AssetLocation put(String key, AssetLocation object) {
    Iterator it = find(key);
    if (it.isNot(end())) {
      AssetLocation old = it.getValue();
      it.setValue(object);
      return old;
    }
    putUnchecked(key, object);
    return null;
  }

  public AssetLocation remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator it = find((String)key);
    if (it.isNot(end())) {
      // The value is read before erasing, while the iterator still points at the entry.
      AssetLocation old = it.getValue();
      removeUnchecked(it);
      return old;
    }
    return null;
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * Wraps a native map position; begin, end, find and getNextUnchecked create instances that own
   * their handle.
   */
  protected static class Iterator {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringAssetLocationMap_Iterator_getKey(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringAssetLocationMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private AssetLocation getValue() {
      long cPtr = ILASDKDouyinJNI.StringAssetLocationMap_Iterator_getValue(swigCPtr, this);
      // The wrapper returned is marked as owning its pointer.
      return (cPtr == 0) ? null : new AssetLocation(cPtr, true);
    }

    /**
     * True while this position differs from rhs, which is how the entrySet loop and the lookups
     * detect end().
     */
    private boolean isNot(Iterator rhs) {
      return ILASDKDouyinJNI.StringAssetLocationMap_Iterator_isNot(swigCPtr, this, getCPtr(rhs), rhs);
    }

    private void setValue(AssetLocation object) {
      ILASDKDouyinJNI.StringAssetLocationMap_Iterator_setValue(swigCPtr, this, AssetLocation.getCPtr(object), object);
    }

    /**
     * Same release rule as the outer class: throws unless owned, then clears ownership, deletes
     * the wrapper and returns the raw address.
     */
    protected static long swigRelease(Iterator obj) {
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

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_StringAssetLocationMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

  }

}
