/*
 * Maps a native vector of NLEKeyframeGraphValue elements onto java.util.List through static
 * NLEEditorJniJNI calls that take the stored address and this wrapper. Public typed methods
 * (append, insertAt, removeAt, getItem, setItem) carry the logic, and the Object-based List
 * overrides only cast and forward to them. Element addresses returned by native code become new
 * owning NLEKeyframeGraphValue wrappers, or null when zero. The vector itself is freed through
 * delete, which finalize also calls, once and only when owned.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEKeyframeGraphValue extends AbstractList implements RandomAccess {
  private transient boolean cMemOwn;
  /**
   * Native vector address, shared by every list call; zero after delete.
   */
  private transient long cPtr;

  public VecNLEKeyframeGraphValue() {
    this(NLEEditorJniJNI.new_VecNLEKeyframeGraphValue__SWIG_0(), true);
  }

  public VecNLEKeyframeGraphValue(long cPtr, boolean cMemOwn) {
    this.cMemOwn = cMemOwn;
    this.cPtr = cPtr;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VecNLEKeyframeGraphValue_doRemoveRange(cPtr, this, fromIndex, toIndex);
  }

  private int sizeNative() {
    return NLEEditorJniJNI.VecNLEKeyframeGraphValue_doSize(cPtr, this);
  }

  private void addNative(NLEKeyframeGraphValue v) {
    NLEEditorJniJNI.VecNLEKeyframeGraphValue_doAdd__SWIG_0(cPtr, this, NLEKeyframeGraphValue.getCPtr(v), v);
  }

  private NLEKeyframeGraphValue removeNative(int itemIndex) {
    long ptr = NLEEditorJniJNI.VecNLEKeyframeGraphValue_doRemove(cPtr, this, itemIndex);
    // Zero comes back as null; a non-zero address is wrapped with ownership true, so dropping that
    // wrapper lets its own finalize free it.
    return (ptr == 0) ? null : new NLEKeyframeGraphValue(ptr, true);
  }

  private void insertNative(int itemIndex, NLEKeyframeGraphValue v) {
    NLEEditorJniJNI.VecNLEKeyframeGraphValue_doAdd__SWIG_1(cPtr, this, itemIndex, NLEKeyframeGraphValue.getCPtr(v), v);
  }

  private NLEKeyframeGraphValue getNative(int idx) {
    long ptr = NLEEditorJniJNI.VecNLEKeyframeGraphValue_doGet(cPtr, this, idx);
    return (ptr == 0) ? null : new NLEKeyframeGraphValue(ptr, true);
  }

  private NLEKeyframeGraphValue setNative(int idx, NLEKeyframeGraphValue val) {
    long ptr = NLEEditorJniJNI.VecNLEKeyframeGraphValue_doSet(cPtr, this, idx, NLEKeyframeGraphValue.getCPtr(val), val);
    return (ptr == 0) ? null : new NLEKeyframeGraphValue(ptr, true);
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_VecNLEKeyframeGraphValue(cPtr);
      }
      cPtr = 0;
    }
  }

  public boolean append(NLEKeyframeGraphValue val) {
    // modCount goes up before the native add, so an iterator open on this list fails fast on its
    // next step.
    modCount++; addNative(val); return true;
  }

  public NLEKeyframeGraphValue getItem(int idx) {
    return getNative(idx);
  }

  public void add(int i, Object v) {
    insertAt(i, (NLEKeyframeGraphValue)v);
  }

  public boolean add(Object v) {
    return append((NLEKeyframeGraphValue)v);
  }

  public NLEKeyframeGraphValue removeAt(int idx) {
    // Raises modCount, then removes; the result is null when native code hands back a zero
    // address.
    modCount++; return removeNative(idx);
  }

  public void insertAt(int idx, NLEKeyframeGraphValue val) {
    modCount++; insertNative(idx, val);
  }

  public void clear() {
    NLEEditorJniJNI.VecNLEKeyframeGraphValue_clear(cPtr, this);
  }

  protected void finalize() {
    // If the collector finalizes this wrapper, delete runs, so an owned vector is freed even
    // without an explicit delete call.
    delete();
  }

  public Object get(int idx) {
    return getItem(idx);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VecNLEKeyframeGraphValue_isEmpty(cPtr, this);
  }

  public Object remove(int idx) {
    return removeAt(idx);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Reached from AbstractList paths such as subList(from, to).clear(), where the end index is
    // exclusive: subList(2, 5) passes 2 and 5.
    modCount++; removeRangeNative(fromIndex, toIndex);
  }

  public Object set(int idx, Object val) {
    return setItem(idx, (NLEKeyframeGraphValue)val);
  }

  public NLEKeyframeGraphValue setItem(int idx, NLEKeyframeGraphValue val) {
    return setNative(idx, val);
  }

  public int size() {
    // Size is read from native code on every call, never cached, so it tracks changes made through
    // other handles to the same vector.
    return sizeNative();
  }
}
