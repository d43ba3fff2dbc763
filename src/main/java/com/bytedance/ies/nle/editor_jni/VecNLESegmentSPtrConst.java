/*
 * Gives a native vector of NLESegment objects the java.util.List interface, with full support for
 * adding, inserting, removing and replacing elements. Object-typed List methods cast and forward
 * to typed methods like insertSegment and replaceSegment. Those reach NLEEditorJniJNI through
 * private helpers that pass the stored handle. Structural edits bump modCount first so iterators
 * fail fast. The owned flag fixed at construction decides whether release, also called from
 * finalize, deletes the native vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLESegmentSPtrConst extends AbstractList implements RandomAccess {
    /**
     * Native vector address; set to 0 by release.
     */
    private transient long nativeHandle;
    /**
     * Cleared by release immediately before the native delete, so the vector is deleted at most
     * once.
     */
    private transient boolean owned;

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLESegmentSPtrConst_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLESegmentSPtrConst_doSize(this.nativeHandle, this);
    }

    private void nativeAppend(NLESegment segment) {
        NLEEditorJniJNI.VecNLESegmentSPtrConst_doAdd__SWIG_0(this.nativeHandle, this, NLESegment.getCPtr(segment), segment);
    }

    /**
     * A 0 address maps to null; otherwise a new wrapper is built on every call.
     */
    private NLESegment nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doRemove(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLESegment(ptr, true);
    }

    private void nativeInsert(int i, NLESegment segment) {
        NLEEditorJniJNI.VecNLESegmentSPtrConst_doAdd__SWIG_1(this.nativeHandle, this, i, NLESegment.getCPtr(segment), segment);
    }

    private NLESegment nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doGet(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLESegment(ptr, true);
    }

    /**
     * Gives back the displaced segment from index i, or null for a 0 address.
     */
    private NLESegment nativeSet(int i, NLESegment segment) {
        long ptr = NLEEditorJniJNI.VecNLESegmentSPtrConst_doSet(this.nativeHandle, this, i, NLESegment.getCPtr(segment), segment);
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

    public VecNLESegmentSPtrConst() {
        // Allocates an empty native vector that this wrapper owns.
        this(NLEEditorJniJNI.new_VecNLESegmentSPtrConst__SWIG_0(), true);
    }

    /**
     * Takes an existing handle as is; with owned false, deletion stays with the caller that
     * supplied it.
     */
    public VecNLESegmentSPtrConst(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    // Frees the native vector if this wrapper owns it, then detaches from it.
    public synchronized void release() {
        if (this.nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                NLEEditorJniJNI.delete_VecNLESegmentSPtrConst(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }

    public boolean addSegment(NLESegment segment) {
        // Raising modCount lets iterators opened before the append detect it on their next step.
        this.modCount++;
        nativeAppend(segment);
        // Always true, since an append always changes the list as Collection.add requires.
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        // Casting here throws ClassCastException for anything other than an NLESegment.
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
        NLEEditorJniJNI.VecNLESegmentSPtrConst_clear(this.nativeHandle, this);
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
        // Answered by the native vector itself rather than by size() == 0.
        return NLEEditorJniJNI.VecNLESegmentSPtrConst_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int i) {
        return removeSegment(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Used by AbstractList sub-lists: subList(3, 4).clear() calls removeRange(3, 4), removing
        // only index 3.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        // Replacement does not change the size, so modCount is not touched.
        return replaceSegment(i, (NLESegment) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
