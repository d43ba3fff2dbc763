/*
 * Exposes a native vector of NLENoiseReduction elements, reached through the Const entry points of
 * NLEEditorJniJNI, as a java.util.List. Every read and write passes the raw handle in
 * nativePointer together with this to one static call. Inherited AbstractList methods such as
 * iterator and indexOf run on top of get and size, and RandomAccess lets callers index directly.
 * Structural changes bump modCount first, so an iterator already in use throws
 * ConcurrentModificationException on its next step. The native memory is freed by release, either
 * explicitly or through finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLENoiseReductionSPtrConst extends AbstractList
  implements RandomAccess
{
  private transient boolean ownsNative;
  /**
   * Native vector handle; 0 once release has run, after which it is still passed unchanged to
   * every forwarding call.
   */
  private transient long nativePointer;
  
  public VecNLENoiseReductionSPtrConst()
  {
    // Allocates a new empty native vector that this wrapper owns and will delete on release.
    this(NLEEditorJniJNI.new_VecNLENoiseReductionSPtrConst__SWIG_0(), true);
  }
  
  public VecNLENoiseReductionSPtrConst(long nativePointer, boolean ownsNative)
  {
    this.ownsNative = ownsNative;
    this.nativePointer = nativePointer;
  }
  
  private void removeRangeNative(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_doRemoveRange(this.nativePointer, this, fromIndex, toIndex);
  }
  
  private int sizeNative()
  {
    return NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_doSize(this.nativePointer, this);
  }
  
  /**
   * Returns true unconditionally, as List.add requires whenever an element is appended.
   */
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
  
  public boolean add(Object element)
  {
    return addElement((NLENoiseReduction)element);
  }
  
  private void appendNative(NLENoiseReduction reduction)
  {
    NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_doAdd__SWIG_0(this.nativePointer, this, NLENoiseReduction.getCPtr(reduction), reduction);
  }
  
  public NLENoiseReduction removeAt(int index)
  {
    this.modCount += 1;
    return removeNative(index);
  }
  
  private NLENoiseReduction removeNative(int index)
  {
    // A zero result becomes null; any other handle is wrapped in a new NLENoiseReduction built
    // with true as its flag.
    long l = NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_doRemove(this.nativePointer, this, index);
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
    NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_doAdd__SWIG_1(this.nativePointer, this, index, NLENoiseReduction.getCPtr(reduction), reduction);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_clear(this.nativePointer, this);
  }
  
  protected void finalize()
  {
    release();
  }
  
  public Object get(int index)
  {
    return getElement(index);
  }
  
  public NLENoiseReduction getElement(int index)
  {
    return getNative(index);
  }
  
  private NLENoiseReduction getNative(int index)
  {
    long l = NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_doGet(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLENoiseReduction(l, true);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_isEmpty(this.nativePointer, this);
  }
  
  public Object remove(int index)
  {
    return removeAt(index);
  }
  
  /**
   * The range is half-open: removeRange(2, 4) on six elements removes indexes 2 and 3 and leaves
   * four.
   */
  protected void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    removeRangeNative(fromIndex, toIndex);
  }
  
  /**
   * ownsNative is cleared before the native delete and the handle is zeroed afterwards, so a
   * second call, from another thread or from finalize, finds 0 and returns at once.
   */
  public synchronized void release()
  {
    long l = this.nativePointer;
    if (l != 0L)
    {
      if (this.ownsNative)
      {
        this.ownsNative = false;
        NLEEditorJniJNI.delete_VecNLENoiseReductionSPtrConst(l);
      }
      this.nativePointer = 0L;
    }
  }
  
  public Object set(int index, Object element)
  {
    return setElement(index, (NLENoiseReduction)element);
  }
  
  /**
   * Replacing an element is not structural under the List contract, so modCount is left unchanged
   * here, unlike in add and remove.
   */
  public NLENoiseReduction setElement(int index, NLENoiseReduction reduction)
  {
    return setNative(index, reduction);
  }
  
  private NLENoiseReduction setNative(int index, NLENoiseReduction reduction)
  {
    long l = NLEEditorJniJNI.VecNLENoiseReductionSPtrConst_doSet(this.nativePointer, this, index, NLENoiseReduction.getCPtr(reduction), reduction);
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
