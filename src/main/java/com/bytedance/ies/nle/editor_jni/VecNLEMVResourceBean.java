/*
 * Wraps a native vector of NLEMVResourceBean, reached through NLEMediaJniJNI, behind the
 * java.util.List interface. Every list operation becomes one native call on the stored handle
 * through a private helper. The typed getters and setters avoid the casts that the raw
 * AbstractList signatures need. release() runs the native delete only if this object owns the
 * vector, and finalize() invokes release().
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEMVResourceBean extends AbstractList implements RandomAccess {
  private transient long nativeHandle;
  /**
   * Protected, unlike the handle, so subclasses can see or change whether release() deletes the
   * vector.
   */
  protected transient boolean ownsNative;

  /**
   * Code outside the package and its subclasses must use the no-argument constructor, which
   * allocates a fresh vector and owns it.
   */
  protected VecNLEMVResourceBean(long handle, boolean owns) {
    this.ownsNative = owns;
    this.nativeHandle = handle;
  }

  public VecNLEMVResourceBean() {
    this(NLEMediaJniJNI.new_VecNLEMVResourceBean__SWIG_0(), true);
  }

  public NLEMVResourceBean getElement(int index) {
    return getNative(index);
  }

  public NLEMVResourceBean setElement(int index, NLEMVResourceBean val) {
    return setNative(index, val);
  }

  /**
   * Clearing ownsNative before the delete and zeroing the handle afterward make a second call a
   * no-op; a non-owning wrapper just drops the address.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEMediaJniJNI.delete_VecNLEMVResourceBean(nativeHandle);
      }

      nativeHandle = 0;
    }
  }

  public boolean addElement(NLEMVResourceBean element) {
    ++modCount;
    appendNative(element);
    return true;
  }

  @Override
  public void add(int index, Object element) {
    this.insertElementAt(index, (NLEMVResourceBean)element);
  }

  @Override
  public boolean add(Object element) {
    return this.addElement((NLEMVResourceBean)element);
  }

  public NLEMVResourceBean removeElementAt(int index) {
    // Counted as a structural change so AbstractList iterators fail fast; the removed element
    // comes back as a new owning wrapper, or null for a zero pointer.
    ++modCount;
    return removeNative(index);
  }

  public void insertElementAt(int index, NLEMVResourceBean element) {
    ++modCount;
    insertNative(index, element);
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doRemoveRange(this.nativeHandle, this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEMediaJniJNI.VecNLEMVResourceBean_doSize(this.nativeHandle, this);
  }

  private void appendNative(NLEMVResourceBean element) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doAdd__SWIG_0(this.nativeHandle, this, NLEMVResourceBean.getCPtr(element), element);
  }

  private NLEMVResourceBean removeNative(int index) {
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doRemove(this.nativeHandle, this, index);
    return cPtr == 0L ? null : new NLEMVResourceBean(cPtr, true);
  }

  private void insertNative(int index, NLEMVResourceBean element) {
    NLEMediaJniJNI.VecNLEMVResourceBean_doAdd__SWIG_1(this.nativeHandle, this, index, NLEMVResourceBean.getCPtr(element), element);
  }

  private NLEMVResourceBean getNative(int index) {
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doGet(this.nativeHandle, this, index);
    // Each lookup wraps the pointer in a new NLEMVResourceBean marked as owning, so repeated get
    // calls yield distinct objects.
    return cPtr == 0L ? null : new NLEMVResourceBean(cPtr, true);
  }

  private NLEMVResourceBean setNative(int index, NLEMVResourceBean val) {
    long cPtr = NLEMediaJniJNI.VecNLEMVResourceBean_doSet(this.nativeHandle, this, index, NLEMVResourceBean.getCPtr(val), val);
    return cPtr == 0L ? null : new NLEMVResourceBean(cPtr, true);
  }

  @Override
  public void clear() {
    NLEMediaJniJNI.VecNLEMVResourceBean_clear(this.nativeHandle, this);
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
    return NLEMediaJniJNI.VecNLEMVResourceBean_isEmpty(this.nativeHandle, this);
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
    return this.setElement(index, (NLEMVResourceBean)element);
  }

  @Override
  public int size() {
    return sizeNative();
  }
}
