/*
 * Presents a native set of ModelType values as a Java Set. Each constant is sent across as its
 * swigValue integer, and native results are converted back with swigToEnum. Lookups, adds, removes
 * and size are direct native calls. Iteration takes one native iterator from begin and one from
 * end, then advances the first until it no longer differs from the second. The bulk methods are
 * built from the single-element ones. The set and each iterator wrapper free their native object
 * on delete or finalization when they own it.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.NoSuchElementException;

public class ModelTypeSet extends AbstractSet<ModelType> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ModelTypeSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ModelTypeSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws if not owned. Otherwise it clears ownership so delete zeroes the field without freeing,
   * and returns the pointer for its new owner.
   */
  protected static long swigRelease(ModelTypeSet obj) {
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
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ModelTypeSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Starts from an empty owned set and adds each element; a null element throws
   * NullPointerException from swigValue.
   */
  public ModelTypeSet(Collection<? extends ModelType> initialElements) {
    this();
    addAll(initialElements);
  }

  /**
   * Returns the native result unchanged; addAll folds it into its own return value.
   */
  public boolean add(ModelType o) {
    return addImpl(o);
  }

  @SuppressWarnings("unused")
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

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_ModelTypeSet_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private void incrementUnchecked() {
      // No end test happens here, so callers must first confirm the position differs from end.
      ILASDKDouyinJNI.ModelTypeSet_Iterator_incrementUnchecked(swigCPtr, this);
    }

    private ModelType derefUnchecked() {
      return ModelType.swigToEnum(ILASDKDouyinJNI.ModelTypeSet_Iterator_derefUnchecked(swigCPtr, this));
    }

    private boolean isNot(ModelTypeSet.Iterator other) {
      // Compares native positions; a null other is sent as pointer 0.
      return ILASDKDouyinJNI.ModelTypeSet_Iterator_isNot(swigCPtr, this, ModelTypeSet.Iterator.getCPtr(other), other);
    }

  }

  private Iterator begin() {
    // Each call yields a new owning wrapper. A Java iterator takes begin and end once, and they
    // are freed only when their wrappers are deleted or finalized.
    return new Iterator(ILASDKDouyinJNI.ModelTypeSet_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.ModelTypeSet_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.ModelTypeSet_sizeImpl(swigCPtr, this);
  }

  private boolean hasNextImpl(Iterator i) {
    return ILASDKDouyinJNI.ModelTypeSet_hasNextImpl(swigCPtr, this, Iterator.getCPtr(i), i);
  }

  private boolean removeImpl(ModelType o) {
    return ILASDKDouyinJNI.ModelTypeSet_removeImpl(swigCPtr, this, o.swigValue());
  }

  public boolean addImpl(ModelType o) {
    return ILASDKDouyinJNI.ModelTypeSet_addImpl(swigCPtr, this, o.swigValue());
  }

  private boolean containsImpl(ModelType o) {
    return ILASDKDouyinJNI.ModelTypeSet_containsImpl(swigCPtr, this, o.swigValue());
  }

  public ModelTypeSet() {
    this(ILASDKDouyinJNI.new_ModelTypeSet__SWIG_0(), true);
  }

  public ModelTypeSet(ModelTypeSet other) {
    this(ILASDKDouyinJNI.new_ModelTypeSet__SWIG_1(ModelTypeSet.getCPtr(other), other), true);
  }

  public void clear() {
    ILASDKDouyinJNI.ModelTypeSet_clear(swigCPtr, this);
  }

  public java.util.Iterator<ModelType> iterator() {
    // An anonymous class cannot declare a constructor, so init is chained on creation to fetch
    // begin and end before the iterator is handed out.
    return new java.util.Iterator<ModelType>() {
      private ModelTypeSet.Iterator curr;
      private ModelTypeSet.Iterator end;

      private java.util.Iterator<ModelType> init() {
        curr = begin();
        end = end();
        return this;
      }

      public boolean hasNext() {
        return curr.isNot(end);
      }

      public ModelType next() {
        // Checks against end before dereferencing, because the unchecked calls do not; an
        // exhausted iterator throws NoSuchElementException.
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        // The value is read before advancing, so next returns the element at the current position.
        ModelType val = curr.derefUnchecked();
        curr.incrementUnchecked();
        return val;
      }

      public void remove() {
        // Removal through the iterator is not supported; callers use remove(Object) on the set.
        throw new UnsupportedOperationException();
      }

    }.init();
  }

  public boolean remove(Object o) {
    // Anything that is not a ModelType, null included, returns false without a native call.
    if (!(o instanceof ModelType)) {
      return false;
    }
    return removeImpl((ModelType)o);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.ModelTypeSet_isEmpty(swigCPtr, this);
  }

  public boolean contains(Object o) {
    if (!(o instanceof ModelType)) {
      return false;
    }
    return containsImpl((ModelType)o);
  }

  public int size() {
    return sizeImpl();
  }

  public boolean addAll(Collection<? extends ModelType> c) {
    boolean modified = false;
    for (ModelType i : c) {
      // |= does not short-circuit, so every element is added even after a change has been
      // recorded; the result is true if any add reported a change.
      modified |= add(i);
    }
    return modified;
  }

  public boolean removeAll(Collection<?> c) {
    boolean modified = false;
    for (Object i : c) {
      // Same non-short-circuit fold as addAll: each element gets a remove attempt.
      modified |= remove(i);
    }
    return modified;
  }

  public boolean containsAll(Collection<?> c) {
    // Stops at the first missing element; an empty collection yields true.
    for (Object i : c) {
      if (!contains(i)) {
        return false;
      }
    }
    return true;
  }

}
