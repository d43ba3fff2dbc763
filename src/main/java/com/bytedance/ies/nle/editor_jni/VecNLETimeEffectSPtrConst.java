/*
 * Presents a native vector of NLETimeEffect handles as a java.util.List, forwarding each read and
 * write through NLEEditorJniJNI with the stored pointer. The typed methods carry the logic, and
 * the Object overrides only cast and delegate to them. The native vector stays alive until release
 * runs, either called directly or from finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETimeEffectSPtrConst extends AbstractList implements RandomAccess {

  /**
   * When true, release deletes the native vector; when false, it only forgets the pointer.
   */
  private transient boolean ownsNative;
  private transient long nativePtr;

  public VecNLETimeEffectSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLETimeEffectSPtrConst__SWIG_0(), true);
  }

  public VecNLETimeEffectSPtrConst(long ptr, boolean own) {
    this.ownsNative = own;
    this.nativePtr = ptr;
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETimeEffectSPtrConst_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  private int nativeSize() {
    return NLEEditorJniJNI.VecNLETimeEffectSPtrConst_doSize(nativePtr, this);
  }

  private void nativeAdd(NLETimeEffect obj) {
    // obj is passed beside its raw pointer so the Java wrapper stays reachable while the native
    // call runs.
    NLEEditorJniJNI.VecNLETimeEffectSPtrConst_doAdd__SWIG_0(nativePtr, this, NLETimeEffect.getCPtr(obj), obj);
  }

  private NLETimeEffect nativeRemove(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeEffectSPtrConst_doRemove(nativePtr, this, index);
    // A zero pointer becomes null; any other value gets a fresh wrapper flagged as owning it.
    return cPtr == 0 ? null : new NLETimeEffect(cPtr, true);
  }

  private void nativeInsert(int index, NLETimeEffect obj) {
    NLEEditorJniJNI.VecNLETimeEffectSPtrConst_doAdd__SWIG_1(nativePtr, this, index, NLETimeEffect.getCPtr(obj), obj);
  }

  private NLETimeEffect nativeGet(int index) {
    long cPtr = NLEEditorJniJNI.VecNLETimeEffectSPtrConst_doGet(nativePtr, this, index);
    return cPtr == 0 ? null : new NLETimeEffect(cPtr, true);
  }

  private NLETimeEffect nativeSet(int index, NLETimeEffect obj) {
    long cPtr = NLEEditorJniJNI.VecNLETimeEffectSPtrConst_doSet(nativePtr, this, index, NLETimeEffect.getCPtr(obj), obj);
    return cPtr == 0 ? null : new NLETimeEffect(cPtr, true);
  }

  /**
   * Every call builds a new wrapper, so two reads of the same index give distinct Java objects.
   */
  public NLETimeEffect getEffect(int i) {
    return nativeGet(i);
  }

  public NLETimeEffect setEffect(int i, NLETimeEffect obj) {
    return nativeSet(i, obj);
  }

  /**
   * Can run more than once: ownsNative is cleared before the delete so the delete runs at most
   * once, and a zero nativePtr makes later calls skip everything.
   */
  public synchronized void release() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        NLEEditorJniJNI.delete_VecNLETimeEffectSPtrConst(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * modCount rises before the native add so an open AbstractList iterator throws
   * ConcurrentModificationException on its next step; the result is always true.
   */
  public boolean addEffect(com.bytedance.ies.nle.editor_jni.NLETimeEffect obj) {
    this.modCount++;
    nativeAdd(obj);
    return true;
  }

  public void insertEffect(int index, com.bytedance.ies.nle.editor_jni.NLETimeEffect obj) {
    this.modCount++;
    nativeInsert(index, obj);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLETimeEffectSPtrConst_clear(nativePtr, this);
  }

  protected void finalize() {
    this.release();
  }

  @Override
  public void add(int i, Object o) {
    insertEffect(i, (NLETimeEffect) o);
  }

  @Override
  public boolean add(Object o) {
    return addEffect((NLETimeEffect) o);
  }

  @Override
  public Object get(int i) {
    return getEffect(i);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETimeEffectSPtrConst_isEmpty(nativePtr, this);
  }

  @Override
  public Object remove(int i) {
    return removeEffect(i);
  }

  /**
   * AbstractList reaches this through subList(from, to).clear(); fromIndex 1 and toIndex 3 remove
   * the elements at indices 1 and 2.
   */
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    nativeRemoveRange(fromIndex, toIndex);
  }

  @Override
  public Object set(int i, Object o) {
    return setEffect(i, (NLETimeEffect) o);
  }

  @Override
  public int size() {
    return nativeSize();
  }

  public com.bytedance.ies.nle.editor_jni.NLETimeEffect removeEffect(int index) {
    this.modCount++;
    return nativeRemove(index);
  }
}
