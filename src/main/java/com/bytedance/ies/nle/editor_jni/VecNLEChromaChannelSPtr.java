/*
 * Presents a native vector of NLEChromaChannel objects as a java.util.List. Every operation ends
 * in a static NLEEditorJniJNI call given the native handle and this wrapper. Untyped List
 * overrides cast and hand off to typed public methods, which hand off to private native helpers.
 * The owned flag decides whether release deletes the native vector, and finalize calls release.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEChromaChannelSPtr extends AbstractList implements RandomAccess {
  public VecNLEChromaChannelSPtr() {
    this(NLEEditorJniJNI.new_VecNLEChromaChannelSPtr__SWIG_0(), true);
  }

  /**
   * With passOwnership true, release deletes the native vector; with false, it only forgets the
   * handle.
   */
  public VecNLEChromaChannelSPtr(long future, boolean passOwnership) {
    owned = passOwnership;
    nativeHandle = future;
  }

  private void removeRangeNative(int from, int to) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doRemoveRange(nativeHandle, this, from, to);
  }

  private int sizeNative() {
    int result = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doSize(nativeHandle, this);
    return result;
  }

  private void addNative(NLEChromaChannel x) {
    // The element is passed next to its pointer, which keeps it reachable for the length of the
    // native call.
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doAdd__SWIG_0(nativeHandle, this, NLEChromaChannel.getCPtr(x), x);
  }

  private NLEChromaChannel removeNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doRemove(nativeHandle, this, index);
    NLEChromaChannel result = (ret__future_ == 0) ? null : new NLEChromaChannel(ret__future_, true);
    return result;
  }

  private void insertNative(int index, NLEChromaChannel x) {
    NLEEditorJniJNI.VecNLEChromaChannelSPtr_doAdd__SWIG_1(nativeHandle, this, index, NLEChromaChannel.getCPtr(x), x);
  }

  private NLEChromaChannel getNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doGet(nativeHandle, this, index);
    // A zero native result becomes null; a nonzero one becomes a new owning wrapper.
    NLEChromaChannel result = (ret__future_ == 0) ? null : new NLEChromaChannel(ret__future_, true);
    return result;
  }

  private NLEChromaChannel setNative(int index, NLEChromaChannel val) {
    long ret__future_ = NLEEditorJniJNI.VecNLEChromaChannelSPtr_doSet(nativeHandle, this, index, NLEChromaChannel.getCPtr(val), val);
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
   * Synchronized because finalize may run it too. The first call clears owned before deleting and
   * zeroes the handle, so a repeat call finds 0 and does nothing.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecNLEChromaChannelSPtr(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public boolean appendItem(NLEChromaChannel x) {
    // Bumping modCount lets AbstractList iterators fail fast after this append.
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

  public void clear() { NLEEditorJniJNI.VecNLEChromaChannelSPtr_clear(nativeHandle, this); }

  private transient long nativeHandle;

  @Override
  protected void finalize() {
    release();
  }

  public Object get(int i) {
    return itemAt(i);
  }
  public boolean isEmpty() {
     return NLEEditorJniJNI.VecNLEChromaChannelSPtr_isEmpty(nativeHandle, this);
   }
  public Object remove(int i) {
    return removeItemAt(i);
  }
  /**
   * Used by AbstractList for subList(from, to).clear(); from is inclusive and to is exclusive, per
   * the List contract.
   */
  protected void removeRange(int from, int to) {
    modCount++;
    removeRangeNative(from, to);
  }
  public Object set(int i, Object x) {
    return setItemAt(i, (NLEChromaChannel)x);
  }
  /**
   * Always read from native code, never cached.
   */
  public int size() {
    return sizeNative();
  }

  private transient boolean owned;
}
