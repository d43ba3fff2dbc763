/*
 * Wraps a native vector of NLEPoint elements as a java.util.List whose state lives entirely on the
 * native side, reached through the handle in nativePointer. Each public operation delegates,
 * directly or through a private helper, to one static NLEEditorJniJNI call that takes the handle
 * and this. AbstractList supplies iteration, search and subList on top of get and size, while add,
 * insert and remove bump modCount so those iterators detect structural changes. release deletes
 * the vector only when this wrapper owns it, and finalize calls release.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEPointSPtr extends AbstractList
  implements RandomAccess
{
  /**
   * Decides whether release deletes the native vector (true) or merely forgets it (false).
   */
  private transient boolean ownsNative;
  private transient long nativePointer;
  
  public VecNLEPointSPtr()
  {
    this(NLEEditorJniJNI.new_VecNLEPointSPtr__SWIG_0(), true);
  }
  
  /**
   * Takes a handle as it is, with no copy; ownsNative false leaves freeing to the vector's real
   * owner.
   */
  public VecNLEPointSPtr(long nativePointer, boolean ownsNative)
  {
    this.ownsNative = ownsNative;
    this.nativePointer = nativePointer;
  }
  
  private void removeRangeNative(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VecNLEPointSPtr_doRemoveRange(this.nativePointer, this, fromIndex, toIndex);
  }
  
  private int sizeNative()
  {
    return NLEEditorJniJNI.VecNLEPointSPtr_doSize(this.nativePointer, this);
  }
  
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
  
  /**
   * The cast rejects anything but NLEPoint with ClassCastException before any state changes.
   */
  public boolean add(Object element)
  {
    return addElement((NLEPoint)element);
  }
  
  private void appendNative(NLEPoint point)
  {
    NLEEditorJniJNI.VecNLEPointSPtr_doAdd__SWIG_0(this.nativePointer, this, NLEPoint.getCPtr(point), point);
  }
  
  public NLEPoint removeAt(int index)
  {
    this.modCount += 1;
    return removeNative(index);
  }
  
  private NLEPoint removeNative(int index)
  {
    // A zero handle from the native side comes back as null rather than as a wrapper around
    // address 0.
    long l = NLEEditorJniJNI.VecNLEPointSPtr_doRemove(this.nativePointer, this, index);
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
    NLEEditorJniJNI.VecNLEPointSPtr_doAdd__SWIG_1(this.nativePointer, this, index, NLEPoint.getCPtr(point), point);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VecNLEPointSPtr_clear(this.nativePointer, this);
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
  
  /**
   * A new NLEPoint wrapper is made on every read, so identity comparisons between two reads of one
   * index are false.
   */
  private NLEPoint getNative(int index)
  {
    long l = NLEEditorJniJNI.VecNLEPointSPtr_doGet(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLEPoint(l, true);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VecNLEPointSPtr_isEmpty(this.nativePointer, this);
  }
  
  public Object remove(int index)
  {
    return removeAt(index);
  }
  
  protected void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    removeRangeNative(fromIndex, toIndex);
  }
  
  /**
   * Synchronized so a nonzero handle is deleted at most once; a non-owning wrapper only zeroes its
   * handle and leaves the native vector alone.
   */
  public synchronized void release()
  {
    long l = this.nativePointer;
    if (l != 0L)
    {
      if (this.ownsNative)
      {
        this.ownsNative = false;
        NLEEditorJniJNI.delete_VecNLEPointSPtr(l);
      }
      this.nativePointer = 0L;
    }
  }
  
  public Object set(int index, Object element)
  {
    return setElement(index, (NLEPoint)element);
  }
  
  public NLEPoint setElement(int index, NLEPoint point)
  {
    return setNative(index, point);
  }
  
  private NLEPoint setNative(int index, NLEPoint point)
  {
    long l = NLEEditorJniJNI.VecNLEPointSPtr_doSet(this.nativePointer, this, index, NLEPoint.getCPtr(point), point);
    if (l == 0L) {
      return null;
    }
    return new NLEPoint(l, true);
  }
  
  /**
   * Queried from the native side each time with no cached count, so the result reflects changes
   * made through any wrapper sharing this handle.
   */
  public int size()
  {
    return sizeNative();
  }
}
