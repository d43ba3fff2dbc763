/*
 * Exposes a native map from String keys to int values as a java.util.Map<String,Integer> by
 * forwarding each call through ILASDKDouyinJNI with the address in swigCPtr. put, get and remove
 * locate a key with find and compare that position with a new end() iterator to decide whether it
 * is present. The nested Iterator wraps native positions and carries plain int values, which are
 * boxed and unboxed at the Map boundary. delete frees the native map only while swigCMemOwn is
 * true.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

public class StringIntMap extends AbstractMap<String,Integer> {
  /**
   * Native address of the map; it becomes 0 after delete or swigRelease.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native map; when false, this wrapper only refers to it.
   */
  protected transient boolean swigCMemOwn;

  protected StringIntMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringIntMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the address to the caller by clearing ownership before delete, so the memory is not
   * freed here; it throws if this wrapper is not the owner.
   */
  protected static long swigRelease(StringIntMap obj) {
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
   * Synchronized and repeatable: the native map is freed at most once and the address is left at
   * 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringIntMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings({"deprecation", "removal"})
  @Override
  protected void finalize() {
    delete();
  }

  public StringIntMap() {
    this(ILASDKDouyinJNI.new_StringIntMap__SWIG_0(), true);
  }

  /**
   * Copies from other's native address, which is 0 when other is null; the new wrapper owns the
   * copy.
   */
  public StringIntMap(StringIntMap other) {
    this(ILASDKDouyinJNI.new_StringIntMap__SWIG_1(StringIntMap.getCPtr(other), other), true);
  }

    @Override
    public boolean containsKey(Object key) {
        // Keys that are not Strings answer false without a native call.
        if (!(key instanceof String)) {
            return false;
        }
        return containsImpl((String) key);
    }

    /**
     * The Integer value is unboxed to int, so a null value throws NullPointerException. For an
     * existing key the old value is returned, for example put("n", 1) then put("n", 5) returns 1;
     * for a new key the pair is inserted and null is returned.
     */
    @Override
    public Integer put(String key, Integer value) {
        Iterator iter = find(key);
        if (iter.isNot(end())) {
            final Integer ret = iter.getValue();
            iter.setValue(value);
            return ret;
        }
        else {
            putUnchecked(key, value);
            return null;
        }
    }

    @Override
    public Integer get(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        Iterator iter = find((String) key);
        // isNot(end()) decides between the boxed value and null; the end iterator is created fresh
        // on every call.
        return iter.isNot(end()) ? iter.getValue() : null;
    }

    @Override
    public Integer remove(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        Iterator iter = find((String) key);
        if (iter.isNot(end())) {
            // Read before removal, since the value is returned after removeUnchecked erases the
            // entry.
            final Integer ret = iter.getValue();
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
        return ILASDKDouyinJNI.StringIntMap_isEmpty(swigCPtr, this);
    }

    @Override
    public void clear() {
        ILASDKDouyinJNI.StringIntMap_clear(swigCPtr, this);
    }

    /**
     * Builds a new HashSet on every call, with one live entry per native element. Entries read and
     * write the native value through their own iterator, and identity equality keeps them
     * distinct. AbstractMap's keySet, values and containsValue are built on this method.
     */
    @Override
    public Set<Entry<String, Integer>> entrySet() {
        Set<Entry<String, Integer>> ret = new HashSet<Entry<String, Integer>>();
        Iterator iter = begin();
        final Iterator end = end();
        while (iter.isNot(end)) {
            // Captured before iter is reassigned; getNextUnchecked returns a new wrapper, so this
            // entry's iterator stays on its element.
            final Iterator curr = iter;
            ret.add(new Entry<String, Integer>() {
                private Iterator iterator;

                private Entry<String, Integer> init(Iterator iter) {
                    this.iterator = iter;
                    return this;
                }
                
                public String getKey() {
                    return iterator.getKey();
                }

                public Integer getValue() {
                    return iterator.getValue();
                }

                // Returns the value held before the write; a null argument fails when it is
                // unboxed.
                public Integer setValue(Integer object) {
                    Integer ret = iterator.getValue();
                    iterator.setValue(object);
                    return ret;
                }
              }.init(curr));
            iter = iter.getNextUnchecked();
        }
        return ret;
    }

  private boolean containsImpl(String key) {
    return ILASDKDouyinJNI.StringIntMap_containsImpl(swigCPtr, this, key);
  }

  private Iterator find(String key) {
    return new Iterator(ILASDKDouyinJNI.StringIntMap_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringIntMap_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringIntMap_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringIntMap_sizeImpl(swigCPtr, this);
  }

  private void removeUnchecked(Iterator pos) {
    ILASDKDouyinJNI.StringIntMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private void putUnchecked(String key, int value) {
    ILASDKDouyinJNI.StringIntMap_putUnchecked(swigCPtr, this, key, value);
  }

  /**
   * Wraps one native map position; each instance made in this class owns its native iterator and
   * frees it on delete or finalization.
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
          ILASDKDouyinJNI.delete_StringIntMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @SuppressWarnings({"deprecation", "removal"})
    @Override
    protected void finalize() {
      delete();
    }

    /**
     * Compares native positions; it serves as the found test and as the entrySet loop condition.
     */
    private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.StringIntMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringIntMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private void setValue(int value) {
      ILASDKDouyinJNI.StringIntMap_Iterator_setValue(swigCPtr, this, value);
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringIntMap_Iterator_getKey(swigCPtr, this);
    }

    private int getValue() {
      return ILASDKDouyinJNI.StringIntMap_Iterator_getValue(swigCPtr, this);
    }

  }

}
