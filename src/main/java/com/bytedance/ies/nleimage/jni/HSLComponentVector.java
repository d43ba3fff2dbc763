/*
 * Exposes a native vector of FilterHSLComponent objects through the java.util.List interface,
 * without copying any element into Java. The generic Object overrides cast and delegate to typed
 * methods such as addHSLComponent, which call private wrappers that pass the vector's handle to
 * native code. Adding, inserting, removing and range removal increment modCount, which
 * AbstractList iterators check to detect changes made during iteration.
 */
package com.bytedance.ies.nleimage.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Marked RandomAccess so list algorithms use indexed get rather than an iterator.
 */
public class HSLComponentVector extends AbstractList implements RandomAccess {
    protected transient boolean owned;
    private transient long nativeHandle;

    public HSLComponentVector() {
        this(NLEImageSwigJNI.new_HSLComponentVector__SWIG_0(), true);
    }

    protected HSLComponentVector(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    private void removeNativeRange(int index1, int index2) {
        NLEImageSwigJNI.HSLComponentVector_doRemoveRange(nativeHandle, this, index1, index2);
    }

    private int nativeSize() {
        return NLEImageSwigJNI.HSLComponentVector_doSize(nativeHandle, this);
    }

    private void nativeAdd(FilterHSLComponent obj) {
        // The element goes across as its handle (0 when null) together with the Java object.
        NLEImageSwigJNI.HSLComponentVector_doAdd__SWIG_0(nativeHandle, this, FilterHSLComponent.getCPtr(obj), obj);
    }

    private FilterHSLComponent nativeRemove(int index) {
        // Wrapped as owning, so whoever receives the removed element is responsible for deleting
        // it.
        return new FilterHSLComponent(NLEImageSwigJNI.HSLComponentVector_doRemove(nativeHandle, this, index), true);
    }

    private void nativeInsert(int index, FilterHSLComponent obj) {
        NLEImageSwigJNI.HSLComponentVector_doAdd__SWIG_1(nativeHandle, this, index, FilterHSLComponent.getCPtr(obj), obj);
    }

    private FilterHSLComponent nativeGet(int index) {
        // Borrowed view: ownership is false, so deleting this wrapper never frees the stored
        // element.
        return new FilterHSLComponent(NLEImageSwigJNI.HSLComponentVector_doGet(nativeHandle, this, index), false);
    }

    private FilterHSLComponent nativeSet(int index, FilterHSLComponent obj) {
        // The native set's result is wrapped as owning, like a removed element.
        return new FilterHSLComponent(NLEImageSwigJNI.HSLComponentVector_doSet(nativeHandle, this, index, FilterHSLComponent.getCPtr(obj), obj), true);
    }

    public FilterHSLComponent getHSLComponent(int index) {
        return nativeGet(index);
    }

    public FilterHSLComponent setHSLComponent(int index, FilterHSLComponent FilterHSLComponent) {
        return nativeSet(index, FilterHSLComponent);
    }

    public synchronized void delete() {
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_HSLComponentVector(nativeHandle);
            }
            nativeHandle = 0;
        }
    }

    public boolean addHSLComponent(FilterHSLComponent x) {
        modCount++;
        nativeAdd(x);
        return true;
    }

    @Override
    public void add(int x, Object value) {
        // Non-FilterHSLComponent values fail the cast with ClassCastException before reaching
        // native code.
        insertHSLComponent(x, (FilterHSLComponent)value);
    }

    @Override
    public boolean add(Object value) {
        return addHSLComponent((FilterHSLComponent)value);
    }

    public FilterHSLComponent removeHSLComponent(int x) {
        modCount++;
        return nativeRemove(x);
    }

    public void insertHSLComponent(int x, FilterHSLComponent value) {
        modCount++;
        nativeInsert(x, value);
    }

    @Override
    public void clear() {
        // Delegates to one native clear call rather than AbstractList's removeRange-based default.
        NLEImageSwigJNI.HSLComponentVector_clear(nativeHandle, this);
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public Object get(int x) {
        return getHSLComponent(x);
    }

    @Override
    public boolean isEmpty() {
        // Answered natively, not derived from size().
        return NLEImageSwigJNI.HSLComponentVector_isEmpty(nativeHandle, this);
    }

    @Override
    public Object remove(int x) {
        return removeHSLComponent(x);
    }

    @Override
    protected void removeRange(int x, int y) {
        // Bounds follow AbstractList: fromIndex inclusive, toIndex exclusive, so subList(2,
        // 4).clear() removes indices 2 and 3 by arriving here as (2, 4).
        modCount++;
        removeNativeRange(x, y);
    }

    @Override
    public Object set(int x, Object value) {
        return setHSLComponent(x, (FilterHSLComponent)value);
    }

    @Override
    public int size() {
        return nativeSize();
    }
}
