/*
 * Exposes a native vector of NLEChromaChannel objects through java.util.List. Reads and writes are
 * forwarded to static NLEEditorJniJNI calls carrying the native handle and this wrapper. The
 * untyped List overrides cast to NLEChromaChannel, call typed public methods, and those call
 * private native helpers. release deletes the native vector only while owned is true, and finalize
 * calls release.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEChromaChannelSPtrConst extends AbstractList implements RandomAccess {
  public VecNLEChromaChannelSPtrConst() {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtrConst__SWIG_0(), true);
  }

  /**
   * Wraps a handle made elsewhere; passOwnership true makes release responsible for deleting it.
   */
  public VecNLEChromaChannelSPtrConst(long future, boolean passOwnership) {
    owned = passOwnership;
    nativeHandle = future;
  }

  private void removeRangeNative(int from, int to) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doRemoveRange(nativeHandle, this, from, to);
  }

  private int sizeNative() {
    int result = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doSize(nativeHandle, this);
    return result;
  }

  private void addNative(NLEChromaChannel x) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doAdd__SWIG_0(nativeHandle, this, NLEChromaChannel.getCPtr(x), x);
  }

  private NLEChromaChannel removeNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doRemove(nativeHandle, this, index);
    NLEChromaChannel result = (ret__future_ == 0) ? null : new NLEChromaChannel(ret__future_, true);
    return result;
  }

  private void insertNative(int index, NLEChromaChannel x) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doAdd__SWIG_1(nativeHandle, this, index, NLEChromaChannel.getCPtr(x), x);
  }

  private NLEChromaChannel getNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doGet(nativeHandle, this, index);
    // Zero from native code gives null. Otherwise a new wrapper with ownership true is built, so
    // even a read returns an owning element.
    NLEChromaChannel result = (ret__future_ == 0) ? null : new NLEChromaChannel(ret__future_, true);
    return result;
  }

  private NLEChromaChannel setNative(int index, NLEChromaChannel val) {
    long ret__future_ = NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_doSet(nativeHandle, this, index, NLEChromaChannel.getCPtr(val), val);
    NLEChromaChannel result = (ret__future_ == 0) ? null : new NLEChromaChannel(ret__future_, true);
    return result;
  }

  public NLEChromaChannel itemAt(int i) {
    return getNative(i);
  }

  public NLEChromaChannel setItemAt(int i, NLEChromaChannel x) {
    return setNative(i, x);
  }

  /**
   * Synchronized against the finalizer. Clearing owned before the delete and zeroing the handle
   * afterwards means a second call skips both steps.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecNLEChromaChannelSPtrConst(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public boolean appendItem(NLEChromaChannel x) {
    // Each append raises modCount by one, so two appends followed by removeItemAt(0) raise it by
    // 3.
    modCount++;
    addNative(x);
    return true;
  }

  @Override
  public void add(int i, Object x) {
    insertItemAt(i, (NLEChromaChannel)x);
  }

  @Override
  public boolean add(Object x) {
    // Throws ClassCastException for a non-NLEChromaChannel argument before native code runs;
    // otherwise returns true every time.
    return appendItem((NLEChromaChannel)x);
  }

  public NLEChromaChannel removeItemAt(int index) {
    modCount++;
    return removeNative(index);
  }

  public void insertItemAt(int i, NLEChromaChannel x) {
    modCount++;
    insertNative(i, x);
  }

  public void clear() { NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_clear(nativeHandle, this); }

  private transient long nativeHandle;

  @Override
  protected void finalize() {
    release();
  }

  public Object get(int i) {
    return itemAt(i);
  }
  public boolean isEmpty() {
     return NLEEditorJniJNI.VecNLEChromaChannelSPtrConst_isEmpty(nativeHandle, this);
   }
  public Object remove(int i) {
    return removeItemAt(i);
  }
  /**
   * Reached from AbstractList through subList(from, to).clear(). Under the List contract, from is
   * inclusive and to is exclusive.
   */
  protected void removeRange(int from, int to) {
    modCount++;
    removeRangeNative(from, to);
  }
  public Object set(int i, Object x) {
    return setItemAt(i, (NLEChromaChannel)x);
  }
  public int size() {
    return sizeNative();
  }

  /**
   * Release deletes the native vector only while this is true.
   */
  private transient boolean owned;
}
