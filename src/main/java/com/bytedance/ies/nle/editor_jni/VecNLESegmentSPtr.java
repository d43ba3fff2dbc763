/*
 * Exposes a native vector of NLESegment objects as a random-access java.util.List. Each List
 * method forwards to a typed method such as getSegment or addSegment, which calls a private helper
 * that hands the stored handle to NLEEditorJniJNI. Elements read back are wrapped in newly created
 * NLESegment objects. Structural edits raise modCount for fail-fast iteration. The owned flag
 * chosen at construction controls whether release or finalize deletes the native vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLESegmentSPtr extends AbstractList implements RandomAccess {
    /**
     * Native vector address passed on every call; release resets it to 0.
     */
    private transient long nativeHandle;
    /**
     * Whether this wrapper is responsible for deleting the vector; release clears it before
     * deleting so deletion cannot repeat.
     */
    private transient boolean owned;

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLESegmentSPtr_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLESegmentSPtr_doSize(this.nativeHandle, this);
    }

    private void nativeAppend(NLESegment segment) {
        NLEEditorJniJNI.VecNLESegmentSPtr_doAdd__SWIG_0(this.nativeHandle, this, NLESegment.getCPtr(segment), segment);
    }

    /**
     * Null for a 0 address, otherwise a fresh NLESegment wrapper distinct from any obtained
     * earlier for the same element.
     */
    private NLESegment nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLESegmentSPtr_doRemove(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLESegment(ptr, true);
    }

    private void nativeInsert(int i, NLESegment segment) {
        NLEEditorJniJNI.VecNLESegmentSPtr_doAdd__SWIG_1(this.nativeHandle, this, i, NLESegment.getCPtr(segment), segment);
    }

    private NLESegment nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLESegmentSPtr_doGet(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLESegment(ptr, true);
    }

    /**
     * Returns the segment that occupied index i before replacement, or null for a 0 address.
     */
    private NLESegment nativeSet(int i, NLESegment segment) {
        long ptr = NLEEditorJniJNI.VecNLESegmentSPtr_doSet(this.nativeHandle, this, i, NLESegment.getCPtr(segment), segment);
        if (ptr == 0) {
            return null;
        }
        return new NLESegment(ptr, true);
    }

    public NLESegment getSegment(int i) {
        return nativeGet(i);
    }

    public NLESegment replaceSegment(int i, NLESegment segment) {
        return nativeSet(i, segment);
    }

    public VecNLESegmentSPtr() {
        // Builds an empty native vector owned by this wrapper.
        this(NLEEditorJniJNI.new_VecNLESegmentSPtr__SWIG_0(), true);
    }

    /**
     * Wraps an existing vector; when owned is false this wrapper never deletes it, and the
     * supplier must keep it alive.
     */
    public VecNLESegmentSPtr(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    // Frees the native vector if this wrapper owns it, then detaches from it.
    public synchronized void release() {
        if (this.nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                NLEEditorJniJNI.delete_VecNLESegmentSPtr(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }

    public boolean addSegment(NLESegment segment) {
        // Marks a structural change so AbstractList iterators raise
        // ConcurrentModificationException rather than reading a changed vector.
        this.modCount++;
        nativeAppend(segment);
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        // Non-NLESegment arguments fail with ClassCastException, because the raw list signature
        // accepts Object.
        insertSegment(i, (NLESegment) obj);
    }

    @Override
    public boolean add(Object obj) {
        return addSegment((NLESegment) obj);
    }

    public NLESegment removeSegment(int i) {
        this.modCount++;
        return nativeRemove(i);
    }

    public void insertSegment(int i, NLESegment segment) {
        this.modCount++;
        nativeInsert(i, segment);
    }

    @Override
    public void clear() {
        NLEEditorJniJNI.VecNLESegmentSPtr_clear(this.nativeHandle, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override
    public Object get(int i) {
        return getSegment(i);
    }

    @Override
    public boolean isEmpty() {
        return NLEEditorJniJNI.VecNLESegmentSPtr_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int i) {
        return removeSegment(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // AbstractList calls this for sub-list clearing: subList(0, 2).clear() becomes
        // removeRange(0, 2), removing indices 0 and 1.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        // In-place replacement is not structural, so modCount stays as it is.
        return replaceSegment(i, (NLESegment) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
