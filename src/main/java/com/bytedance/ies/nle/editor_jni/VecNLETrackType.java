/*
 * Exposes a native vector of track types as a java.util List whose elements cross the native
 * boundary as ints. Writes send type.swigValue(), and reads map the returned int back through
 * NLETrackType.swigToEnum. The List overrides delegate to helpers like appendType and getType,
 * which raise modCount on structural changes before calling private native wrappers. release(),
 * also reached from finalize(), zeroes the handle and deletes the vector only if this object owns
 * it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLETrackType extends AbstractList<NLETrackType> implements RandomAccess {
  /**
   * Native vector handle; once release() has run it stays zero.
   */
  private transient long nativePtr;
  /**
   * Reset to false before deletion, so repeated release() calls cannot delete the vector twice.
   */
  private transient boolean owned;

  protected void finalize() {
    release();
  }

  public VecNLETrackType() {
    this(NLEEditorJniJNI.new_VecNLETrackType__SWIG_0(), true);
  }

  @Override
  public void add(int index, NLETrackType element) {
    insertType(index, element);
  }

  @Override
  public boolean add(NLETrackType element) {
    appendType(element);
    return true;
  }

  @Override
  public void clear() {
    NLEEditorJniJNI.VecNLETrackType_clear(nativePtr, VecNLETrackType.this);
  }

  @Override
  public NLETrackType get(int index) {
    return getType(index);
  }

  @Override
  public NLETrackType set(int index, NLETrackType element) {
    return setType(index, element);
  }

  @Override
  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLETrackType_isEmpty(nativePtr, VecNLETrackType.this);
  }

  @Override
  public NLETrackType remove(int index) {
    return removeType(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    // Structural change, so iterators and sublists built on this list detect it; subList(1,
    // 4).clear() ends up here as removeRange(1, 4).
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public int size() {
    // No size is cached; each call asks the native vector.
    return sizeNative();
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLETrackType_doRemoveRange(nativePtr, VecNLETrackType.this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLETrackType_doSize(nativePtr, VecNLETrackType.this);
  }

  // Wraps an existing native vector; when ownsMemory is set, release() deletes it.
  public VecNLETrackType(long cPtr, boolean ownsMemory) {
    this.owned = ownsMemory;
    nativePtr = cPtr;
  }

  private void appendNative(NLETrackType type) {
    // A null type throws NullPointerException here, before any native call, because swigValue() is
    // invoked on it.
    NLEEditorJniJNI.VecNLETrackType_doAdd__SWIG_0(nativePtr, VecNLETrackType.this, type.swigValue());
  }

  private NLETrackType removeNative(int index) {
    // The removed element comes back as its int value and is mapped back to the enum.
    return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doRemove(nativePtr, VecNLETrackType.this, index));
  }

  private void insertNative(int index, NLETrackType type) {
    NLEEditorJniJNI.VecNLETrackType_doAdd__SWIG_1(nativePtr, VecNLETrackType.this, index, type.swigValue());
  }

  private NLETrackType getNative(int index) {
    return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doGet(nativePtr, VecNLETrackType.this, index));
  }

  private NLETrackType setNative(int index, NLETrackType type) {
    return NLETrackType.swigToEnum(NLEEditorJniJNI.VecNLETrackType_doSet(nativePtr, VecNLETrackType.this, index, type.swigValue()));
  }

  public synchronized void release() {
    // Idempotent: a zero handle means an earlier release() already ran.
    if (this.nativePtr != 0) {
      if (this.owned) {
        this.owned = false;
        NLEEditorJniJNI.delete_VecNLETrackType(nativePtr);
      }
      this.nativePtr = 0;
    }
  }

  public boolean appendType(NLETrackType type) {
    // Raising modCount first makes an iterator opened earlier throw
    // ConcurrentModificationException on its next access.
    this.modCount++;
    appendNative(type);
    return true;
  }

  public NLETrackType removeType(int index) {
    this.modCount++;
    // The index goes to the native call without a Java-side range check.
    return removeNative(index);
  }

  public void insertType(int index, NLETrackType type) {
    this.modCount++;
    insertNative(index, type);
  }

  public NLETrackType getType(int index) {
    return getNative(index);
  }

  public NLETrackType setType(int index, NLETrackType type) {
    // Overwriting an element keeps the size, so modCount is not touched.
    return setNative(index, type);
  }

}
