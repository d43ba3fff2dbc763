/*
 * Presents a native vector of NLEBeatTrackingInfo values as a java.util.List. Every read and write
 * goes to a static NLEMediaJniJNI call that receives the native handle and this wrapper. The
 * untyped List overrides cast their arguments and call the typed public methods, which call the
 * private native helpers. The owned flag decides whether release frees the native vector, and
 * finalize calls release.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEBeatTrackingInfo extends AbstractList implements RandomAccess {
  public VecNLEBeatTrackingInfo() {
    this(NLEMediaJniJNI.new_VecNLEBeatTrackingInfo__SWIG_0(), true);
  }

  protected VecNLEBeatTrackingInfo(long future, boolean passOwnership) {
    owned = passOwnership;
    nativeHandle = future;
  }

  private void removeRangeNative(int from, int to) {
    NLEMediaJniJNI.VecNLEBeatTrackingInfo_doRemoveRange(nativeHandle, this, from, to);
  }

  private int sizeNative() {
    int result = NLEMediaJniJNI.VecNLEBeatTrackingInfo_doSize(nativeHandle, this);
    return result;
  }

  private void addNative(NLEBeatTrackingInfo x) {
    NLEMediaJniJNI.VecNLEBeatTrackingInfo_doAdd__SWIG_0(nativeHandle, this, NLEBeatTrackingInfo.getCPtr(x), x);
  }

  private NLEBeatTrackingInfo removeNative(int index) {
    // Removed and set elements are wrapped with ownership true, whereas getNative passes false.
    NLEBeatTrackingInfo result = new NLEBeatTrackingInfo(NLEMediaJniJNI.VecNLEBeatTrackingInfo_doRemove(nativeHandle, this, index), true);
    return result;
  }

  private void insertNative(int index, NLEBeatTrackingInfo x) {
    NLEMediaJniJNI.VecNLEBeatTrackingInfo_doAdd__SWIG_1(nativeHandle, this, index, NLEBeatTrackingInfo.getCPtr(x), x);
  }

  // The returned element does not own its native memory.
  private NLEBeatTrackingInfo getNative(int index) {
    NLEBeatTrackingInfo result = new NLEBeatTrackingInfo(NLEMediaJniJNI.VecNLEBeatTrackingInfo_doGet(nativeHandle, this, index), false);
    return result;
  }

  private NLEBeatTrackingInfo setNative(int index, NLEBeatTrackingInfo val) {
    NLEBeatTrackingInfo result = new NLEBeatTrackingInfo(NLEMediaJniJNI.VecNLEBeatTrackingInfo_doSet(nativeHandle, this, index, NLEBeatTrackingInfo.getCPtr(val), val), true);
    return result;
  }

  public NLEBeatTrackingInfo itemAt(int i) {
    return getNative(i);
  }

  public NLEBeatTrackingInfo setItemAt(int i, NLEBeatTrackingInfo x) {
    return setNative(i, x);
  }

  /**
   * Synchronized because finalize calls it too. The first run clears owned before the delete and
   * then zeroes the handle, so a second call sees 0 and returns without deleting again.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        NLEMediaJniJNI.delete_VecNLEBeatTrackingInfo(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public boolean appendItem(NLEBeatTrackingInfo x) {
    // Incrementing modCount lets AbstractList iterators fail fast; for example, three appends
    // followed by removeRange(0, 2) raise it by 4.
    modCount++;
    addNative(x);
    return true;
  }

  @Override
  public void add(int i, Object x) {
    insertItemAt(i, (NLEBeatTrackingInfo)x);
  }

  @Override
  public boolean add(Object x) {
    // An argument that is not an NLEBeatTrackingInfo throws ClassCastException before any native
    // code runs; otherwise the result is always true.
    return appendItem((NLEBeatTrackingInfo)x);
  }

  public NLEBeatTrackingInfo removeItemAt(int index) {
    modCount++;
    return removeNative(index);
  }

  public void insertItemAt(int i, NLEBeatTrackingInfo x) {
    modCount++;
    insertNative(i, x);
  }

  public void clear() { NLEMediaJniJNI.VecNLEBeatTrackingInfo_clear(nativeHandle, this); }

  /**
   * Native vector address, or 0 after release. It is passed with this to each native call, so the
   * wrapper stays reachable during that call.
   */
  private transient long nativeHandle;

  @Override
  protected void finalize() {
    release();
  }

  public Object get(int i) {
    return itemAt(i);
  }
  public boolean isEmpty() {
     return NLEMediaJniJNI.VecNLEBeatTrackingInfo_isEmpty(nativeHandle, this);
   }
  public Object remove(int i) {
    return removeItemAt(i);
  }
  protected void removeRange(int from, int to) {
    modCount++;
    removeRangeNative(from, to);
  }
  public Object set(int i, Object x) {
    return setItemAt(i, (NLEBeatTrackingInfo)x);
  }
  /**
   * The size is asked of native code on every call rather than cached.
   */
  public int size() {
    return sizeNative();
  }

  protected transient boolean owned;
}
