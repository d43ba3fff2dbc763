/*
 * Presents a native vector of short values as a java.util.List, passing the address in swigCPtr to
 * ILASDKDouyinJNI for every read and change. Values cross the boundary as primitive shorts. The
 * public methods therefore box results with Short.valueOf and unbox arguments, so a null element
 * throws NullPointerException. Structural changes bump modCount before delegating to private do*
 * helpers, and native memory is freed by delete() or finalization only while swigCMemOwn is true.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

@SuppressWarnings({"unchecked", "rawtypes", "removal"})
public class ShortVector extends AbstractList<Short> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;  // MARK: package visible

    protected ShortVector(long cptr, boolean cmemoryOwn) {
        swigCMemOwn = cmemoryOwn;
        swigCPtr    = cptr;
    }

    protected static long getCPtr(ShortVector obj) { return (obj == null) ? 0 : obj.swigCPtr; }
    // Gives the native address to a new owner. It throws when the memory is not owned, clears
    // ownership so that delete() only zeroes the pointer, and returns the old address; null gives
    // 0.
    protected static long swigRelease(ShortVector obj) {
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

    // Repeat calls do nothing: the first call frees the vector if it is owned and leaves swigCPtr
    // at 0.
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_ShortVector(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public ShortVector(Iterable<Short> iterable) {
        this();
        for (Short e : iterable)
            add(e);
    }

    public ShortVector(short[] initialElements) {
        this();
        // Reserving the full length first avoids regrowth during the loop; {4, 5, 6} reserves 3
        // and then appends three boxed values that doAdd unboxes again.
        reserve(initialElements.length);
        for (short e : initialElements)
            add(Short.valueOf(e));
    }
    public Short get(int index) {
        return Short.valueOf(doGet(index));
    }
    public Short set(int index, Short e) {
        // Unboxes e before the native call, then boxes the short that the native set returns.
        return Short.valueOf(doSet(index, e));
    }
    public boolean add(Short e) {
        // The count lets AbstractList iterators throw ConcurrentModificationException if the list
        // changes structurally during iteration.
        modCount++;
        doAdd(e);
        return true;
    }
    public void add(int index, Short e) {
        modCount++;
        doAdd(index, e);
    }
    public Short remove(int index) {
        modCount++;
        return doRemove(index);
    }
    protected void removeRange(int fromIndex, int toIndex) {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }
    public int size() {
        return doSize();
    }

    public ShortVector() {
        this(ILASDKDouyinJNI.new_ShortVector__SWIG_0(), true);
    }

    public ShortVector(ShortVector other) {
        this(ILASDKDouyinJNI.new_ShortVector__SWIG_1(ShortVector.getCPtr(other), other), true);
    }

    public long capacity() {
        return ILASDKDouyinJNI.ShortVector_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        ILASDKDouyinJNI.ShortVector_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return ILASDKDouyinJNI.ShortVector_isEmpty(swigCPtr, this);
    }

    public void clear() {
        ILASDKDouyinJNI.ShortVector_clear(swigCPtr, this);
    }

    public ShortVector(int n, short value) {
        this(ILASDKDouyinJNI.new_ShortVector__SWIG_2(n, value), true);
    }

    private short doGet(int index) {
        return ILASDKDouyinJNI.ShortVector_doGet(swigCPtr, this, index);
    }

    private short doSet(int index, short val) {
        return ILASDKDouyinJNI.ShortVector_doSet(swigCPtr, this, index, val);
    }

    private void doAdd(short val) {
        ILASDKDouyinJNI.ShortVector_doAdd__SWIG_0(swigCPtr, this, val);
    }

    private void doAdd(int index, short val) {
        ILASDKDouyinJNI.ShortVector_doAdd__SWIG_1(swigCPtr, this, index, val);
    }

    private short doRemove(int index) {
        return ILASDKDouyinJNI.ShortVector_doRemove(swigCPtr, this, index);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        ILASDKDouyinJNI.ShortVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private int doSize() {
        return ILASDKDouyinJNI.ShortVector_doSize(swigCPtr, this);
    }

}
