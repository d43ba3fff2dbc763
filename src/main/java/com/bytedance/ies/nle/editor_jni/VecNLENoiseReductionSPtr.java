/*
 * Presents a native vector of NLENoiseReduction elements as a java.util.List. Only a raw handle is
 * kept in nativePointer, and size, get, set, add, insert, remove, range removal and clear are
 * forwarded to static NLEEditorJniJNI calls that receive the handle and this. Because the class
 * extends AbstractList and marks RandomAccess, the inherited iterator, indexOf and subList work
 * through get and size. The add, insert and remove paths bump modCount before the native call, so
 * inherited iterators fail fast after a structural change. release frees the native vector at most
 * once, and finalize calls it when the object is collected.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLENoiseReductionSPtr extends AbstractList
  implements RandomAccess
{
  /**
   * If true, release deletes the native vector; if false, release only drops the handle.
   */
  private transient boolean ownsNative;
  private transient long nativePointer;
  
  public VecNLENoiseReductionSPtr()
  {
    this(NLEEditorJniJNI.new_VecNLENoiseReductionSPtr__SWIG_0(), true);
  }
  
  /**
   * Wraps an existing handle as given; pass ownsNative false when something else will free the
   * vector.
   */
  public VecNLENoiseReductionSPtr(long nativePointer, boolean ownsNative)
  {
    this.ownsNative = ownsNative;
    this.nativePointer = nativePointer;
  }
  
  private void removeRangeNative(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VecNLENoiseReductionSPtr_doRemoveRange(this.nativePointer, this, fromIndex, toIndex);
  }
  
  private int sizeNative()
  {
    return NLEEditorJniJNI.VecNLENoiseReductionSPtr_doSize(this.nativePointer, this);
  }
  
  public boolean addElement(NLENoiseReduction reduction)
  {
    this.modCount += 1;
    appendNative(reduction);
    return true;
  }
  
  public void add(int index, Object element)
  {
    insertAt(index, (NLENoiseReduction)element);
  }
  
  /**
   * A non-NLENoiseReduction argument throws ClassCastException here, before modCount or the native
   * vector changes.
   */
  public boolean add(Object element)
  {
    return addElement((NLENoiseReduction)element);
  }
  
  private void appendNative(NLENoiseReduction reduction)
  {
    NLEEditorJniJNI.VecNLENoiseReductionSPtr_doAdd__SWIG_0(this.nativePointer, this, NLENoiseReduction.getCPtr(reduction), reduction);
  }
  
  public NLENoiseReduction removeAt(int index)
  {
    this.modCount += 1;
    return removeNative(index);
  }
  
  private NLENoiseReduction removeNative(int index)
  {
    long l = NLEEditorJniJNI.VecNLENoiseReductionSPtr_doRemove(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLENoiseReduction(l, true);
  }
  
  public void insertAt(int index, NLENoiseReduction reduction)
  {
    this.modCount += 1;
    insertNative(index, reduction);
  }
  
  private void insertNative(int index, NLENoiseReduction reduction)
  {
    NLEEditorJniJNI.VecNLENoiseReductionSPtr_doAdd__SWIG_1(this.nativePointer, this, index, NLENoiseReduction.getCPtr(reduction), reduction);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VecNLENoiseReductionSPtr_clear(this.nativePointer, this);
  }
  
  protected void finalize()
  {
    release();
  }
  
  public Object get(int index)
  {
    return getElement(index);
  }
  
  /**
   * Each call builds a new wrapper, so two reads of one index yield distinct objects that differ
   * under ==.
   */
  public NLENoiseReduction getElement(int index)
  {
    return getNative(index);
  }
  
  private NLENoiseReduction getNative(int index)
  {
    long l = NLEEditorJniJNI.VecNLENoiseReductionSPtr_doGet(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLENoiseReduction(l, true);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VecNLENoiseReductionSPtr_isEmpty(this.nativePointer, this);
  }
  
  public Object remove(int index)
  {
    return removeAt(index);
  }
  
  /**
   * AbstractList reaches this through subList(from, to).clear(); the range is half-open, so
   * removeRange(1, 3) on five elements drops indexes 1 and 2 and leaves three.
   */
  protected void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    removeRangeNative(fromIndex, toIndex);
  }
  
  /**
   * Synchronized, so two threads cannot both see a nonzero handle and delete it twice; the handle
   * is zeroed even when not owned, so later calls, including the one from finalize, do nothing.
   */
  public synchronized void release()
  {
    long l = this.nativePointer;
    if (l != 0L)
    {
      if (this.ownsNative)
      {
        this.ownsNative = false;
        NLEEditorJniJNI.delete_VecNLENoiseReductionSPtr(l);
      }
      this.nativePointer = 0L;
    }
  }
  
  public Object set(int index, Object element)
  {
    return setElement(index, (NLENoiseReduction)element);
  }
  
  public NLENoiseReduction setElement(int index, NLENoiseReduction reduction)
  {
    return setNative(index, reduction);
  }
  
  private NLENoiseReduction setNative(int index, NLENoiseReduction reduction)
  {
    long l = NLEEditorJniJNI.VecNLENoiseReductionSPtr_doSet(this.nativePointer, this, index, NLENoiseReduction.getCPtr(reduction), reduction);
    if (l == 0L) {
      return null;
    }
    return new NLENoiseReduction(l, true);
  }
  
  public int size()
  {
    return sizeNative();
  }
}
