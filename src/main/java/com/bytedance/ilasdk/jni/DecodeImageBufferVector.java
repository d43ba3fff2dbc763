/*
 * Presents a native vector of image buffers as a Java List, with every read and write delegated by
 * index to the native bridge. The public List methods bump AbstractList's modCount on structural
 * changes and then call the private do* helpers, which pass the native pointer along. Element
 * wrappers differ in ownership: get returns a non-owning view, while remove and set return a
 * wrapper that owns the element it hands back. swigRelease lets other wrapper code take over the
 * native vector by detaching it from this object.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class DecodeImageBufferVector extends AbstractList<DecodeImageBuffer>
        implements RandomAccess {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public DecodeImageBufferVector() {
        this(ILASDKDouyinJNI.new_DecodeImageBufferVector__SWIG_0(), true);
    }

    /**
     * Builds a native vector holding count_ copies of val_; a null val_ is passed on as pointer 0.
     */
    public DecodeImageBufferVector(int count_, DecodeImageBuffer val_) {
        this(ILASDKDouyinJNI.new_DecodeImageBufferVector__SWIG_2(
                count_, DecodeImageBuffer.getCPtr(val_), val_), true);
    }

    protected DecodeImageBufferVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public DecodeImageBufferVector(DecodeImageBufferVector otherVec_) {
        this(ILASDKDouyinJNI.new_DecodeImageBufferVector__SWIG_1(
                getCPtr(otherVec_), otherVec_), true);
    }

    public DecodeImageBufferVector(Iterable<DecodeImageBuffer> iterable_) {
        this();
        for (DecodeImageBuffer itemObj : iterable_) {
            add(itemObj);
        }
    }

    /**
     * Reserving items_.length first lets the native vector size its storage once rather than grow
     * while the loop appends; a null array throws NullPointerException on its length.
     */
    public DecodeImageBufferVector(DecodeImageBuffer[] items_) {
        this();
        reserve((long) items_.length);
        for (DecodeImageBuffer itemObj : items_) {
            add(itemObj);
        }
    }

    private void doAdd(int idx_, DecodeImageBuffer obj_) {
        ILASDKDouyinJNI.DecodeImageBufferVector_doAdd__SWIG_1(
                this.swigCPtr, this, idx_, DecodeImageBuffer.getCPtr(obj_), obj_);
    }

    private void doAdd(DecodeImageBuffer obj_) {
        ILASDKDouyinJNI.DecodeImageBufferVector_doAdd__SWIG_0(
                this.swigCPtr, this, DecodeImageBuffer.getCPtr(obj_), obj_);
    }

    private DecodeImageBuffer doGet(int idx_) {
        long ptr = ILASDKDouyinJNI.DecodeImageBufferVector_doGet(this.swigCPtr, this, idx_);
        // The returned wrapper does not own the pointer; the element stays in the vector's
        // storage. A native result of 0 comes back as null.
        return ptr == 0 ? null : new DecodeImageBuffer(ptr, false);
    }

    /**
     * The returned wrapper owns the removed element, so its delete or finalize frees it; a result
     * pointer of 0 maps to null.
     */
    private DecodeImageBuffer doRemove(int idx_) {
        long ptr = ILASDKDouyinJNI.DecodeImageBufferVector_doRemove(this.swigCPtr, this, idx_);
        return ptr == 0 ? null : new DecodeImageBuffer(ptr, true);
    }

    private void doRemoveRange(int start_, int end_) {
        ILASDKDouyinJNI.DecodeImageBufferVector_doRemoveRange(this.swigCPtr, this, start_, end_);
    }

    /**
     * Returns the element previously at idx_, wrapped as owning just as in doRemove, so the
     * caller's wrapper frees it.
     */
    private DecodeImageBuffer doSet(int idx_, DecodeImageBuffer val_) {
        long ptr = ILASDKDouyinJNI.DecodeImageBufferVector_doSet(
                this.swigCPtr, this, idx_, DecodeImageBuffer.getCPtr(val_), val_);
        return ptr == 0 ? null : new DecodeImageBuffer(ptr, true);
    }

    private int doSize() {
        return ILASDKDouyinJNI.DecodeImageBufferVector_doSize(this.swigCPtr, this);
    }

    protected static long getCPtr(DecodeImageBufferVector vec_) {
        return vec_ == null ? 0 : vec_.swigCPtr;
    }

    /**
     * Hands the native vector to the caller: ownership is cleared before delete, so delete only
     * zeroes this wrapper's pointer without freeing, and the captured address is returned. A null
     * vector yields 0, and a wrapper that does not own its memory throws.
     */
    protected static long swigRelease(DecodeImageBufferVector vec_) {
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
     * The modCount increment lets AbstractList iterators fail fast with
     * ConcurrentModificationException after a structural change.
     */
    public void add(int idx_, DecodeImageBuffer obj_) {
        ++this.modCount;
        doAdd(idx_, obj_);
    }

    /**
     * Returns true on every call, as the Collection contract requires of a list that accepted the
     * element.
     */
    public boolean add(DecodeImageBuffer obj_) {
        ++this.modCount;
        doAdd(obj_);
        return true;
    }

    public long capacity() {
        return ILASDKDouyinJNI.DecodeImageBufferVector_capacity(this.swigCPtr, this);
    }

    public void clear() {
        ILASDKDouyinJNI.DecodeImageBufferVector_clear(this.swigCPtr, this);
    }

    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ILASDKDouyinJNI.delete_DecodeImageBufferVector(ptr);
            }
            this.swigCPtr = 0;
        }
    }

    protected void finalize() {
        delete();
    }

    /**
     * Keep this vector alive while using the returned view, since the view points into the
     * vector's storage.
     */
    public DecodeImageBuffer get(int idx_) {
        return doGet(idx_);
    }

    public boolean isEmpty() {
        return ILASDKDouyinJNI.DecodeImageBufferVector_isEmpty(this.swigCPtr, this);
    }

    public DecodeImageBuffer remove(int idx_) {
        ++this.modCount;
        return doRemove(idx_);
    }

    /**
     * AbstractList routes subList(from, to).clear() here with a half-open range, start_ inclusive
     * and end_ exclusive.
     */
    protected void removeRange(int start_, int end_) {
        ++this.modCount;
        doRemoveRange(start_, end_);
    }

    public void reserve(long n_) {
        ILASDKDouyinJNI.DecodeImageBufferVector_reserve(this.swigCPtr, this, n_);
    }

    public DecodeImageBuffer set(int idx_, DecodeImageBuffer val_) {
        return doSet(idx_, val_);
    }

    public int size() {
        return doSize();
    }
}
