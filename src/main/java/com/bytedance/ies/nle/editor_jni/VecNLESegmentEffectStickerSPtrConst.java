/*
 * Wraps a native vector of NLESegmentEffectSticker objects in the java.util.List interface, and it
 * accepts appends, inserts, removals and replacements like any mutable list. Public List methods
 * cast their Object arguments and forward to typed methods such as getSticker and insertSticker.
 * Those call private helpers that pass the stored handle into NLEEditorJniJNI. Structural edits
 * increment modCount first so AbstractList iterators stay fail-fast. Whether release, also reached
 * from finalize, deletes the native vector depends on the owned flag given at construction.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLESegmentEffectStickerSPtrConst extends AbstractList implements RandomAccess {
    /**
     * Native vector address; zero once release has run.
     */
    private transient long nativeHandle;
    /**
     * Set only by the constructors and cleared by release just before the native delete, so
     * deletion happens at most once.
     */
    private transient boolean owned;

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doSize(this.nativeHandle, this);
    }

    private void nativeAppend(NLESegmentEffectSticker sticker) {
        NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doAdd__SWIG_0(this.nativeHandle, this, NLESegmentEffectSticker.getCPtr(sticker), sticker);
    }

    /**
     * Turns the returned address into a wrapper, or null when the address is 0; each call builds a
     * new wrapper object.
     */
    private NLESegmentEffectSticker nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doRemove(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLESegmentEffectSticker(ptr, true);
    }

    private void nativeInsert(int i, NLESegmentEffectSticker sticker) {
        NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doAdd__SWIG_1(this.nativeHandle, this, i, NLESegmentEffectSticker.getCPtr(sticker), sticker);
    }

    private NLESegmentEffectSticker nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doGet(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLESegmentEffectSticker(ptr, true);
    }

    /**
     * Yields the element displaced from index i, or null for a 0 address.
     */
    private NLESegmentEffectSticker nativeSet(int i, NLESegmentEffectSticker sticker) {
        long ptr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_doSet(this.nativeHandle, this, i, NLESegmentEffectSticker.getCPtr(sticker), sticker);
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

    public VecNLESegmentEffectStickerSPtrConst() {
        // Creates an empty native vector that this wrapper owns and will delete.
        this(NLEEditorJniJNI.new_VecNLESegmentEffectStickerSPtrConst__SWIG_0(), true);
    }

    /**
     * Adopts an existing vector without copying; passing owned as false leaves deletion to whoever
     * handed over the handle.
     */
    public VecNLESegmentEffectStickerSPtrConst(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    // Frees the native vector if this wrapper owns it, then detaches from it.
    public synchronized void release() {
        if (this.nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                NLEEditorJniJNI.delete_VecNLESegmentEffectStickerSPtrConst(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }

    public boolean addSticker(NLESegmentEffectSticker sticker) {
        // Bumping modCount before the native append lets an iterator opened earlier detect the
        // change on its next step.
        this.modCount++;
        nativeAppend(sticker);
        // Collection.add must return true when the list changed, and an append always changes it.
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        // Throws ClassCastException for elements of the wrong type, since the raw list signature
        // admits any Object.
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
        NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_clear(this.nativeHandle, this);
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
        // Delegates the emptiness check to the native vector rather than deriving it from size().
        return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtrConst_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int i) {
        return removeSticker(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Reached through AbstractList sub-lists, for example subList(2, 5).clear() calls
        // removeRange(2, 5), removing indices 2, 3 and 4.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        // Not structural, so modCount is left unchanged.
        return replaceSticker(i, (NLESegmentEffectSticker) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
