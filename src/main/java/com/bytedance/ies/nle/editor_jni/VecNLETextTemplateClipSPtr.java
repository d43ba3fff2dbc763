/*
 * Wraps a native vector of NLETextTemplateClip elements as a java.util.List: the object keeps a
 * long handle and each operation calls a static NLEEditorJniJNI method with that handle and the
 * wrapper. Returned element pointers from get, set and remove are turned into new
 * NLETextTemplateClip objects, or null for 0. Adds, inserts and removals update modCount so
 * AbstractList iterators catch concurrent changes. Releasing, either by calling release or through
 * finalize, deletes the native vector only when this wrapper owns it, then sets the handle to 0.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETextTemplateClipSPtr extends AbstractList implements RandomAccess {
    /**
     * Whether release deletes the native vector; release sets it to false before deleting.
     */
    private transient boolean ownsNative;
    /**
     * Native vector handle; 0 once released.
     */
    private transient long nativePtr;

    public VecNLETextTemplateClipSPtr() {
        this(NLEEditorJniJNI.new_VecNLETextTemplateClipSPtr__SWIG_0(), true);
    }

    /**
     * Wraps a handle obtained elsewhere; only an owning wrapper deletes it in release.
     */
    public VecNLETextTemplateClipSPtr(long nativePtr, boolean ownsNative) {
        this.ownsNative = ownsNative;
        this.nativePtr = nativePtr;
    }

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doSize(this.nativePtr, this);
    }

    private void nativeAdd(NLETextTemplateClip clip) {
        NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doAdd__SWIG_0(this.nativePtr, this, NLETextTemplateClip.getCPtr(clip), clip);
    }

    private NLETextTemplateClip nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doRemove(this.nativePtr, this, i);
        return ptr == 0 ? null : new NLETextTemplateClip(ptr, true);
    }

    private void nativeInsert(int i, NLETextTemplateClip clip) {
        NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doAdd__SWIG_1(this.nativePtr, this, i, NLETextTemplateClip.getCPtr(clip), clip);
    }

    private NLETextTemplateClip nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doGet(this.nativePtr, this, i);
        // Builds a fresh NLETextTemplateClip each call for a nonzero pointer, flagged true;
        // pointer 0 gives null.
        return ptr == 0 ? null : new NLETextTemplateClip(ptr, true);
    }

    private NLETextTemplateClip nativeSet(int i, NLETextTemplateClip clip) {
        long ptr = NLEEditorJniJNI.VecNLETextTemplateClipSPtr_doSet(this.nativePtr, this, i, NLETextTemplateClip.getCPtr(clip), clip);
        return ptr == 0 ? null : new NLETextTemplateClip(ptr, true);
    }

    public NLETextTemplateClip getClip(int i) {
        return nativeGet(i);
    }

    public NLETextTemplateClip setClip(int i, NLETextTemplateClip clip) {
        return nativeSet(i, clip);
    }

    /**
     * The synchronized check of the handle means concurrent or repeated calls delete the owned
     * vector just once.
     */
    public synchronized void release() {
        long ptr = this.nativePtr;
        if (ptr != 0) {
            if (this.ownsNative) {
                this.ownsNative = false;
                NLEEditorJniJNI.delete_VecNLETextTemplateClipSPtr(ptr);
            }
            this.nativePtr = 0;
        }
    }

    public boolean addClip(NLETextTemplateClip clip) {
        // modCount is bumped before the native add; an iterator holding the older count throws
        // ConcurrentModificationException on its next step.
        this.modCount++;
        nativeAdd(clip);
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        // Casts first, so a wrong element type throws ClassCastException before insertClip touches
        // modCount.
        insertClip(i, (NLETextTemplateClip) obj);
    }

    @Override
    public boolean add(Object obj) {
        // Always yields true unless the cast throws.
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
        // Clears through one native call instead of AbstractList's default removeRange(0, size())
        // path.
        NLEEditorJniJNI.VecNLETextTemplateClipSPtr_clear(this.nativePtr, this);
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
        // Uses the native vector's own emptiness check rather than size().
        return NLEEditorJniJNI.VecNLETextTemplateClipSPtr_isEmpty(this.nativePtr, this);
    }

    @Override
    public Object remove(int i) {
        return removeAt(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Also used by subList(...).clear(); removes the range from fromIndex (inclusive) to
        // toIndex (exclusive) with a single modCount increment.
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
