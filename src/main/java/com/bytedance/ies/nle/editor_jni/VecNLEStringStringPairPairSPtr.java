/*
 * Presents a native vector of NLEStringStringPair elements as a java.util.List, holding only a
 * long handle to it and forwarding each list operation to a static method on NLEEditorJniJNI along
 * with that handle and the wrapper itself. Reads, replacements and removals turn the returned
 * element pointer into a new NLEStringStringPair object, or null when the pointer is 0. Adds,
 * inserts and removals bump the inherited modCount, so AbstractList iterators notice them. The
 * handle stays valid until release runs, either directly or from finalize, and release deletes the
 * native vector only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEStringStringPairPairSPtr extends AbstractList implements RandomAccess {
    /**
     * When true, release deletes the native vector; release sets it to false before deleting.
     */
    private transient boolean ownsNative;
    /**
     * Handle to the native vector, set to 0 by release.
     */
    private transient long nativePtr;

    public VecNLEStringStringPairPairSPtr() {
        this(NLEEditorJniJNI.new_VecNLEStringStringPairPairSPtr__SWIG_0(), true);
    }

    /**
     * Wraps an existing native vector; pass ownsNative true only if this wrapper should delete it
     * on release.
     */
    public VecNLEStringStringPairPairSPtr(long nativePtr, boolean ownsNative) {
        this.ownsNative = ownsNative;
        this.nativePtr = nativePtr;
    }

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_doSize(this.nativePtr, this);
    }

    private void nativeAdd(NLEStringStringPair pair) {
        NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_doAdd__SWIG_0(this.nativePtr, this, NLEStringStringPair.getCPtr(pair), pair);
    }

    private NLEStringStringPair nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_doRemove(this.nativePtr, this, i);
        return ptr == 0 ? null : new NLEStringStringPair(ptr, true);
    }

    private void nativeInsert(int i, NLEStringStringPair pair) {
        NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_doAdd__SWIG_1(this.nativePtr, this, i, NLEStringStringPair.getCPtr(pair), pair);
    }

    private NLEStringStringPair nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_doGet(this.nativePtr, this, i);
        // A 0 pointer becomes null; any other value gets a fresh wrapper built with the flag true,
        // so two reads of one index give two distinct Java objects.
        return ptr == 0 ? null : new NLEStringStringPair(ptr, true);
    }

    private NLEStringStringPair nativeSet(int i, NLEStringStringPair pair) {
        long ptr = NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_doSet(this.nativePtr, this, i, NLEStringStringPair.getCPtr(pair), pair);
        return ptr == 0 ? null : new NLEStringStringPair(ptr, true);
    }

    public NLEStringStringPair getPair(int i) {
        return nativeGet(i);
    }

    public NLEStringStringPair setPair(int i, NLEStringStringPair pair) {
        return nativeSet(i, pair);
    }

    /**
     * Synchronized and repeatable: a second call sees a 0 handle and does nothing, and a wrapper
     * that does not own the vector only drops its handle.
     */
    public synchronized void release() {
        long ptr = this.nativePtr;
        if (ptr != 0) {
            if (this.ownsNative) {
                this.ownsNative = false;
                NLEEditorJniJNI.delete_VecNLEStringStringPairPairSPtr(ptr);
            }
            this.nativePtr = 0;
        }
    }

    public boolean addPair(NLEStringStringPair pair) {
        // Bumps modCount before the native add, so an iterator opened earlier throws
        // ConcurrentModificationException on its next step; for example, modCount goes from 4 to 5
        // while the iterator still expects 4.
        this.modCount++;
        nativeAdd(pair);
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        insertPair(i, (NLEStringStringPair) obj);
    }

    @Override
    public boolean add(Object obj) {
        // The cast runs before addPair, so an argument that is not an NLEStringStringPair throws
        // ClassCastException without changing modCount or the native vector.
        return addPair((NLEStringStringPair) obj);
    }

    public NLEStringStringPair removeAt(int i) {
        this.modCount++;
        return nativeRemove(i);
    }

    public void insertPair(int i, NLEStringStringPair pair) {
        this.modCount++;
        nativeInsert(i, pair);
    }

    @Override
    public void clear() {
        // Calls the native clear directly instead of going through AbstractList's removeRange(0,
        // size()).
        NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_clear(this.nativePtr, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override
    public Object get(int i) {
        return getPair(i);
    }

    @Override
    public boolean isEmpty() {
        // Queries the native vector directly rather than comparing size() to 0.
        return NLEEditorJniJNI.VecNLEStringStringPairPairSPtr_isEmpty(this.nativePtr, this);
    }

    @Override
    public Object remove(int i) {
        return removeAt(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Also reached through subList(...).clear(); the whole range counts as one change to
        // modCount, however many elements it holds.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        return setPair(i, (NLEStringStringPair) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
