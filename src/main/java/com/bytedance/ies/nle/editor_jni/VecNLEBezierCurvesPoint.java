/*
 * Exposes a native vector of NLEBezierCurvesPoint as a java.util.List whose reads and writes go to
 * static NLEEditorJniJNI calls carrying the native handle and this wrapper. Untyped List methods
 * cast and delegate to typed public methods, which delegate to private native helpers. Whether
 * release deletes the native vector depends on the owned flag, and finalize calls release.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEBezierCurvesPoint extends AbstractList implements RandomAccess {
  public VecNLEBezierCurvesPoint() {
    this(NLEEditorJniJNI.new_VecNLEBezierCurvesPoint__SWIG_0(), true);
  }

  /**
   * With passOwnership true, release deletes the native vector; with false, it only drops the
   * handle.
   */
  public VecNLEBezierCurvesPoint(long future, boolean passOwnership) {
    owned = passOwnership;
    nativeHandle = future;
  }

  private void removeRangeNative(int from, int to) {
    NLEEditorJniJNI.VecNLEBezierCurvesPoint_doRemoveRange(nativeHandle, this, from, to);
  }

  private int sizeNative() {
    int result = NLEEditorJniJNI.VecNLEBezierCurvesPoint_doSize(nativeHandle, this);
    return result;
  }

  private void addNative(NLEBezierCurvesPoint x) {
    NLEEditorJniJNI.VecNLEBezierCurvesPoint_doAdd__SWIG_0(nativeHandle, this, NLEBezierCurvesPoint.getCPtr(x), x);
  }

  private NLEBezierCurvesPoint removeNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLEBezierCurvesPoint_doRemove(nativeHandle, this, index);
    NLEBezierCurvesPoint result = (ret__future_ == 0) ? null : new NLEBezierCurvesPoint(ret__future_, true);
    return result;
  }

  private void insertNative(int index, NLEBezierCurvesPoint x) {
    NLEEditorJniJNI.VecNLEBezierCurvesPoint_doAdd__SWIG_1(nativeHandle, this, index, NLEBezierCurvesPoint.getCPtr(x), x);
  }

  private NLEBezierCurvesPoint getNative(int index) {
    long ret__future_ = NLEEditorJniJNI.VecNLEBezierCurvesPoint_doGet(nativeHandle, this, index);
    // A zero native result yields null. Any other result is wrapped with ownership true, so even a
    // plain read returns an owning element.
    NLEBezierCurvesPoint result = (ret__future_ == 0) ? null : new NLEBezierCurvesPoint(ret__future_, true);
    return result;
  }

  private NLEBezierCurvesPoint setNative(int index, NLEBezierCurvesPoint val) {
    long ret__future_ = NLEEditorJniJNI.VecNLEBezierCurvesPoint_doSet(nativeHandle, this, index, NLEBezierCurvesPoint.getCPtr(val), val);
    NLEBezierCurvesPoint result = (ret__future_ == 0) ? null : new NLEBezierCurvesPoint(ret__future_, true);
    return result;
  }

  public NLEBezierCurvesPoint itemAt(int i) {
    return getNative(i);
  }

  public NLEBezierCurvesPoint setItemAt(int i, NLEBezierCurvesPoint x) {
    return setNative(i, x);
  }

  /**
   * Synchronized against the finalizer. owned is cleared before the delete and the handle is
   * zeroed afterwards, so a second call sees 0 and skips the delete.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        NLEEditorJniJNI.delete_VecNLEBezierCurvesPoint(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public boolean appendItem(NLEBezierCurvesPoint x) {
    // modCount is bumped so AbstractList iterators fail fast; for example, appending twice and
    // then removing index 0 adds 3 to it.
    modCount++;
    addNative(x);
    return true;
  }

  @Override
  public void add(int i, Object x) {
    insertItemAt(i, (NLEBezierCurvesPoint)x);
  }

  @Override
  public boolean add(Object x) {
    // The cast throws ClassCastException for a foreign type before native code runs; otherwise
    // true is returned every time.
    return appendItem((NLEBezierCurvesPoint)x);
  }

  public NLEBezierCurvesPoint removeItemAt(int index) {
    modCount++;
    return removeNative(index);
  }

  public void insertItemAt(int i, NLEBezierCurvesPoint x) {
    modCount++;
    insertNative(i, x);
  }

  public void clear() { NLEEditorJniJNI.VecNLEBezierCurvesPoint_clear(nativeHandle, this); }

  private transient long nativeHandle;

  @Override
  protected void finalize() {
    release();
  }

  public Object get(int i) {
    return itemAt(i);
  }
  public boolean isEmpty() {
     return NLEEditorJniJNI.VecNLEBezierCurvesPoint_isEmpty(nativeHandle, this);
   }
  public Object remove(int i) {
    return removeItemAt(i);
  }
  protected void removeRange(int from, int to) {
    modCount++;
    removeRangeNative(from, to);
  }
  public Object set(int i, Object x) {
    return setItemAt(i, (NLEBezierCurvesPoint)x);
  }
  public int size() {
    return sizeNative();
  }

  /**
   * Only when this is true does release delete the native vector.
   */
  private transient boolean owned;
}
