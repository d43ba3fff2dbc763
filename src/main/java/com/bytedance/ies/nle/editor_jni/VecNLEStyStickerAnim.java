/*
 * Makes a native vector of NLEStyStickerAnim elements usable as a java.util.List, storing just a
 * long handle and routing each operation through a matching static NLEEditorJniJNI call that also
 * receives this wrapper. Pointers returned for get, set and remove become new NLEStyStickerAnim
 * objects, with 0 turned into null. Structural changes such as add, insert and remove raise
 * modCount so that iterators from AbstractList fail fast. release, run directly or through
 * finalize, frees the native vector when it is owned and always clears the handle.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEStyStickerAnim extends AbstractList implements RandomAccess {
    /**
     * True when this wrapper must delete the native vector; release sets it to false before
     * deleting.
     */
    private transient boolean ownsNative;
    /**
     * Native vector handle, reset to 0 by release.
     */
    private transient long nativePtr;

    public VecNLEStyStickerAnim() {
        this(NLEEditorJniJNI.new_VecNLEStyStickerAnim__SWIG_0(), true);
    }

    /**
     * Takes over an existing handle; with ownsNative false, release leaves the native vector
     * alive.
     */
    public VecNLEStyStickerAnim(long nativePtr, boolean ownsNative) {
        this.ownsNative = ownsNative;
        this.nativePtr = nativePtr;
    }

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEStyStickerAnim_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLEStyStickerAnim_doSize(this.nativePtr, this);
    }

    private void nativeAdd(NLEStyStickerAnim anim) {
        NLEEditorJniJNI.VecNLEStyStickerAnim_doAdd__SWIG_0(this.nativePtr, this, NLEStyStickerAnim.getCPtr(anim), anim);
    }

    private NLEStyStickerAnim nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStyStickerAnim_doRemove(this.nativePtr, this, i);
        return ptr == 0 ? null : new NLEStyStickerAnim(ptr, true);
    }

    private void nativeInsert(int i, NLEStyStickerAnim anim) {
        NLEEditorJniJNI.VecNLEStyStickerAnim_doAdd__SWIG_1(this.nativePtr, this, i, NLEStyStickerAnim.getCPtr(anim), anim);
    }

    private NLEStyStickerAnim nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStyStickerAnim_doGet(this.nativePtr, this, i);
        // Pointer 0 becomes null; any other pointer is wrapped anew with the flag true each time.
        return ptr == 0 ? null : new NLEStyStickerAnim(ptr, true);
    }

    private NLEStyStickerAnim nativeSet(int i, NLEStyStickerAnim anim) {
        long ptr = NLEEditorJniJNI.VecNLEStyStickerAnim_doSet(this.nativePtr, this, i, NLEStyStickerAnim.getCPtr(anim), anim);
        // Returns the wrapped element that the native side hands back, or null when that pointer
        // is 0.
        return ptr == 0 ? null : new NLEStyStickerAnim(ptr, true);
    }

    public NLEStyStickerAnim getAnim(int i) {
        return nativeGet(i);
    }

    public NLEStyStickerAnim setAnim(int i, NLEStyStickerAnim anim) {
        return nativeSet(i, anim);
    }

    /**
     * Safe to call more than once: the first call deletes (if owned) and zeroes the handle, and a
     * second call finds 0 and returns.
     */
    public synchronized void release() {
        long ptr = this.nativePtr;
        if (ptr != 0) {
            if (this.ownsNative) {
                this.ownsNative = false;
                NLEEditorJniJNI.delete_VecNLEStyStickerAnim(ptr);
            }
            this.nativePtr = 0;
        }
    }

    public boolean addAnim(NLEStyStickerAnim anim) {
        // modCount rises by one before the native add, so a live iterator created beforehand
        // throws ConcurrentModificationException when advanced.
        this.modCount++;
        nativeAdd(anim);
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        insertAnim(i, (NLEStyStickerAnim) obj);
    }

    @Override
    public boolean add(Object obj) {
        // A non-NLEStyStickerAnim argument fails in the cast, before addAnim changes modCount.
        return addAnim((NLEStyStickerAnim) obj);
    }

    public NLEStyStickerAnim removeAt(int i) {
        this.modCount++;
        return nativeRemove(i);
    }

    public void insertAnim(int i, NLEStyStickerAnim anim) {
        this.modCount++;
        nativeInsert(i, anim);
    }

    @Override
    public void clear() {
        // Skips AbstractList's removeRange-based clear and empties the native vector in a single
        // call.
        NLEEditorJniJNI.VecNLEStyStickerAnim_clear(this.nativePtr, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override
    public Object get(int i) {
        return getAnim(i);
    }

    @Override
    public boolean isEmpty() {
        // Delegates to the native vector instead of checking size() against 0.
        return NLEEditorJniJNI.VecNLEStyStickerAnim_isEmpty(this.nativePtr, this);
    }

    @Override
    public Object remove(int i) {
        return removeAt(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Called by subList(...).clear() as well; a range such as 1 to 4 removes three elements
        // but adds one to modCount.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        return setAnim(i, (NLEStyStickerAnim) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
