/*
 * Adapts a native vector of layers to java.util.List, forwarding every operation to native code
 * with the vector's handle. The Object-typed overrides cast to Layer and delegate to typed
 * methods, which call private native wrappers. Every Layer that get, set or remove hands back is a
 * new owning wrapper, or null when the native call returns handle 0. Adds, inserts, removes and
 * range removals bump modCount for AbstractList's iterators.
 */
package com.bytedance.ies.nleimage.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class LayerVector extends AbstractList implements RandomAccess {
    protected transient boolean owned;
    private transient long nativeHandle;

    public LayerVector() {
        this(NLEImageSwigJNI.new_LayerVector__SWIG_0(), true);
    }

    protected LayerVector(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    private void removeNativeRange(int index1, int index2) {
        NLEImageSwigJNI.LayerVector_doRemoveRange(nativeHandle, this, index1, index2);
    }

    private int nativeSize() {
        return NLEImageSwigJNI.LayerVector_doSize(nativeHandle, this);
    }

    private void nativeAdd(Layer obj) {
        // Passes the layer's handle (0 for null) along with the Layer object.
        NLEImageSwigJNI.LayerVector_doAdd__SWIG_0(nativeHandle, this, Layer.getCPtr(obj), obj);
    }

    private Layer nativeRemove(int index) {
        long cPtr = NLEImageSwigJNI.LayerVector_doRemove(nativeHandle, this, index);
        // Handle 0 becomes null; any other handle gets a new owning Layer wrapper.
        return (cPtr == 0) ? null : new Layer(cPtr, true);
    }

    private void nativeInsert(int index, Layer obj) {
        NLEImageSwigJNI.LayerVector_doAdd__SWIG_1(nativeHandle, this, index, Layer.getCPtr(obj), obj);
    }

    private Layer nativeGet(int index) {
        long cPtr = NLEImageSwigJNI.LayerVector_doGet(nativeHandle, this, index);
        // Each call builds a new wrapper marked as owning, so two get calls for the same index
        // give two distinct Layer objects.
        return (cPtr == 0) ? null : new Layer(cPtr, true);
    }

    private Layer nativeSet(int index, Layer obj) {
        long cPtr = NLEImageSwigJNI.LayerVector_doSet(nativeHandle, this, index, Layer.getCPtr(obj), obj);
        // A returned handle of 0 yields null; otherwise the result is an owning Layer.
        return (cPtr == 0) ? null : new Layer(cPtr, true);
    }

    public Layer getLayer(int index) {
        return nativeGet(index);
    }

    public Layer setLayer(int index, Layer Layer) {
        return nativeSet(index, Layer);
    }

    public synchronized void delete() {
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_LayerVector(nativeHandle);
            }
            nativeHandle = 0;
        }
    }

    public boolean addLayer(Layer x) {
        modCount++;
        nativeAdd(x);
        return true;
    }

    @Override
    public void add(int x, Object value) {
        // A value that is not a Layer throws ClassCastException before the native insert.
        insertLayer(x, (Layer)value);
    }

    @Override
    public boolean add(Object value) {
        return addLayer((Layer)value);
    }

    public Layer removeLayer(int x) {
        modCount++;
        return nativeRemove(x);
    }

    public void insertLayer(int x, Layer value) {
        modCount++;
        nativeInsert(x, value);
    }

    @Override
    public void clear() {
        // Uses one native clear instead of AbstractList's removeRange-based default.
        NLEImageSwigJNI.LayerVector_clear(nativeHandle, this);
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public Object get(int x) {
        return getLayer(x);
    }

    @Override
    public boolean isEmpty() {
        return NLEImageSwigJNI.LayerVector_isEmpty(nativeHandle, this);
    }

    @Override
    public Object remove(int x) {
        return removeLayer(x);
    }

    @Override
    protected void removeRange(int x, int y) {
        modCount++;
        // Receives AbstractList-style bounds, start inclusive and end exclusive; subList(0,
        // 2).clear() arrives as (0, 2).
        removeNativeRange(x, y);
    }

    @Override
    public Object set(int x, Object value) {
        return setLayer(x, (Layer)value);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
