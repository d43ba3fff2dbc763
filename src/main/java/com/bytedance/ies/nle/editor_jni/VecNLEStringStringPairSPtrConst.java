/*
 * Exposes a native vector of NLEStringStringPair objects through the java.util.List interface by
 * keeping a long handle and passing it, plus the wrapper itself, to static NLEEditorJniJNI methods
 * for every operation. Element pointers coming back from get, set and remove are wrapped in new
 * NLEStringStringPair objects, and a 0 pointer yields null. Adds, inserts, single removals and
 * range removals increase the inherited modCount so that AbstractList iterators detect structural
 * changes. The native vector is freed by release, called directly or from finalize, but only when
 * this wrapper was created as its owner.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEStringStringPairSPtrConst extends AbstractList implements RandomAccess {
    /**
     * Ownership flag: true means release must delete the native vector, and release clears it
     * before deleting.
     */
    private transient boolean ownsNative;
    /**
     * Native handle; release resets it to 0.
     */
    private transient long nativePtr;

    public VecNLEStringStringPairSPtrConst() {
        this(NLEEditorJniJNI.new_VecNLEStringStringPairSPtrConst__SWIG_0(), true);
    }

    /**
     * Adopts a handle created elsewhere; ownsNative decides whether release deletes it.
     */
    public VecNLEStringStringPairSPtrConst(long nativePtr, boolean ownsNative) {
        this.ownsNative = ownsNative;
        this.nativePtr = nativePtr;
    }

    private void nativeRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
    }

    private int nativeSize() {
        return NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_doSize(this.nativePtr, this);
    }

    private void nativeAdd(NLEStringStringPair pair) {
        NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_doAdd__SWIG_0(this.nativePtr, this, NLEStringStringPair.getCPtr(pair), pair);
    }

    private NLEStringStringPair nativeRemove(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_doRemove(this.nativePtr, this, i);
        // Maps pointer 0 to null; otherwise it builds a new NLEStringStringPair, so the caller
        // gets a distinct object on every call.
        return ptr == 0 ? null : new NLEStringStringPair(ptr, true);
    }

    private void nativeInsert(int i, NLEStringStringPair pair) {
        NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_doAdd__SWIG_1(this.nativePtr, this, i, NLEStringStringPair.getCPtr(pair), pair);
    }

    private NLEStringStringPair nativeGet(int i) {
        long ptr = NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_doGet(this.nativePtr, this, i);
        return ptr == 0 ? null : new NLEStringStringPair(ptr, true);
    }

    private NLEStringStringPair nativeSet(int i, NLEStringStringPair pair) {
        long ptr = NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_doSet(this.nativePtr, this, i, NLEStringStringPair.getCPtr(pair), pair);
        return ptr == 0 ? null : new NLEStringStringPair(ptr, true);
    }

    public NLEStringStringPair getPair(int i) {
        return nativeGet(i);
    }

    public NLEStringStringPair setPair(int i, NLEStringStringPair pair) {
        return nativeSet(i, pair);
    }

    /**
     * Synchronized, so two threads cannot both reach the delete; once the handle is 0, later calls
     * do nothing.
     */
    public synchronized void release() {
        long ptr = this.nativePtr;
        if (ptr != 0) {
            if (this.ownsNative) {
                this.ownsNative = false;
                NLEEditorJniJNI.delete_VecNLEStringStringPairSPtrConst(ptr);
            }
            this.nativePtr = 0;
        }
    }

    public boolean addPair(NLEStringStringPair pair) {
        // Increments modCount first, so any iterator taken before this add fails fast on its next
        // use.
        this.modCount++;
        nativeAdd(pair);
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        insertPair(i, (NLEStringStringPair) obj);
    }

    @Override
    public boolean add(Object obj) {
        // Returns true in every case that does not throw; the cast fails with ClassCastException
        // before any state changes if obj has another type.
        return addPair((NLEStringStringPair) obj);
    }

    public NLEStringStringPair removeAt(int i) {
        // Counts as a structural change; a 0 pointer from the native side comes back as null, not
        // as an exception.
        this.modCount++;
        return nativeRemove(i);
    }

    public void insertPair(int i, NLEStringStringPair pair) {
        this.modCount++;
        nativeInsert(i, pair);
    }

    @Override
    public void clear() {
        // Goes straight to the native clear instead of AbstractList's default, which would remove
        // the range from 0 to size().
        NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_clear(this.nativePtr, this);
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
        // Answered by the native vector rather than by calling size().
        return NLEEditorJniJNI.VecNLEStringStringPairSPtrConst_isEmpty(this.nativePtr, this);
    }

    @Override
    public Object remove(int i) {
        return removeAt(i);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // AbstractList's subList clear uses this method; one modCount step covers the whole range
        // from fromIndex (inclusive) to toIndex (exclusive).
        this.modCount++;
        nativeRemoveRange(fromIndex, toIndex);
    }

    @Override
    public Object set(int i, Object obj) {
        return setPair(i, (NLEStringStringPair) obj);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
