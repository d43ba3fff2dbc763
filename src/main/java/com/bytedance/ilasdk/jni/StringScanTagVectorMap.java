/*
 * Adapts a native map from strings to TagVector to the java.util.Map interface, with each call
 * forwarded to ILASDKDouyinJNI along with the native address. Lookups go through find, and the
 * resulting native Iterator is compared against end() to decide whether a key exists before a
 * value is read, replaced or removed. entrySet traverses begin() to end() and turns each position
 * into an entry whose getValue and setValue act on the native map. Both the map and its Iterator
 * handles free native memory in delete, which finalize also calls, only while they own it.
 */
package com.bytedance.ilasdk.jni;

public class StringScanTagVectorMap extends java.util.AbstractMap<String,TagVector> {
  /**
   * Set when this object must free the native map; reset before the free so it happens once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native map address; delete sets it to 0.
   */
  private transient long swigCPtr;

  protected StringScanTagVectorMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringScanTagVectorMap obj) {
    // Yields 0 when the map is null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers ownership to the caller by clearing the flag, zeroing the address through delete
   * without freeing, and returning the old address. Throws if ownership was never held.
   */
  protected static long swigRelease(StringScanTagVectorMap obj) {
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
   * Repeated calls are harmless because the first sets swigCPtr to 0. A wrapper without ownership
   * drops its address without freeing anything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringScanTagVectorMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringScanTagVectorMap() {
    this(ILASDKDouyinJNI.new_StringScanTagVectorMap__SWIG_0(), true);
  }

  public StringScanTagVectorMap(StringScanTagVectorMap other) {
    // The other map's Java object accompanies its address so it remains reachable while native
    // code copies it.
    this(ILASDKDouyinJNI.new_StringScanTagVectorMap__SWIG_1(StringScanTagVectorMap.getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringScanTagVectorMap_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(String x) {
    return ILASDKDouyinJNI.StringScanTagVectorMap_containsImpl(swigCPtr, this, x);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringScanTagVectorMap_end(swigCPtr, this), true);
  }

  private Iterator find(String x) {
    return new Iterator(ILASDKDouyinJNI.StringScanTagVectorMap_find(swigCPtr, this, x), true);
  }

  private void putUnchecked(String key, TagVector x) {
    ILASDKDouyinJNI.StringScanTagVectorMap_putUnchecked(swigCPtr, this, key, TagVector.getCPtr(x), x);
  }

  private void removeUnchecked(Iterator i) {
    ILASDKDouyinJNI.StringScanTagVectorMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(i), i);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringScanTagVectorMap_sizeImpl(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.StringScanTagVectorMap_clear(swigCPtr, this);
  }

  public boolean containsKey(Object x) {
	// Non-String and null keys give false before any native call.
	if (!(x instanceof String)) return false;
    return containsImpl((String)x);
  }

  /**
   * Returns a new snapshot set on every call, filled by walking the native map in full. Entries
   * compare by identity, so each position gives one entry. setValue writes through to the map,
   * while removing entries from the set does not change it.
   */
  public java.util.Set<java.util.Map.Entry<String,TagVector>> entrySet() {
    java.util.Set<java.util.Map.Entry<String,TagVector> > set = new java.util.HashSet<java.util.Map.Entry<String,TagVector> >();
    Iterator i = begin();
    Iterator end = end();
    while (i.isNot(end)) {
      set.add(new java.util.Map.Entry<String,TagVector>() {
        private Iterator iterator;
        private java.util.Map.Entry<String,TagVector> init(Iterator i) {
          iterator = i;
          return this;
        }
        public String getKey() {
            return iterator.getKey();
        }
        public TagVector getValue() {
            return iterator.getValue();
        }
        public TagVector setValue(TagVector value) {
          TagVector old = iterator.getValue();
          iterator.setValue(value);
          return old;
        }
      }.init(i));
      // getNextUnchecked returns a separate Iterator, leaving the stored one fixed on its element.
      // The loop must compare against end before advancing.
      i = i.getNextUnchecked();
    }
    return set;
  }

  public TagVector get(Object x) {
	if (!(x instanceof String)) return null;
    // A null result means the key was absent or not a String, because Iterator.getValue always
    // produces a wrapper.
    Iterator i = find((String) x);
    if (i.isNot(end()))
      return i.getValue();
    return null;
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringScanTagVectorMap_isEmpty(swigCPtr, this);
  }

  public TagVector remove(Object x) {
	if (!(x instanceof String)) return null;
    Iterator i = find((String) x);
    if (i.isNot(end())) {
      // The value is read first because the iterator's element is gone once removeUnchecked runs.
      TagVector oldValue = i.getValue();
      removeUnchecked(i);
      return oldValue;
    }
    return null;
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * A found key has its value replaced in place and the old value returned. Otherwise the pair is
   * inserted and null is returned.
   */
  public TagVector put(String key, TagVector value) {
    Iterator i = find(key);
    if (i.isNot(end())) {
      TagVector oldValue = i.getValue();
      i.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }

  /**
   * Wraps a native map position. Every instance made by begin, end, find or getNextUnchecked owns
   * its handle and frees it on delete or finalize.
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
          ILASDKDouyinJNI.delete_StringScanTagVectorMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringScanTagVectorMap_Iterator_getKey(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringScanTagVectorMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private TagVector getValue() {
      // Wraps the native value as owned with no zero check, so the TagVector frees it when
      // deleted.
      return new TagVector(ILASDKDouyinJNI.StringScanTagVectorMap_Iterator_getValue(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      // Compares native positions, which is how loops and lookups detect end().
      return ILASDKDouyinJNI.StringScanTagVectorMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private void setValue(TagVector x) {
      ILASDKDouyinJNI.StringScanTagVectorMap_Iterator_setValue(swigCPtr, this, TagVector.getCPtr(x), x);
    }

    protected void finalize() {
      delete();
    }

  }

  /**
   * Falls back to garbage collection to free the native map when delete was not called.
   */
  protected void finalize() {
    delete();
  }

}
