/*
 * Exposes a native map from String keys to Asset values as a java.util.Map by keeping the native
 * address in swigCPtr and forwarding each operation through ILASDKDouyinJNI. Lookup, update and
 * removal all follow one path: find returns a native position, it is compared with a fresh end()
 * to decide found or absent, and then it is read, overwritten or erased. The nested Iterator wraps
 * each native position. The map frees its native memory on delete only while swigCMemOwn is true.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

public class StringAssetMap extends AbstractMap<String,Asset> {
  /**
   * Native address of the map; it becomes 0 after delete or swigRelease and is passed unchanged to
   * every forwarding call.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native map; when false, this wrapper only refers to it.
   */
  protected transient boolean swigCMemOwn;

  protected StringAssetMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null map, so callers can pass an address without checking for null first.
   */
  protected static long getCPtr(StringAssetMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native address to the caller. Ownership is cleared first, so the delete call below
   * only zeroes swigCPtr and does not free the memory; it throws if this wrapper never owned the
   * map.
   */
  protected static long swigRelease(StringAssetMap obj) {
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
   * Synchronized and repeatable: the first call frees the memory if it is owned and zeroes the
   * address, and later calls see 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringAssetMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings({"deprecation", "removal"})
  @Override
  protected void finalize() {
    delete();
  }

  public StringAssetMap() {
    this(ILASDKDouyinJNI.new_StringAssetMap__SWIG_0(), true);
  }

  /**
   * Copies from other's native address, which is 0 when other is null; the new wrapper owns the
   * result.
   */
  public StringAssetMap(StringAssetMap other) {
    this(ILASDKDouyinJNI.new_StringAssetMap__SWIG_1(StringAssetMap.getCPtr(other), other), true);
  }

    /**
     * Keys that are not Strings answer false without a native call.
     */
    @Override
    public boolean containsKey(Object key) {
        if (!(key instanceof String)) {
            return false;
        }
        return containsImpl((String) key);
    }

    /**
     * If the key exists, the old value is read before it is overwritten and then returned.
     * Otherwise the pair is inserted and null is returned, so put("a", x) on an empty map gives
     * null and a later put("a", y) gives the value x.
     */
    @Override
    public Asset put(String key, Asset value) {
        Iterator iter = find(key);
        if (iter.isNot(end())) {
            final Asset ret = iter.getValue();
            iter.setValue(value);
            return ret;
        }
        else {
            putUnchecked(key, value);
            return null;
        }
    }

    @Override
    public Asset get(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        // find and end each create a new owning Iterator for every lookup, and isNot tells whether
        // the key was found.
        Iterator iter = find((String) key);
        return iter.isNot(end()) ? iter.getValue() : null;
    }

    @Override
    public Asset remove(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        Iterator iter = find((String) key);
        if (iter.isNot(end())) {
            // The value is read before removeUnchecked erases the entry, so it can still be
            // returned.
            final Asset ret = iter.getValue();
            removeUnchecked(iter);
            return ret;
        }
        return null;
    }

    @Override
    public int size() {
        return sizeImpl();
    }

    @Override
    public boolean isEmpty() {
        return ILASDKDouyinJNI.StringAssetMap_isEmpty(swigCPtr, this);
    }

    @Override
    public void clear() {
        ILASDKDouyinJNI.StringAssetMap_clear(swigCPtr, this);
    }

    /**
     * Builds a new HashSet on every call, with one entry per native element. Each entry reads and
     * writes through its own iterator rather than holding a copy. The anonymous entry keeps
     * Object's identity equality, so entries never merge in the set. AbstractMap's keySet, values
     * and containsValue are built on this method.
     */
    @Override
    public Set<Entry<String, Asset>> entrySet() {
        Set<Entry<String, Asset>> ret = new HashSet<Entry<String, Asset>>();
        Iterator iter = begin();
        final Iterator end = end();
        while (iter.isNot(end)) {
            // Captured before iter is reassigned; getNextUnchecked returns a new wrapper, so this
            // entry's iterator stays on its element.
            final Iterator curr = iter;
            ret.add(new Entry<String, Asset>() {
                private Iterator iterator;

                private Entry<String, Asset> init(Iterator iter) {
                    this.iterator = iter;
                    return this;
                }
                
                public String getKey() {
                    return iterator.getKey();
                }

                public Asset getValue() {
                    return iterator.getValue();
                }

                public Asset setValue(Asset object) {
                    Asset ret = iterator.getValue();
                    iterator.setValue(object);
                    return ret;
                }
              }.init(curr));
            iter = iter.getNextUnchecked();
        }
        return ret;
    }

  private boolean containsImpl(String key) {
    return ILASDKDouyinJNI.StringAssetMap_containsImpl(swigCPtr, this, key);
  }

  private Iterator find(String key) {
    return new Iterator(ILASDKDouyinJNI.StringAssetMap_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringAssetMap_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringAssetMap_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringAssetMap_sizeImpl(swigCPtr, this);
  }

  private void removeUnchecked(Iterator pos) {
    ILASDKDouyinJNI.StringAssetMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private void putUnchecked(String key, Asset value) {
    ILASDKDouyinJNI.StringAssetMap_putUnchecked(swigCPtr, this, key, Asset.getCPtr(value), value);
  }

  /**
   * Wraps one native map position; every instance created in this class owns its native iterator
   * and frees it on delete or finalization.
   */
  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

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
          ILASDKDouyinJNI.delete_StringAssetMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @SuppressWarnings({"deprecation", "removal"})
    @Override
    protected void finalize() {
      delete();
    }

    private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.StringAssetMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringAssetMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private void setValue(Asset value) {
      ILASDKDouyinJNI.StringAssetMap_Iterator_setValue(swigCPtr, this, Asset.getCPtr(value), value);
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringAssetMap_Iterator_getKey(swigCPtr, this);
    }

    /**
     * A native address of 0 becomes null; otherwise a new Asset is built with the ownership flag
     * set to true.
     */
    private Asset getValue() {
      long cPtr = ILASDKDouyinJNI.StringAssetMap_Iterator_getValue(swigCPtr, this);
      return (cPtr == 0) ? null : new Asset(cPtr, true);
    }

  }

}
