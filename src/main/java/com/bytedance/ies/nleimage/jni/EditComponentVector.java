/*
 * Presents a native vector of FilterEditComponent objects as a java.util.List. Every list
 * operation is forwarded to a native call with the vector's handle, so the Java object holds no
 * elements itself. The Object-typed add, get, set and remove overrides cast their arguments and
 * delegate to typed public methods, which in turn call private native wrappers. add, insert,
 * remove and removeRange bump modCount, so AbstractList iterators and sublists can notice those
 * changes during iteration.
 */
package com.bytedance.ies.nleimage.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic algorithms that indexed get(int) is the preferred way to walk this
 * list.
 */
public class EditComponentVector extends AbstractList implements RandomAccess {
    protected transient boolean owned;
    private transient long nativeHandle;

    public EditComponentVector() {
        this(NLEImageSwigJNI.new_EditComponentVector__SWIG_0(), true);
    }

    protected EditComponentVector(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    private void removeNativeRange(int index1, int index2) {
        NLEImageSwigJNI.EditComponentVector_doRemoveRange(nativeHandle, this, index1, index2);
    }

    private int nativeSize() {
        return NLEImageSwigJNI.EditComponentVector_doSize(nativeHandle, this);
    }

    private void nativeAdd(FilterEditComponent obj) {
        // Passes both the element's raw handle (0 for a null element, via getCPtr) and the element
        // object itself to the native add.
        NLEImageSwigJNI.EditComponentVector_doAdd__SWIG_0(nativeHandle, this, FilterEditComponent.getCPtr(obj), obj);
    }

    private FilterEditComponent nativeRemove(int index) {
        // The removed element comes back in an owning wrapper, so deleting or finalizing that
        // wrapper frees the native element.
        return new FilterEditComponent(NLEImageSwigJNI.EditComponentVector_doRemove(nativeHandle, this, index), true);
    }

    private void nativeInsert(int index, FilterEditComponent obj) {
        NLEImageSwigJNI.EditComponentVector_doAdd__SWIG_1(nativeHandle, this, index, FilterEditComponent.getCPtr(obj), obj);
    }

    private FilterEditComponent nativeGet(int index) {
        // Returns a non-owning wrapper; deleting it only clears its own handle and frees nothing
        // in the vector.
        return new FilterEditComponent(NLEImageSwigJNI.EditComponentVector_doGet(nativeHandle, this, index), false);
    }

    private FilterEditComponent nativeSet(int index, FilterEditComponent obj) {
        // The handle returned by the native set is wrapped as owned, in the same way as
        // nativeRemove.
        return new FilterEditComponent(NLEImageSwigJNI.EditComponentVector_doSet(nativeHandle, this, index, FilterEditComponent.getCPtr(obj), obj), true);
    }

    public FilterEditComponent getEditComponent(int index) {
        return nativeGet(index);
    }

    public FilterEditComponent setEditComponent(int index, FilterEditComponent FilterEditComponent) {
        return nativeSet(index, FilterEditComponent);
    }

    public synchronized void delete() {
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_EditComponentVector(nativeHandle);
            }
            nativeHandle = 0;
        }
    }

    public boolean addEditComponent(FilterEditComponent x) {
        modCount++;
        nativeAdd(x);
        return true;
    }

    @Override
    public void add(int x, Object value) {
        // A value that is not a FilterEditComponent throws ClassCastException before any native
        // call is made.
        insertEditComponent(x, (FilterEditComponent)value);
    }

    @Override
    public boolean add(Object value) {
        return addEditComponent((FilterEditComponent)value);
    }

    public FilterEditComponent removeEditComponent(int x) {
        modCount++;
        return nativeRemove(x);
    }

    public void insertEditComponent(int x, FilterEditComponent value) {
        modCount++;
        nativeInsert(x, value);
    }

    @Override
    public void clear() {
        // A single native clear, instead of AbstractList's default, which would go through
        // removeRange(0, size()).
        NLEImageSwigJNI.EditComponentVector_clear(nativeHandle, this);
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public Object get(int x) {
        return getEditComponent(x);
    }

    @Override
    public boolean isEmpty() {
        // Asks native code directly rather than comparing size() with 0.
        return NLEImageSwigJNI.EditComponentVector_isEmpty(nativeHandle, this);
    }

    @Override
    public Object remove(int x) {
        return removeEditComponent(x);
    }

    @Override
    protected void removeRange(int x, int y) {
        // AbstractList passes fromIndex inclusive and toIndex exclusive; for example, subList(1,
        // 3).clear() arrives here as (1, 3).
        modCount++;
        removeNativeRange(x, y);
    }

    @Override
    public Object set(int x, Object value) {
        return setEditComponent(x, (FilterEditComponent)value);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
