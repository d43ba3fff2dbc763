/*
 * Presents a native set of short values as a java.util.Set, forwarding membership, insertion,
 * removal, size and clearing to ILASDKDouyinJNI through the address in swigCPtr. Iteration takes a
 * pair of native iterators from begin() and end(), then reads and advances the current one until
 * it equals the end one. The nested Iterator class wraps those native iterators and frees them
 * through its own delete or finalize. Bulk operations loop over the single-element methods, and
 * the set frees its native memory only while swigCMemOwn is true.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.NoSuchElementException;

@SuppressWarnings({"unchecked", "rawtypes", "removal"})
public class ShortSet extends AbstractSet<Short> {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;  // MARK: package visible

    protected ShortSet(long cptr, boolean cmemoryOwn) {
        swigCMemOwn = cmemoryOwn;
        swigCPtr    = cptr;
    }

    protected static long getCPtr(ShortSet obj) { return (obj == null) ? 0 : obj.swigCPtr; }
    // Returns the native address to a caller that takes ownership. It throws if this set does not
    // own the memory, and clears ownership before delete() so that nothing is freed.
    protected static long swigRelease(ShortSet obj) {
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

    @Override protected void finalize() { delete(); }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_ShortSet(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public boolean remove(Object key) {
      if (!(key instanceof Short)) return false;
      return removeImpl((Short)key);
    }

    public boolean contains(Object key) {
      // Only Short keys can match: contains(Integer.valueOf(1)) is false even when the set holds
      // (short) 1, since no conversion is tried.
      if (!(key instanceof Short)) return false;
      return containsImpl((Short)key);
    }

    public java.util.Iterator<Short> iterator() {
      // The anonymous class names java.util.Iterator in full because the nested Iterator class
      // shadows it inside ShortSet.
      return new java.util.Iterator<Short> () {
          private Iterator curr;
          private Iterator end;

          // Anonymous classes have no constructors, so init() fills in both native iterators and
          // is called as soon as the object is built.
          private java.util.Iterator<Short> init() {
              curr = begin();
              end = ShortSet.this.end();
              return this;
          }

          public boolean hasNext() {
              return curr.isNot(end);
          }

          public Short next() {
              if (!hasNext()) throw new NoSuchElementException();
              // Reads before advancing, so the element under curr is returned and curr then moves
              // one step toward end.
              Short result = curr.derefUnchecked();
              curr.incrementUnchecked();
              return result;
          }

          public void remove() {
              throw new UnsupportedOperationException();
          }
      }.init();
    }

    public int size()                                    { return sizeImpl(); }
    public boolean add(Short value)                      { return addImpl(value); }
    public boolean addAll(java.util.Collection<? extends Short> c) {
      boolean added = false;
      // ORing each result makes the return true if any element was new; adding [1, 2] to {1} gives
      // false | true, so true.
      for (Short value : c) added |= add(value);
      return added;
    }
    public boolean removeAll(java.util.Collection<?> c) {
      boolean removed = false;
      for (Object obj : c) removed |= remove(obj);
      return removed;
    }
    public boolean containsAll(java.util.Collection<?> c) {
        // Stops at the first missing element, and an empty collection returns true.
        for (Object e : c)
            if (!contains(e)) return false;
        return true;
    }

  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;  // MARK: package visible

    protected Iterator(long cptr, boolean cmemoryOwn) {
      swigCMemOwn = cmemoryOwn;
      swigCPtr    = cptr;
    }

    protected static long getCPtr(Iterator obj) { return (obj == null) ? 0 : obj.swigCPtr; }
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

    @Override protected void finalize() { delete(); }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_ShortSet_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private short derefUnchecked() {
      return ILASDKDouyinJNI.ShortSet_Iterator_derefUnchecked(swigCPtr, this);
    }

    private void incrementUnchecked() {
      ILASDKDouyinJNI.ShortSet_Iterator_incrementUnchecked(swigCPtr, this);
    }

    private boolean isNot(Iterator iterator) {
      return ILASDKDouyinJNI.ShortSet_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(iterator), iterator);
    }

  }

    private boolean removeImpl(short key) {
        return ILASDKDouyinJNI.ShortSet_removeImpl(swigCPtr, this, key);
    }

    private boolean containsImpl(short key) {
        return ILASDKDouyinJNI.ShortSet_containsImpl(swigCPtr, this, key);
    }

    private Iterator begin() {
        return new Iterator(ILASDKDouyinJNI.ShortSet_begin(swigCPtr, this), true);
    }

    private Iterator end() {
        return new Iterator(ILASDKDouyinJNI.ShortSet_end(swigCPtr, this), true);
    }

    private int sizeImpl() {
        return ILASDKDouyinJNI.ShortSet_sizeImpl(swigCPtr, this);
    }

    public void clear() {
        ILASDKDouyinJNI.ShortSet_clear(swigCPtr, this);
    }

    public boolean isEmpty() {
        return ILASDKDouyinJNI.ShortSet_isEmpty(swigCPtr, this);
    }

    // Starts from an empty native set, then adds each element; a null element throws
    // NullPointerException when unboxed to short.
    public ShortSet(Collection<? extends Short> initialElements) {
        this();
        addAll(initialElements);
    }

    public boolean addImpl(short key) {
        return ILASDKDouyinJNI.ShortSet_addImpl(swigCPtr, this, key);
    }

    public ShortSet() {
        this(ILASDKDouyinJNI.new_ShortSet__SWIG_0(), true);
    }

    public ShortSet(ShortSet other) {
        this(ILASDKDouyinJNI.new_ShortSet__SWIG_1(ShortSet.getCPtr(other), other), true);
    }

  private boolean hasNextImpl(Iterator iterator) {
    return ILASDKDouyinJNI.ShortSet_hasNextImpl(swigCPtr, this, Iterator.getCPtr(iterator), iterator);
  }

}
