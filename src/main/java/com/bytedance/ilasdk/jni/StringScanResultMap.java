/*
 * Presents a native string-keyed map of ScanResult values as a java.util.Map by forwarding every
 * operation to ILASDKDouyinJNI along with the native address in swigCPtr. Lookups, updates and
 * removals go through find, which returns a native Iterator. That Iterator is compared with end()
 * to tell whether the key is present. entrySet walks from begin() to end() and wraps each position
 * in an entry that reads and writes through to the native map. The map and each Iterator free
 * their native memory in delete, which finalize also calls, but only when they own that memory.
 */
package com.bytedance.ilasdk.jni;

public class StringScanResultMap extends java.util.AbstractMap<String,ScanResult> {
  /**
   * True while this wrapper is responsible for freeing the native map; delete and swigRelease
   * clear it, so the native free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the map; it becomes zero once delete has run.
   */
  private transient long swigCPtr;

  protected StringScanResultMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringScanResultMap obj) {
    // A null map maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native map to the caller: the ownership flag is cleared before delete, so delete
   * only zeroes swigCPtr without freeing, and the old address is returned. Throws if this wrapper
   * does not own the memory; a null argument returns 0.
   */
  protected static long swigRelease(StringScanResultMap obj) {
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
   * Synchronized and repeatable: a second call finds swigCPtr already 0 and does nothing. A
   * non-owning wrapper just drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringScanResultMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringScanResultMap() {
    this(ILASDKDouyinJNI.new_StringScanResultMap__SWIG_0(), true);
  }

  public StringScanResultMap(StringScanResultMap other) {
    // The source map is passed together with its address so it stays reachable for the whole
    // native call.
    this(ILASDKDouyinJNI.new_StringScanResultMap__SWIG_1(StringScanResultMap.getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringScanResultMap_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(String x) {
    return ILASDKDouyinJNI.StringScanResultMap_containsImpl(swigCPtr, this, x);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringScanResultMap_end(swigCPtr, this), true);
  }

  private Iterator find(String x) {
    return new Iterator(ILASDKDouyinJNI.StringScanResultMap_find(swigCPtr, this, x), true);
  }

  private void putUnchecked(String key, ScanResult x) {
    ILASDKDouyinJNI.StringScanResultMap_putUnchecked(swigCPtr, this, key, ScanResult.getCPtr(x), x);
  }

  private void removeUnchecked(Iterator i) {
    ILASDKDouyinJNI.StringScanResultMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(i), i);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringScanResultMap_sizeImpl(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.StringScanResultMap_clear(swigCPtr, this);
  }

  public boolean containsKey(Object x) {
	// Null and non-String keys return false here without reaching native code.
	if (!(x instanceof String)) return false;
    return containsImpl((String)x);
  }

  /**
   * Builds a new HashSet on each call by walking the whole native map, so the cost grows with
   * size. The entries do not override equals or hashCode, so the set keeps one entry per position
   * by identity. Removing from the set leaves the map unchanged, but setValue on an entry writes
   * into the map.
   */
  public java.util.Set<java.util.Map.Entry<String,ScanResult>> entrySet() {
    java.util.Set<java.util.Map.Entry<String,ScanResult> > set = new java.util.HashSet<java.util.Map.Entry<String,ScanResult> >();
    Iterator i = begin();
    Iterator end = end();
    while (i.isNot(end)) {
      set.add(new java.util.Map.Entry<String,ScanResult>() {
        private Iterator iterator;
        private java.util.Map.Entry<String,ScanResult> init(Iterator i) {
          iterator = i;
          return this;
        }
        public String getKey() {
            return iterator.getKey();
        }
        public ScanResult getValue() {
            return iterator.getValue();
        }
        public ScanResult setValue(ScanResult value) {
          ScanResult old = iterator.getValue();
          iterator.setValue(value);
          return old;
        }
      }.init(i));
      // getNextUnchecked returns a new Iterator instead of moving i, so the entry just added keeps
      // its own position. The test against end must pass before each step.
      i = i.getNextUnchecked();
    }
    return set;
  }

  public ScanResult get(Object x) {
	// Returns null both for an absent key and, through Iterator.getValue, when the stored value
	// has a zero native address.
	if (!(x instanceof String)) return null;
    Iterator i = find((String) x);
    if (i.isNot(end()))
      return i.getValue();
    return null;
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringScanResultMap_isEmpty(swigCPtr, this);
  }

  public ScanResult remove(Object x) {
	if (!(x instanceof String)) return null;
    Iterator i = find((String) x);
    if (i.isNot(end())) {
      // The value is read before removeUnchecked so it can still be returned after the element is
      // erased.
      ScanResult oldValue = i.getValue();
      removeUnchecked(i);
      return oldValue;
    }
    return null;
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * On a hit the value is overwritten in place and the old one is returned; otherwise the pair is
   * inserted and null is returned, as Map.put requires.
   */
  public ScanResult put(String key, ScanResult value) {
    Iterator i = find(key);
    if (i.isNot(end())) {
      ScanResult oldValue = i.getValue();
      i.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }

  /**
   * Wraps a native map position. Every Iterator made by begin, end, find or getNextUnchecked owns
   * its handle, so each one is freed on delete or finalization.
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
          ILASDKDouyinJNI.delete_StringScanResultMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringScanResultMap_Iterator_getKey(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringScanResultMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private ScanResult getValue() {
      long cPtr = ILASDKDouyinJNI.StringScanResultMap_Iterator_getValue(swigCPtr, this);
      // A zero address gives null rather than a wrapper. A non-zero address is wrapped as owned,
      // so the ScanResult frees it when it is deleted.
      return (cPtr == 0) ? null : new ScanResult(cPtr, true);
    }

    private boolean isNot(Iterator other) {
      // Compares native positions. Callers rely on this to detect end(), because each end() call
      // returns a distinct Java object.
      return ILASDKDouyinJNI.StringScanResultMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private void setValue(ScanResult x) {
      ILASDKDouyinJNI.StringScanResultMap_Iterator_setValue(swigCPtr, this, ScanResult.getCPtr(x), x);
    }

    protected void finalize() {
      delete();
    }

  }

  /**
   * Lets garbage collection release the native map if delete was never called explicitly.
   */
  protected void finalize() {
    delete();
  }

}
