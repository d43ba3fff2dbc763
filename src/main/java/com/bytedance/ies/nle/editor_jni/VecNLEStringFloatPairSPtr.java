/*
 * Presents a native vector of NLEStringFloatPair objects as a random-access java.util.List. List
 * methods taking Object cast their argument and call typed methods such as addPair and getPair,
 * which hand the stored handle to NLEEditorJniJNI through private helpers. Each element read
 * returns a newly built NLEStringFloatPair wrapper. Inserts and removals increment modCount so
 * AbstractList iterators fail fast. The owned flag set at construction governs whether release, or
 * finalize during garbage collection, deletes the native vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEStringFloatPairSPtr extends AbstractList implements RandomAccess {
    /**
     * Native vector address used by every call; release resets it to 0.
     */
    private transient long nativeHandle;
    /**
     * True while this wrapper must delete the vector; cleared before the delete so a repeated
     * release cannot delete again.
     */
    private transient boolean owned;

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doSize(this.nativeHandle, this);
    }

    private void nativeAppend(NLEStringFloatPair pair) {
        NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doAdd__SWIG_0(this.nativeHandle, this, NLEStringFloatPair.getCPtr(pair), pair);
    }

    /**
     * Maps a 0 address to null and anything else to a new pair wrapper, so repeated reads of one
     * element give distinct Java objects.
     */
    private NLEStringFloatPair nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doRemove(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLEStringFloatPair(ptr, true);
    }

    private void nativeInsert(int i, NLEStringFloatPair pair) {
        NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doAdd__SWIG_1(this.nativeHandle, this, i, NLEStringFloatPair.getCPtr(pair), pair);
    }

    private NLEStringFloatPair nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doGet(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLEStringFloatPair(ptr, true);
    }

    /**
     * Returns the pair that was at index i before replacement, or null for a 0 address.
     */
    private NLEStringFloatPair nativeSet(int i, NLEStringFloatPair pair) {
        long ptr = NLEEditorJniJNI.VecNLEStringFloatPairSPtr_doSet(this.nativeHandle, this, i, NLEStringFloatPair.getCPtr(pair), pair);
        if (ptr == 0) {
            return null;
        }
        return new NLEStringFloatPair(ptr, true);
    }

    public NLEStringFloatPair getPair(int i) {
        return nativeGet(i);
    }

    public NLEStringFloatPair replacePair(int i, NLEStringFloatPair pair) {
        return nativeSet(i, pair);
    }

    public VecNLEStringFloatPairSPtr() {
        // Allocates a new empty native vector owned by this wrapper.
        this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtr__SWIG_0(), true);
    }

    /**
     * Wraps an existing vector; if owned is false this wrapper never deletes it, and the supplier
     * must keep it alive.
     */
    public VecNLEStringFloatPairSPtr(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    // Frees the native vector if this wrapper owns it, then detaches from it.
    public synchronized void release() {
        if (this.nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                NLEEditorJniJNI.delete_VecNLEStringFloatPairSPtr(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }

    public boolean addPair(NLEStringFloatPair pair) {
        // A structural change: bumping modCount makes any open AbstractList iterator throw
        // ConcurrentModificationException on its next step.
        this.modCount++;
        nativeAppend(pair);
        // Always true, matching Collection.add for a list that takes every element.
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        // Anything that is not an NLEStringFloatPair fails here with ClassCastException, since the
        // raw signature accepts Object.
        insertPair(i, (NLEStringFloatPair) obj);
    }

    @Override
    public boolean add(Object obj) {
        return addPair((NLEStringFloatPair) obj);
    }

    public NLEStringFloatPair removePair(int i) {
        this.modCount++;
        return nativeRemove(i);
    }

    public void insertPair(int i, NLEStringFloatPair pair) {
        this.modCount++;
        nativeInsert(i, pair);
    }

    @Override
    public void clear() {
        NLEEditorJniJNI.VecNLEStringFloatPairSPtr_clear(this.nativeHandle, this);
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
        // Queries the native vector directly instead of comparing size() with 0.
        return NLEEditorJniJNI.VecNLEStringFloatPairSPtr_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int i) {
        return removePair(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // AbstractList sends sub-list clearing here: subList(1, 4).clear() becomes removeRange(1,
        // 4), removing indices 1, 2 and 3.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        // Replacing an element is not structural, so modCount is not incremented.
        return replacePair(i, (NLEStringFloatPair) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
