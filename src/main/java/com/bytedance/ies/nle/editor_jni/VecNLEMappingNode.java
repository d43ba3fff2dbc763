/*
 * Adapts a native vector of NLEMappingNode, reached through NLETemplateJNI, to the java.util.List
 * interface. The List overrides delegate to typed methods, which delegate to private helpers that
 * each pass the stored handle to one static native call. Size and emptiness are asked of the
 * native side on every call. Lifetime follows ownsNative: release() deletes the vector only when
 * it is owned, and zeroes the handle either way.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMappingNode extends AbstractList implements RandomAccess {
    private transient long nativeHandle;
    private transient boolean ownsNative;

    /**
     * Public so callers can wrap an existing vector; pass owns as false when this wrapper must not
     * delete it.
     */
    public VecNLEMappingNode(long handle, boolean owns) {
        ownsNative = owns;
        nativeHandle = handle;
    }

    public VecNLEMappingNode() {
        this(NLETemplateJNI.new_VecNLEMappingNode__SWIG_0(), true);
    }

    public NLEMappingNode getElement(int index) {
        return getNative(index);
    }

    public NLEMappingNode setElement(int index, NLEMappingNode val) {
        return setNative(index, val);
    }

    /**
     * Example: with owns true, the first call deletes and zeroes the handle; a later call,
     * including the one from finalize(), finds 0 and returns.
     */
    public synchronized void release() {
        if (nativeHandle != 0) {
            if (ownsNative) {
                ownsNative = false;
                NLETemplateJNI.delete_VecNLEMappingNode(nativeHandle);
            }

            nativeHandle = 0;
        }
    }

    public boolean addElement(NLEMappingNode element) {
        ++modCount;
        appendNative(element);
        return true;
    }

    @Override
    public void add(int index, Object element) {
        // The index is not checked here; it goes to the native insert unchanged.
        this.insertElementAt(index, (NLEMappingNode)element);
    }

    @Override
    public boolean add(Object element) {
        return this.addElement((NLEMappingNode)element);
    }

    public NLEMappingNode removeElementAt(int index) {
        ++modCount;
        return removeNative(index);
    }

    public void insertElementAt(int index, NLEMappingNode element) {
        ++modCount;
        insertNative(index, element);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        NLETemplateJNI.VecNLEMappingNode_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
    }

    private int sizeNative() {
        return NLETemplateJNI.VecNLEMappingNode_doSize(this.nativeHandle, this);
    }

    private void appendNative(NLEMappingNode element) {
        NLETemplateJNI.VecNLEMappingNode_doAdd__SWIG_0(this.nativeHandle, this, NLEMappingNode.getCPtr(element), element);
    }

    private NLEMappingNode removeNative(int index) {
        long cPtr = NLETemplateJNI.VecNLEMappingNode_doRemove(this.nativeHandle, this, index);
        return cPtr == 0L ? null : new NLEMappingNode(cPtr, true);
    }

    private void insertNative(int index, NLEMappingNode element) {
        NLETemplateJNI.VecNLEMappingNode_doAdd__SWIG_1(this.nativeHandle, this, index, NLEMappingNode.getCPtr(element), element);
    }

    private NLEMappingNode getNative(int index) {
        long cPtr = NLETemplateJNI.VecNLEMappingNode_doGet(this.nativeHandle, this, index);
        // Null stands for a zero pointer; any other result is a fresh owning NLEMappingNode, not a
        // cached one.
        return cPtr == 0L ? null : new NLEMappingNode(cPtr, true);
    }

    private NLEMappingNode setNative(int index, NLEMappingNode val) {
        long cPtr = NLETemplateJNI.VecNLEMappingNode_doSet(this.nativeHandle, this, index, NLEMappingNode.getCPtr(val), val);
        return cPtr == 0L ? null : new NLEMappingNode(cPtr, true);
    }

    @Override
    public void clear() {
        // Empties the native vector directly rather than going through removeRange.
        NLETemplateJNI.VecNLEMappingNode_clear(this.nativeHandle, this);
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
        // Answered by the native vector, not derived from size().
        return NLETemplateJNI.VecNLEMappingNode_isEmpty(this.nativeHandle, this);
    }

    @Override
    public Object remove(int index) {
        return this.removeElementAt(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Used by AbstractList when a subList is cleared; modCount rises first so iterators
        // notice.
        ++modCount;
        removeRangeNative(fromIndex, toIndex);
    }

    @Override
    public Object set(int index, Object element) {
        return this.setElement(index, (NLEMappingNode)element);
    }

    @Override
    public int size() {
        return sizeNative();
    }
}
