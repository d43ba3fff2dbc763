/*
 * Presents a native vector of doubles as a Java List of Double, boxing and unboxing at the
 * boundary so values are copied in and out rather than shared. Structural changes through add,
 * remove and removeRange bump AbstractList's modCount before the private do* helpers forward by
 * index to the native bridge. The wrapper frees the native vector on delete or finalize when it
 * owns it, and swigRelease hands that responsibility to other code.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class DoubleVector extends AbstractList<Double> implements RandomAccess {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public DoubleVector() {
        this(ILASDKDouyinJNI.new_DoubleVector__SWIG_0(), true);
    }

    /**
     * Builds a native vector of count_ copies of val_, for example count_ 3 and val_ 1.5 giving
     * [1.5, 1.5, 1.5].
     */
    public DoubleVector(int count_, double val_) {
        this(ILASDKDouyinJNI.new_DoubleVector__SWIG_2(count_, val_), true);
    }

    protected DoubleVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public DoubleVector(DoubleVector otherVec_) {
        this(ILASDKDouyinJNI.new_DoubleVector__SWIG_1(
                getCPtr(otherVec_), otherVec_), true);
    }

    /**
     * Each element is unboxed and boxed again; a null element throws NullPointerException, leaving
     * the elements appended before it in the vector.
     */
    public DoubleVector(Iterable<Double> iterable_) {
        this();
        for (Double itemObj : iterable_) {
            add(Double.valueOf(itemObj.doubleValue()));
        }
    }

    /**
     * Reserves items_.length up front so the appends below do not make the native storage grow
     * step by step.
     */
    public DoubleVector(double[] items_) {
        this();
        reserve((long) items_.length);
        for (double d : items_) {
            add(Double.valueOf(d));
        }
    }

    private void doAdd(double obj_) {
        ILASDKDouyinJNI.DoubleVector_doAdd__SWIG_0(this.swigCPtr, this, obj_);
    }

    private void doAdd(int idx_, double obj_) {
        ILASDKDouyinJNI.DoubleVector_doAdd__SWIG_1(this.swigCPtr, this, idx_, obj_);
    }

    private double doGet(int idx_) {
        return ILASDKDouyinJNI.DoubleVector_doGet(this.swigCPtr, this, idx_);
    }

    private double doRemove(int idx_) {
        return ILASDKDouyinJNI.DoubleVector_doRemove(this.swigCPtr, this, idx_);
    }

    private void doRemoveRange(int start_, int end_) {
        ILASDKDouyinJNI.DoubleVector_doRemoveRange(this.swigCPtr, this, start_, end_);
    }

    private double doSet(int idx_, double val_) {
        return ILASDKDouyinJNI.DoubleVector_doSet(this.swigCPtr, this, idx_, val_);
    }

    private int doSize() {
        return ILASDKDouyinJNI.DoubleVector_doSize(this.swigCPtr, this);
    }

    protected static long getCPtr(DoubleVector vec_) {
        return vec_ == null ? 0 : vec_.swigCPtr;
    }

    /**
     * Clears ownership before delete so the native vector survives and only this wrapper's pointer
     * is zeroed, then returns the address for the new owner. A null vector yields 0, and an
     * unowned one throws.
     */
    protected static long swigRelease(DoubleVector vec_) {
        long ptr = 0;
        if (vec_ != null) {
            if (!vec_.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }
            ptr = vec_.swigCPtr;
            vec_.swigCMemOwn = false;
            vec_.delete();
        }
        return ptr;
    }

    /**
     * A null obj_ throws NullPointerException at unboxing, so no native call is made.
     */
    public void add(int idx_, Double obj_) {
        ++this.modCount;
        doAdd(idx_, obj_.doubleValue());
    }

    public boolean add(Double obj_) {
        ++this.modCount;
        doAdd(obj_.doubleValue());
        return true;
    }

    public long capacity() {
        return ILASDKDouyinJNI.DoubleVector_capacity(this.swigCPtr, this);
    }

    public void clear() {
        ILASDKDouyinJNI.DoubleVector_clear(this.swigCPtr, this);
    }

    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ILASDKDouyinJNI.delete_DoubleVector(ptr);
            }
            this.swigCPtr = 0;
        }
    }

    protected void finalize() {
        delete();
    }

    /**
     * Each call boxes a fresh copy; changing the returned Double cannot affect the vector.
     */
    public Double get(int idx_) {
        return Double.valueOf(doGet(idx_));
    }

    public boolean isEmpty() {
        return ILASDKDouyinJNI.DoubleVector_isEmpty(this.swigCPtr, this);
    }

    public Double remove(int idx_) {
        ++this.modCount;
        return Double.valueOf(doRemove(idx_));
    }

    protected void removeRange(int start_, int end_) {
        ++this.modCount;
        doRemoveRange(start_, end_);
    }

    public void reserve(long n_) {
        ILASDKDouyinJNI.DoubleVector_reserve(this.swigCPtr, this, n_);
    }

    /**
     * Returns the value previously stored at idx_; replacing a value is not structural, so
     * modCount stays unchanged.
     */
    public Double set(int idx_, Double val_) {
        return Double.valueOf(doSet(idx_, val_.doubleValue()));
    }

    public int size() {
        return doSize();
    }
}
