/*
 * Adapts a native vector of NLETextTemplateClip elements to java.util.List, holding a long handle
 * that is passed, together with the wrapper, to a static NLEEditorJniJNI method for each
 * operation. Each element pointer returned by get, set or remove is wrapped in a newly created
 * NLETextTemplateClip, and a 0 pointer comes back as null. Operations that add or remove elements
 * increase modCount so that AbstractList's iterators fail fast. release frees the native vector
 * only when this wrapper owns it and then zeroes the handle; finalize calls the same method.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETextTemplateClipSPtrConst extends AbstractList implements RandomAccess {
    /**
     * Ownership of the native vector; release sets it to false just before deleting.
     */
    private transient boolean ownsNative;
    /**
     * Native handle, reset to 0 by release.
     */
    private transient long nativePtr;

    public VecNLETextTemplateClipSPtrConst() {
        this(NLEEditorJniJNI.new_VecNLETextTemplateClipSPtrConst__SWIG_0(), true);
    }

    /**
     * Wraps an existing handle; ownsNative true hands deletion of the native vector to this
     * wrapper.
     */
    public VecNLETextTemplateClipSPtrConst(long nativePtr, boolean ownsNative) {
        this.ownsNative = ownsNative;
        this.nativePtr = nativePtr;
    }

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_doSize(this.nativePtr, this);
    }

    private void nativeAdd(NLETextTemplateClip clip) {
        NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_doAdd__SWIG_0(this.nativePtr, this, NLETextTemplateClip.getCPtr(clip), clip);
    }

    private NLETextTemplateClip nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_doRemove(this.nativePtr, this, i);
        return ptr == 0 ? null : new NLETextTemplateClip(ptr, true);
    }

    private void nativeInsert(int i, NLETextTemplateClip clip) {
        NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_doAdd__SWIG_1(this.nativePtr, this, i, NLETextTemplateClip.getCPtr(clip), clip);
    }

    private NLETextTemplateClip nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_doGet(this.nativePtr, this, i);
        // Pointer 0 means null; otherwise a new wrapper is made on every call, so get(0) twice
        // returns two different objects.
        return ptr == 0 ? null : new NLETextTemplateClip(ptr, true);
    }

    private NLETextTemplateClip nativeSet(int i, NLETextTemplateClip clip) {
        long ptr = NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_doSet(this.nativePtr, this, i, NLETextTemplateClip.getCPtr(clip), clip);
        // Wraps the pointer returned by the native set the same way nativeGet does, giving null
        // for 0.
        return ptr == 0 ? null : new NLETextTemplateClip(ptr, true);
    }

    public NLETextTemplateClip getClip(int i) {
        return nativeGet(i);
    }

    public NLETextTemplateClip setClip(int i, NLETextTemplateClip clip) {
        return nativeSet(i, clip);
    }

    /**
     * Synchronized so only one caller can delete; a later call sees handle 0 and returns without
     * native work.
     */
    public synchronized void release() {
        long ptr = this.nativePtr;
        if (ptr != 0) {
            if (this.ownsNative) {
                this.ownsNative = false;
                NLEEditorJniJNI.delete_VecNLETextTemplateClipSPtrConst(ptr);
            }
            this.nativePtr = 0;
        }
    }

    public boolean addClip(NLETextTemplateClip clip) {
        // Raises modCount before the native add, so iterating while adding throws
        // ConcurrentModificationException on the iterator's next step.
        this.modCount++;
        nativeAdd(clip);
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        insertClip(i, (NLETextTemplateClip) obj);
    }

    @Override
    public boolean add(Object obj) {
        // A non-NLETextTemplateClip argument throws ClassCastException in the cast, before any
        // state changes.
        return addClip((NLETextTemplateClip) obj);
    }

    public NLETextTemplateClip removeAt(int i) {
        this.modCount++;
        return nativeRemove(i);
    }

    public void insertClip(int i, NLETextTemplateClip clip) {
        this.modCount++;
        nativeInsert(i, clip);
    }

    @Override
    public void clear() {
        // Empties the native vector in one call rather than through AbstractList's
        // removeRange-based clear.
        NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_clear(this.nativePtr, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override
    public Object get(int i) {
        return getClip(i);
    }

    @Override
    public boolean isEmpty() {
        // Checked natively instead of by comparing size() to 0.
        return NLEEditorJniJNI.VecNLETextTemplateClipSPtrConst_isEmpty(this.nativePtr, this);
    }

    @Override
    public Object remove(int i) {
        return removeAt(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Reached via subList(...).clear() too; removing indices 2 to 5 drops three elements and
        // raises modCount by only 1.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        return setClip(i, (NLETextTemplateClip) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
