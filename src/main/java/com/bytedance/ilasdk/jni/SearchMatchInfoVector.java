/*
 * Presents a native vector of SearchMatchInfo elements as a java.util.List. It keeps only the
 * vector's address in swigCPtr and forwards each operation to ILASDKDouyinJNI. The public add and
 * remove methods bump modCount and then delegate to private do* helpers. Elements read with get
 * are views owned by the vector, while set and remove return wrappers that own their native
 * object. Native memory is freed by delete() or finalization, and only while swigCMemOwn is true.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

@SuppressWarnings({"unchecked", "rawtypes", "removal"})
public class SearchMatchInfoVector extends AbstractList<SearchMatchInfo> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;  // MARK: package visible

    protected SearchMatchInfoVector(long cptr, boolean cmemoryOwn) {
        swigCMemOwn = cmemoryOwn;
        swigCPtr    = cptr;
    }

    protected static long getCPtr(SearchMatchInfoVector obj) { return (obj == null) ? 0 : obj.swigCPtr; }
    // Hands the native vector over to the caller. It throws if this wrapper does not own the
    // vector, clears ownership first so that delete() only zeroes the pointer without freeing, and
    // returns the former address; a null argument returns 0.
    protected static long swigRelease(SearchMatchInfoVector obj) {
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

    // Repeat calls do nothing: the first call frees the native vector if it is owned, and swigCPtr
    // stays 0 afterwards, so a later finalize frees nothing.
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_SearchMatchInfoVector(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public SearchMatchInfoVector(Iterable<SearchMatchInfo> iterable) {
        this();
        for (SearchMatchInfo e : iterable)
            add(e);
    }

    public SearchMatchInfoVector(SearchMatchInfo[] initialElements) {
        this();
        // Reserving the array length first lets the native vector allocate once; a three-element
        // array gives reserve(3) followed by three appends.
        reserve(initialElements.length);
        for (SearchMatchInfo e : initialElements)
            add(e);
    }
    public SearchMatchInfo get(int index) {
        return doGet(index);
    }
    public SearchMatchInfo set(int index, SearchMatchInfo e) {
        return doSet(index, e);
    }
    public boolean add(SearchMatchInfo e) {
        // Counting structural changes lets AbstractList iterators throw
        // ConcurrentModificationException when the list changes during iteration.
        modCount++;
        doAdd(e);
        return true;
    }
    public void add(int index, SearchMatchInfo e) {
        modCount++;
        doAdd(index, e);
    }
    public SearchMatchInfo remove(int index) {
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

    public SearchMatchInfoVector() {
        this(ILASDKDouyinJNI.new_SearchMatchInfoVector__SWIG_0(), true);
    }

    public SearchMatchInfoVector(SearchMatchInfoVector other) {
        // Builds a new native vector from other's address and owns it; a null other passes address
        // 0.
        this(ILASDKDouyinJNI.new_SearchMatchInfoVector__SWIG_1(SearchMatchInfoVector.getCPtr(other), other), true);
    }

    public long capacity() {
        return ILASDKDouyinJNI.SearchMatchInfoVector_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        ILASDKDouyinJNI.SearchMatchInfoVector_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return ILASDKDouyinJNI.SearchMatchInfoVector_isEmpty(swigCPtr, this);
    }

    public void clear() {
        ILASDKDouyinJNI.SearchMatchInfoVector_clear(swigCPtr, this);
    }

    public SearchMatchInfoVector(int count, SearchMatchInfo value) {
        this(ILASDKDouyinJNI.new_SearchMatchInfoVector__SWIG_2(count, SearchMatchInfo.getCPtr(value), value), true);
    }

    private SearchMatchInfo doGet(int index) {
        long cPtr = ILASDKDouyinJNI.SearchMatchInfoVector_doGet(swigCPtr, this, index);
        // The element comes back as a non-owning wrapper; the vector keeps and frees it. A 0
        // address maps to null.
        return (cPtr == 0) ? null : new SearchMatchInfo(cPtr, false);
    }

    private SearchMatchInfo doSet(int index, SearchMatchInfo val) {
        long cPtr = ILASDKDouyinJNI.SearchMatchInfoVector_doSet(swigCPtr, this, index, SearchMatchInfo.getCPtr(val), val);
        // Unlike doGet, the returned wrapper owns its native object, so deleting or finalizing it
        // frees that memory.
        return (cPtr == 0) ? null : new SearchMatchInfo(cPtr, true);
    }

    private void doAdd(SearchMatchInfo val) {
        ILASDKDouyinJNI.SearchMatchInfoVector_doAdd__SWIG_0(swigCPtr, this, SearchMatchInfo.getCPtr(val), val);
    }

    private void doAdd(int index, SearchMatchInfo val) {
        ILASDKDouyinJNI.SearchMatchInfoVector_doAdd__SWIG_1(swigCPtr, this, index, SearchMatchInfo.getCPtr(val), val);
    }

    private SearchMatchInfo doRemove(int index) {
        long cPtr = ILASDKDouyinJNI.SearchMatchInfoVector_doRemove(swigCPtr, this, index);
        return (cPtr == 0) ? null : new SearchMatchInfo(cPtr, true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        ILASDKDouyinJNI.SearchMatchInfoVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private int doSize() {
        return ILASDKDouyinJNI.SearchMatchInfoVector_doSize(swigCPtr, this);
    }

}
