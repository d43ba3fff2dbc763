/*
 * Exposes a native vector of NLEMVExternalAlgorithmResult as a java.util.List. Public typed
 * methods and the List overrides route into private helpers, and each helper makes one static
 * NLEEditorJniJNI call with the stored handle, so no elements are held on the Java side. release()
 * runs the native delete once, and only when this wrapper owns the vector. finalize() calls
 * release() when the wrapper is collected.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMVExternalAlgorithmResultSPtrConst extends AbstractList implements RandomAccess {
    /**
     * Address of the native vector, handed to every native call; 0 means release() has already
     * run.
     */
    private transient long nativeHandle;
    /**
     * When false the handle is borrowed, and release() only forgets it instead of deleting it.
     */
    private transient boolean ownsNative;

    public VecNLEMVExternalAlgorithmResultSPtrConst(long handle, boolean owns) {
        ownsNative = owns;
        nativeHandle = handle;
    }

    public VecNLEMVExternalAlgorithmResultSPtrConst() {
        // Ownership is true because this wrapper created the vector.
        this(NLEEditorJniJNI.new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_0(), true);
    }

    public NLEMVExternalAlgorithmResult getElement(int index) {
        return getNative(index);
    }

    public NLEMVExternalAlgorithmResult setElement(int index, NLEMVExternalAlgorithmResult val) {
        return setNative(index, val);
    }

    /**
     * Synchronized so an explicit call and the finalizer cannot both delete. Traced: an owning
     * wrapper clears the flag, deletes, then zeroes the handle; a repeat call sees 0 and does
     * nothing.
     */
    public synchronized void release() {
        if (nativeHandle != 0) {
            if (ownsNative) {
                ownsNative = false;
                NLEEditorJniJNI.delete_VecNLEMVExternalAlgorithmResultSPtrConst(nativeHandle);
            }

            nativeHandle = 0;
        }
    }

    public boolean addElement(NLEMVExternalAlgorithmResult element) {
        // Bumping modCount makes an open AbstractList iterator throw
        // ConcurrentModificationException on its next step; the result is always true, as
        // Collection.add expects.
        ++modCount;
        appendNative(element);
        return true;
    }

    @Override
    public void add(int index, Object element) {
        // The cast throws ClassCastException for any other type before the native vector is
        // touched.
        this.insertElementAt(index, (NLEMVExternalAlgorithmResult)element);
    }

    @Override
    public boolean add(Object element) {
        return this.addElement((NLEMVExternalAlgorithmResult)element);
    }

    public NLEMVExternalAlgorithmResult removeElementAt(int index) {
        ++modCount;
        return removeNative(index);
    }

    public void insertElementAt(int index, NLEMVExternalAlgorithmResult element) {
        ++modCount;
        insertNative(index, element);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int sizeNative() {
        return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doSize(this.nativeHandle, this);
    }

    private void appendNative(NLEMVExternalAlgorithmResult element) {
        NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doAdd__SWIG_0(this.nativeHandle, this, NLEMVExternalAlgorithmResult.getCPtr(element), element);
    }

    private NLEMVExternalAlgorithmResult removeNative(int index) {
        long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doRemove(this.nativeHandle, this, index);
        return cPtr == 0L ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
    }

    private void insertNative(int index, NLEMVExternalAlgorithmResult element) {
        NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doAdd__SWIG_1(this.nativeHandle, this, index, NLEMVExternalAlgorithmResult.getCPtr(element), element);
    }

    private NLEMVExternalAlgorithmResult getNative(int index) {
        long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doGet(this.nativeHandle, this, index);
        // A zero pointer becomes null; otherwise each call builds a new owning wrapper, so two
        // get(i) results are never the same object.
        return cPtr == 0L ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
    }

    private NLEMVExternalAlgorithmResult setNative(int index, NLEMVExternalAlgorithmResult val) {
        long cPtr = NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_doSet(this.nativeHandle, this, index, NLEMVExternalAlgorithmResult.getCPtr(val), val);
        return cPtr == 0L ? null : new NLEMVExternalAlgorithmResult(cPtr, true);
    }

    @Override
    public void clear() {
        NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_clear(this.nativeHandle, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override
    public Object get(int index) {
        return this.getElement(index);
    }

    @Override
    public boolean isEmpty() {
        return NLEEditorJniJNI.VecNLEMVExternalAlgorithmResultSPtrConst_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int index) {
        return this.removeElementAt(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        ++modCount;
        removeRangeNative(fromIndex, toIndex);
    }

    @Override
    public Object set(int index, Object element) {
        return this.setElement(index, (NLEMVExternalAlgorithmResult)element);
    }

    @Override
    public int size() {
        return sizeNative();
    }
}
