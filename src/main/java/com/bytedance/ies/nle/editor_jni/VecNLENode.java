/*
 * Makes a native vector of NLENode usable as a java.util.List, calling NLETemplateJNI for every
 * operation. Public typed methods take and return NLENode, while the raw List overrides cast and
 * forward to them. Each of these reaches native code through one private helper holding the
 * handle. Ownership recorded at construction controls whether release(), also reached from
 * finalize(), deletes the vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLENode extends AbstractList implements RandomAccess {
    private transient long nativeHandle;
    /**
     * False for a borrowed vector, which release() leaves undeleted.
     */
    private transient boolean ownsNative;

    public VecNLENode(long handle, boolean owns) {
        ownsNative = owns;
        nativeHandle = handle;
    }

    public VecNLENode() {
        // A fresh vector, allocated natively and owned by this wrapper.
        this(NLETemplateJNI.new_VecNLENode__SWIG_0(), true);
    }

    public NLENode getElement(int index) {
        return getNative(index);
    }

    public NLENode setElement(int index, NLENode val) {
        return setNative(index, val);
    }

    /**
     * The handle is zeroed after the first call, so later calls and finalize() fall through;
     * synchronized to keep the delete to a single run.
     */
    public synchronized void release() {
        if (nativeHandle != 0) {
            if (ownsNative) {
                ownsNative = false;
                NLETemplateJNI.delete_VecNLENode(nativeHandle);
            }

            nativeHandle = 0;
        }
    }

    public boolean addElement(NLENode element) {
        // modCount changes mark a structural edit; AbstractList iterators compare it and throw
        // ConcurrentModificationException on a mismatch.
        ++modCount;
        appendNative(element);
        return true;
    }

    @Override
    public void add(int index, Object element) {
        this.insertElementAt(index, (NLENode)element);
    }

    @Override
    public boolean add(Object element) {
        return this.addElement((NLENode)element);
    }

    public NLENode removeElementAt(int index) {
        // The removed node returns as a new owning NLENode, or null when the native side yields a
        // zero pointer.
        ++modCount;
        return removeNative(index);
    }

    public void insertElementAt(int index, NLENode element) {
        ++modCount;
        insertNative(index, element);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        NLETemplateJNI.VecNLENode_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int sizeNative() {
        return NLETemplateJNI.VecNLENode_doSize(this.nativeHandle, this);
    }

    private void appendNative(NLENode element) {
        NLETemplateJNI.VecNLENode_doAdd__SWIG_0(this.nativeHandle, this, NLENode.getCPtr(element), element);
    }

    private NLENode removeNative(int index) {
        long cPtr = NLETemplateJNI.VecNLENode_doRemove(this.nativeHandle, this, index);
        return cPtr == 0L ? null : new NLENode(cPtr, true);
    }

    private void insertNative(int index, NLENode element) {
        NLETemplateJNI.VecNLENode_doAdd__SWIG_1(this.nativeHandle, this, index, NLENode.getCPtr(element), element);
    }

    private NLENode getNative(int index) {
        long cPtr = NLETemplateJNI.VecNLENode_doGet(this.nativeHandle, this, index);
        return cPtr == 0L ? null : new NLENode(cPtr, true);
    }

    private NLENode setNative(int index, NLENode val) {
        // The previous element at index comes back wrapped, or null for a zero pointer.
        long cPtr = NLETemplateJNI.VecNLENode_doSet(this.nativeHandle, this, index, NLENode.getCPtr(val), val);
        return cPtr == 0L ? null : new NLENode(cPtr, true);
    }

    @Override
    public void clear() {
        NLETemplateJNI.VecNLENode_clear(this.nativeHandle, this);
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
        return NLETemplateJNI.VecNLENode_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int index) {
        return this.removeElementAt(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        ++modCount;
        // Bounds are forwarded unchanged; AbstractList calls this when a subList is cleared.
        removeRangeNative(fromIndex, toIndex);
    }

    @Override
    public Object set(int index, Object element) {
        return this.setElement(index, (NLENode)element);
    }

    @Override
    public int size() {
        // Size comes straight from native code, so it also reflects changes made to the vector
        // outside this wrapper.
        return sizeNative();
    }
}
