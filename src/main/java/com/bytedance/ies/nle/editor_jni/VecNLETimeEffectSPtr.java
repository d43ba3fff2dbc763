/*
 * Backs a java.util.List with a native vector of NLETimeEffect elements, keeping only a long
 * handle and forwarding each operation to a static NLEEditorJniJNI method that also receives this
 * wrapper. get, set and remove convert the returned element pointer into a fresh NLETimeEffect
 * object, or null for 0. Adds, inserts and removals bump modCount so AbstractList iterators detect
 * them. release, called directly or from finalize, deletes the native vector only if this wrapper
 * owns it, and in every case leaves the handle at 0.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETimeEffectSPtr extends AbstractList implements RandomAccess {
    /**
     * If true, release deletes the native vector; release sets it to false before deleting.
     */
    private transient boolean ownsNative;
    /**
     * Native vector handle, set to 0 by release.
     */
    private transient long nativePtr;

    public VecNLETimeEffectSPtr() {
        this(NLEEditorJniJNI.new_VecNLETimeEffectSPtr__SWIG_0(), true);
    }

    /**
     * Adopts an existing handle; with ownsNative false, release keeps the native vector.
     */
    public VecNLETimeEffectSPtr(long nativePtr, boolean ownsNative) {
        this.ownsNative = ownsNative;
        this.nativePtr = nativePtr;
    }

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLETimeEffectSPtr_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLETimeEffectSPtr_doSize(this.nativePtr, this);
    }

    private void nativeAdd(NLETimeEffect effect) {
        NLEEditorJniJNI.VecNLETimeEffectSPtr_doAdd__SWIG_0(this.nativePtr, this, NLETimeEffect.getCPtr(effect), effect);
    }

    private NLETimeEffect nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLETimeEffectSPtr_doRemove(this.nativePtr, this, i);
        return ptr == 0 ? null : new NLETimeEffect(ptr, true);
    }

    private void nativeInsert(int i, NLETimeEffect effect) {
        NLEEditorJniJNI.VecNLETimeEffectSPtr_doAdd__SWIG_1(this.nativePtr, this, i, NLETimeEffect.getCPtr(effect), effect);
    }

    private NLETimeEffect nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLETimeEffectSPtr_doGet(this.nativePtr, this, i);
        // A nonzero pointer is wrapped in a new NLETimeEffect flagged true on every call; 0 yields
        // null.
        return ptr == 0 ? null : new NLETimeEffect(ptr, true);
    }

    private NLETimeEffect nativeSet(int i, NLETimeEffect effect) {
        long ptr = NLEEditorJniJNI.VecNLETimeEffectSPtr_doSet(this.nativePtr, this, i, NLETimeEffect.getCPtr(effect), effect);
        return ptr == 0 ? null : new NLETimeEffect(ptr, true);
    }

    public NLETimeEffect getEffect(int i) {
        return nativeGet(i);
    }

    public NLETimeEffect setEffect(int i, NLETimeEffect effect) {
        return nativeSet(i, effect);
    }

    /**
     * Calling release twice is harmless: the second call finds handle 0 and does nothing.
     */
    public synchronized void release() {
        long ptr = this.nativePtr;
        if (ptr != 0) {
            if (this.ownsNative) {
                this.ownsNative = false;
                NLEEditorJniJNI.delete_VecNLETimeEffectSPtr(ptr);
            }
            this.nativePtr = 0;
        }
    }

    public boolean addEffect(NLETimeEffect effect) {
        // modCount goes up before the native add, so an iterator opened earlier fails fast with
        // ConcurrentModificationException.
        this.modCount++;
        nativeAdd(effect);
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        insertEffect(i, (NLETimeEffect) obj);
    }

    @Override
    public boolean add(Object obj) {
        // The cast happens before addEffect, so an object of another type throws
        // ClassCastException without altering the list.
        return addEffect((NLETimeEffect) obj);
    }

    public NLETimeEffect removeAt(int i) {
        this.modCount++;
        return nativeRemove(i);
    }

    public void insertEffect(int i, NLETimeEffect effect) {
        this.modCount++;
        nativeInsert(i, effect);
    }

    @Override
    public void clear() {
        // One native clear call replaces AbstractList's default clear through removeRange.
        NLEEditorJniJNI.VecNLETimeEffectSPtr_clear(this.nativePtr, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override
    public Object get(int i) {
        return getEffect(i);
    }

    @Override
    public boolean isEmpty() {
        // Asks the native vector directly instead of comparing size() to 0.
        return NLEEditorJniJNI.VecNLETimeEffectSPtr_isEmpty(this.nativePtr, this);
    }

    @Override
    public Object remove(int i) {
        return removeAt(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Also invoked by subList(...).clear(); the whole range costs a single modCount increment.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        return setEffect(i, (NLETimeEffect) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
