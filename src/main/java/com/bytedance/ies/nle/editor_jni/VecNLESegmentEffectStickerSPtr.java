/*
 * Presents a native vector of NLESegmentEffectSticker objects as a java.util.List, so ordinary
 * collection code can read and change it. Every List operation goes through a private native*
 * helper that calls NLEEditorJniJNI with the stored handle. Reads come back as new wrapper
 * objects. Inserts and removals first bump modCount so that AbstractList iterators and sub-lists
 * notice the change. The handle and its owned flag, both fixed at construction, decide whether
 * release, or finalize during garbage collection, deletes the native vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLESegmentEffectStickerSPtr extends AbstractList implements RandomAccess {
    /**
     * Address of the native vector; release sets it to 0, and every other method passes it
     * unchanged to NLEEditorJniJNI.
     */
    private transient long nativeHandle;
    /**
     * True when this wrapper must delete the native vector; release clears it before deleting, so
     * a second call cannot delete again.
     */
    private transient boolean owned;

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doSize(this.nativeHandle, this);
    }

    private void nativeAppend(NLESegmentEffectSticker sticker) {
        NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doAdd__SWIG_0(this.nativeHandle, this, NLESegmentEffectSticker.getCPtr(sticker), sticker);
    }

    /**
     * A returned address of 0 becomes null; any other address gets a brand-new wrapper, so the
     * caller holds an object distinct from any earlier get of the same element.
     */
    private NLESegmentEffectSticker nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doRemove(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLESegmentEffectSticker(ptr, true);
    }

    private void nativeInsert(int i, NLESegmentEffectSticker sticker) {
        NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doAdd__SWIG_1(this.nativeHandle, this, i, NLESegmentEffectSticker.getCPtr(sticker), sticker);
    }

    private NLESegmentEffectSticker nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doGet(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLESegmentEffectSticker(ptr, true);
    }

    /**
     * Returns the element that was at index i before the replacement, with the same 0-to-null rule
     * as nativeGet.
     */
    private NLESegmentEffectSticker nativeSet(int i, NLESegmentEffectSticker sticker) {
        long ptr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doSet(this.nativeHandle, this, i, NLESegmentEffectSticker.getCPtr(sticker), sticker);
        if (ptr == 0) {
            return null;
        }
        return new NLESegmentEffectSticker(ptr, true);
    }

    public NLESegmentEffectSticker getSticker(int i) {
        return nativeGet(i);
    }

    public NLESegmentEffectSticker replaceSticker(int i, NLESegmentEffectSticker sticker) {
        return nativeSet(i, sticker);
    }

    public VecNLESegmentEffectStickerSPtr() {
        // Allocates a new empty native vector and takes ownership, so release or finalize will
        // delete it.
        this(NLEEditorJniJNI.new_VecNLESegmentEffectStickerSPtr__SWIG_0(), true);
    }

    /**
     * Wraps an existing vector; with owned false this wrapper never deletes it, and whoever
     * supplied the handle must keep it alive while the list is used.
     */
    public VecNLESegmentEffectStickerSPtr(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    // Frees the native vector if this wrapper owns it, then detaches from it.
    public synchronized void release() {
        if (this.nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                NLEEditorJniJNI.delete_VecNLESegmentEffectStickerSPtr(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }

    public boolean addSticker(NLESegmentEffectSticker sticker) {
        // Counts as a structural change, so an open AbstractList iterator throws
        // ConcurrentModificationException instead of walking a changed vector.
        this.modCount++;
        nativeAppend(sticker);
        // Always true, as Collection.add requires of a list that accepts every element.
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        // The raw AbstractList takes Object, so anything that is not an NLESegmentEffectSticker
        // fails here with ClassCastException.
        insertSticker(i, (NLESegmentEffectSticker) obj);
    }

    @Override
    public boolean add(Object obj) {
        return addSticker((NLESegmentEffectSticker) obj);
    }

    public NLESegmentEffectSticker removeSticker(int i) {
        this.modCount++;
        return nativeRemove(i);
    }

    public void insertSticker(int i, NLESegmentEffectSticker sticker) {
        this.modCount++;
        nativeInsert(i, sticker);
    }

    @Override
    public void clear() {
        NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_clear(this.nativeHandle, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override
    public Object get(int i) {
        return getSticker(i);
    }

    @Override
    public boolean isEmpty() {
        // Asks the native side directly instead of comparing size() with 0.
        return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int i) {
        return removeSticker(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // AbstractList routes sub-list clearing here: subList(1, 3).clear() arrives as
        // removeRange(1, 3), the half-open range covering indices 1 and 2.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        // Replacement is not a structural change, so unlike add and remove it leaves modCount
        // alone.
        return replaceSticker(i, (NLESegmentEffectSticker) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
