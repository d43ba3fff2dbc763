/*
 * Wraps a native map from strings to ScanResultVector as a java.util.Map. Every method forwards to
 * ILASDKDouyinJNI using the address in swigCPtr. get, put and remove first locate the key with
 * find and then check the returned native Iterator against end(). Those Iterator handles are also
 * used to build the entry snapshot in entrySet, with writes going straight back to the native map.
 * Native memory is released by delete, or by finalize as a fallback, only when the wrapper holds
 * ownership.
 */
package com.bytedance.ilasdk.jni;

public class StringScanResultVectorMap extends java.util.AbstractMap<String,ScanResultVector> {
  /**
   * Marks whether delete must free the native map; it is cleared before the free so a repeated
   * call cannot free twice.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native map, reset to 0 by delete.
   */
  private transient long swigCPtr;

  protected StringScanResultVectorMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringScanResultVectorMap obj) {
    // Returns 0 for a null map, so native code receives a zero address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives up ownership and returns the address. Clearing the flag first makes the following delete
   * forget the pointer without freeing it. Calling this on a non-owning wrapper throws.
   */
  protected static long swigRelease(StringScanResultVectorMap obj) {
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
   * Safe to call more than once: after the first call swigCPtr is 0 and nothing happens. Memory is
   * freed only when this wrapper owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringScanResultVectorMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringScanResultVectorMap() {
    this(ILASDKDouyinJNI.new_StringScanResultVectorMap__SWIG_0(), true);
  }

  public StringScanResultVectorMap(StringScanResultVectorMap other) {
    // Copies another map natively; passing the Java object keeps it from being collected while its
    // address is in use.
    this(ILASDKDouyinJNI.new_StringScanResultVectorMap__SWIG_1(StringScanResultVectorMap.getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringScanResultVectorMap_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(String x) {
    return ILASDKDouyinJNI.StringScanResultVectorMap_containsImpl(swigCPtr, this, x);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringScanResultVectorMap_end(swigCPtr, this), true);
  }

  private Iterator find(String x) {
    return new Iterator(ILASDKDouyinJNI.StringScanResultVectorMap_find(swigCPtr, this, x), true);
  }

  private void putUnchecked(String key, ScanResultVector x) {
    ILASDKDouyinJNI.StringScanResultVectorMap_putUnchecked(swigCPtr, this, key, ScanResultVector.getCPtr(x), x);
  }

  private void removeUnchecked(Iterator i) {
    ILASDKDouyinJNI.StringScanResultVectorMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(i), i);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringScanResultVectorMap_sizeImpl(swigCPtr, this);
  }

  public void clear() {
    ILASDKDouyinJNI.StringScanResultVectorMap_clear(swigCPtr, this);
  }

  public boolean containsKey(Object x) {
	// Any key that is not a String, null included, is reported as absent without a native call.
	if (!(x instanceof String)) return false;
    return containsImpl((String)x);
  }

  /**
   * Each call walks the native map from begin to end and builds a new HashSet of live entries.
   * Because identity equality is used, each native position yields its own entry. Changes made
   * through setValue reach the map, but removing from the returned set does not.
   */
  public java.util.Set<java.util.Map.Entry<String,ScanResultVector>> entrySet() {
    java.util.Set<java.util.Map.Entry<String,ScanResultVector> > set = new java.util.HashSet<java.util.Map.Entry<String,ScanResultVector> >();
    Iterator i = begin();
    Iterator end = end();
    while (i.isNot(end)) {
      set.add(new java.util.Map.Entry<String,ScanResultVector>() {
        private Iterator iterator;
        private java.util.Map.Entry<String,ScanResultVector> init(Iterator i) {
          iterator = i;
          return this;
        }
        public String getKey() {
            return iterator.getKey();
        }
        public ScanResultVector getValue() {
            return iterator.getValue();
        }
        public ScanResultVector setValue(ScanResultVector value) {
          ScanResultVector old = iterator.getValue();
          iterator.setValue(value);
          return old;
        }
      }.init(i));
      // Advancing creates a separate Iterator, so the one stored in the entry keeps pointing at
      // its element.
      i = i.getNextUnchecked();
    }
    return set;
  }

  public ScanResultVector get(Object x) {
	// Null is returned only for non-String keys or keys not found, since Iterator.getValue always
	// wraps the native result.
	if (!(x instanceof String)) return null;
    Iterator i = find((String) x);
    if (i.isNot(end()))
      return i.getValue();
    return null;
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringScanResultVectorMap_isEmpty(swigCPtr, this);
  }

  public ScanResultVector remove(Object x) {
	if (!(x instanceof String)) return null;
    Iterator i = find((String) x);
    if (i.isNot(end())) {
      // The old value must be captured before the element is erased, because the iterator refers
      // to that element.
      ScanResultVector oldValue = i.getValue();
      removeUnchecked(i);
      return oldValue;
    }
    return null;
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * An existing key is updated through the found iterator and its previous value is returned; a
   * new key is inserted and the method returns null.
   */
  public ScanResultVector put(String key, ScanResultVector value) {
    Iterator i = find(key);
    if (i.isNot(end())) {
      ScanResultVector oldValue = i.getValue();
      i.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }

  /**
   * Handle to a position in the native map. Each instance created here owns its native iterator
   * and frees it in delete or finalize, so every find and begin/end pair allocates and later
   * releases native handles.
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
          ILASDKDouyinJNI.delete_StringScanResultVectorMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_getKey(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private ScanResultVector getValue() {
      // Always returns an owned wrapper without checking for a zero address, unlike a nullable
      // lookup.
      return new ScanResultVector(ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_getValue(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      // Equality of native positions, not of Java objects, decides whether the end has been
      // reached.
      return ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private void setValue(ScanResultVector x) {
      ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_setValue(swigCPtr, this, ScanResultVector.getCPtr(x), x);
    }

    protected void finalize() {
      delete();
    }

  }

  /**
   * Frees the native map during garbage collection if it is still owned and was never deleted.
   */
  protected void finalize() {
    delete();
  }

}
