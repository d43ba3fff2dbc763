/*
 * Wraps a native vector of NLEStringFloatPair objects in java.util.List, and it supports
 * appending, inserting, removing and replacing elements like any mutable list. Public List methods
 * cast their arguments and forward to typed methods such as insertPair and removePair. Those pass
 * the stored handle to NLEEditorJniJNI through private helpers. Structural edits bump modCount
 * first to keep iterators fail-fast. The owned flag given at construction decides whether release,
 * also invoked from finalize, deletes the native vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEStringFloatPairSPtrConst extends AbstractList implements RandomAccess {
    /**
     * Native vector address; zero after release.
     */
    private transient long nativeHandle;
    /**
     * Set by the constructors and cleared by release just before the native delete, so the vector
     * is deleted at most once.
     */
    private transient boolean owned;

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doSize(this.nativeHandle, this);
    }

    private void nativeAppend(NLEStringFloatPair pair) {
        NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doAdd__SWIG_0(this.nativeHandle, this, NLEStringFloatPair.getCPtr(pair), pair);
    }

    /**
     * Null for a 0 address, otherwise a freshly built wrapper that is distinct from earlier reads
     * of the same element.
     */
    private NLEStringFloatPair nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doRemove(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLEStringFloatPair(ptr, true);
    }

    private void nativeInsert(int i, NLEStringFloatPair pair) {
        NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doAdd__SWIG_1(this.nativeHandle, this, i, NLEStringFloatPair.getCPtr(pair), pair);
    }

    private NLEStringFloatPair nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doGet(this.nativeHandle, this, i);
        if (ptr == 0) {
            return null;
        }
        return new NLEStringFloatPair(ptr, true);
    }

    /**
     * Yields the pair displaced from index i, or null for a 0 address.
     */
    private NLEStringFloatPair nativeSet(int i, NLEStringFloatPair pair) {
        long ptr = NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_doSet(this.nativeHandle, this, i, NLEStringFloatPair.getCPtr(pair), pair);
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

    public VecNLEStringFloatPairSPtrConst() {
        // Creates an empty native vector that this wrapper owns and will delete.
        this(NLEEditorJniJNI.new_VecNLEStringFloatPairSPtrConst__SWIG_0(), true);
    }

    /**
     * Adopts an existing handle without copying; with owned false, deletion stays with whoever
     * provided it.
     */
    public VecNLEStringFloatPairSPtrConst(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    // Frees the native vector if this wrapper owns it, then detaches from it.
    public synchronized void release() {
        if (this.nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                NLEEditorJniJNI.delete_VecNLEStringFloatPairSPtrConst(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }

    public boolean addPair(NLEStringFloatPair pair) {
        // Incrementing modCount before appending lets iterators opened earlier detect the change.
        this.modCount++;
        nativeAppend(pair);
        // An append always changes the list, so Collection.add requires true here.
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        // Throws ClassCastException for arguments that are not NLEStringFloatPair, because the raw
        // list signature admits any Object.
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
        NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_clear(this.nativeHandle, this);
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
        // The native vector answers the emptiness check itself rather than relying on size().
        return NLEEditorJniJNI.VecNLEStringFloatPairSPtrConst_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int i) {
        return removePair(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Reached through AbstractList sub-lists, for example subList(0, 3).clear() calls
        // removeRange(0, 3), removing indices 0, 1 and 2.
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        // Replacement keeps the size unchanged, so modCount is left as is.
        return replacePair(i, (NLEStringFloatPair) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
