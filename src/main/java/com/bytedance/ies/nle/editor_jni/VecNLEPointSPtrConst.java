/*
 * Gives java.util.List access to a native vector of NLEPoint elements through the Const functions
 * of NLEEditorJniJNI, passing the raw handle in nativePointer and this on each call. get and size
 * drive the inherited AbstractList behaviour, including iteration, indexOf and subList, and
 * RandomAccess signals that indexing costs no more than iterating. Adds, inserts and removes
 * increment modCount before reaching the native side, so open iterators fail fast. Ownership of
 * the native memory is tracked by ownsNative and given up through release, which finalize also
 * calls.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEPointSPtrConst extends AbstractList
  implements RandomAccess
{
  private transient boolean ownsNative;
  /**
   * Zero after release; the class never allocates a replacement for a released vector.
   */
  private transient long nativePointer;
  
  public VecNLEPointSPtrConst()
  {
    // Starts with a freshly allocated empty native vector owned by this wrapper.
    this(NLEEditorJniJNI.new_VecNLEPointSPtrConst__SWIG_0(), true);
  }
  
  public VecNLEPointSPtrConst(long nativePointer, boolean ownsNative)
  {
    this.ownsNative = ownsNative;
    this.nativePointer = nativePointer;
  }
  
  private void removeRangeNative(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VecNLEPointSPtrConst_doRemoveRange(this.nativePointer, this, fromIndex, toIndex);
  }
  
  private int sizeNative()
  {
    return NLEEditorJniJNI.VecNLEPointSPtrConst_doSize(this.nativePointer, this);
  }
  
  /**
   * Bumps modCount before appending and always reports true, as the List contract requires.
   */
  public boolean addElement(NLEPoint point)
  {
    this.modCount += 1;
    appendNative(point);
    return true;
  }
  
  public void add(int index, Object element)
  {
    insertAt(index, (NLEPoint)element);
  }
  
  public boolean add(Object element)
  {
    return addElement((NLEPoint)element);
  }
  
  private void appendNative(NLEPoint point)
  {
    NLEEditorJniJNI.VecNLEPointSPtrConst_doAdd__SWIG_0(this.nativePointer, this, NLEPoint.getCPtr(point), point);
  }
  
  public NLEPoint removeAt(int index)
  {
    this.modCount += 1;
    return removeNative(index);
  }
  
  private NLEPoint removeNative(int index)
  {
    // Null stands for a zero handle; otherwise a new NLEPoint is built with true as its flag.
    long l = NLEEditorJniJNI.VecNLEPointSPtrConst_doRemove(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLEPoint(l, true);
  }
  
  public void insertAt(int index, NLEPoint point)
  {
    this.modCount += 1;
    insertNative(index, point);
  }
  
  private void insertNative(int index, NLEPoint point)
  {
    NLEEditorJniJNI.VecNLEPointSPtrConst_doAdd__SWIG_1(this.nativePointer, this, index, NLEPoint.getCPtr(point), point);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VecNLEPointSPtrConst_clear(this.nativePointer, this);
  }
  
  protected void finalize()
  {
    release();
  }
  
  public Object get(int index)
  {
    return getElement(index);
  }
  
  public NLEPoint getElement(int index)
  {
    return getNative(index);
  }
  
  private NLEPoint getNative(int index)
  {
    long l = NLEEditorJniJNI.VecNLEPointSPtrConst_doGet(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLEPoint(l, true);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VecNLEPointSPtrConst_isEmpty(this.nativePointer, this);
  }
  
  public Object remove(int index)
  {
    return removeAt(index);
  }
  
  /**
   * Half-open range: removeRange(0, 2) on three points removes indexes 0 and 1 and leaves one.
   */
  protected void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    removeRangeNative(fromIndex, toIndex);
  }
  
  /**
   * The local copy, the check and the zeroing run under the object lock, so concurrent calls
   * cannot delete the same native vector twice.
   */
  public synchronized void release()
  {
    long l = this.nativePointer;
    if (l != 0L)
    {
      if (this.ownsNative)
      {
        this.ownsNative = false;
        NLEEditorJniJNI.delete_VecNLEPointSPtrConst(l);
      }
      this.nativePointer = 0L;
    }
  }
  
  public Object set(int index, Object element)
  {
    return setElement(index, (NLEPoint)element);
  }
  
  /**
   * Does not touch modCount, because replacing an element leaves the list's size and structure
   * unchanged.
   */
  public NLEPoint setElement(int index, NLEPoint point)
  {
    return setNative(index, point);
  }
  
  private NLEPoint setNative(int index, NLEPoint point)
  {
    long l = NLEEditorJniJNI.VecNLEPointSPtrConst_doSet(this.nativePointer, this, index, NLEPoint.getCPtr(point), point);
    if (l == 0L) {
      return null;
    }
    return new NLEPoint(l, true);
  }
  
  public int size()
  {
    return sizeNative();
  }
}
