/*
 * Adapts a native vector of NLEResourceNode elements to java.util.List, storing no elements in
 * Java and reaching the vector only through the handle in nativePointer. Each list method routes
 * to one static NLEEditorJniJNI function that is given that handle and this. With AbstractList as
 * the base and RandomAccess as a marker, inherited iteration, indexOf and subList depend on get
 * and size. Add, insert and remove bump modCount before the native call, which keeps inherited
 * iterators fail-fast. The native vector is freed through release, either called directly or
 * triggered by finalize, and only when ownsNative is set.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEResourceNodeSPtr extends AbstractList
  implements RandomAccess
{
  /**
   * True only for a wrapper responsible for deleting the native vector; release clears it before
   * deleting.
   */
  private transient boolean ownsNative;
  private transient long nativePointer;
  
  public VecNLEResourceNodeSPtr()
  {
    this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtr__SWIG_0(), true);
  }
  
  /**
   * Uses the given handle directly; a wrapper created with ownsNative false never deletes the
   * vector.
   */
  public VecNLEResourceNodeSPtr(long nativePointer, boolean ownsNative)
  {
    this.ownsNative = ownsNative;
    this.nativePointer = nativePointer;
  }
  
  private void removeRangeNative(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_doRemoveRange(this.nativePointer, this, fromIndex, toIndex);
  }
  
  private int sizeNative()
  {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtr_doSize(this.nativePointer, this);
  }
  
  public boolean addElement(NLEResourceNode node)
  {
    this.modCount += 1;
    appendNative(node);
    return true;
  }
  
  /**
   * Casts to NLEResourceNode, so a wrong element type fails with ClassCastException before
   * insertAt changes modCount.
   */
  public void add(int index, Object element)
  {
    insertAt(index, (NLEResourceNode)element);
  }
  
  public boolean add(Object element)
  {
    return addElement((NLEResourceNode)element);
  }
  
  private void appendNative(NLEResourceNode node)
  {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_doAdd__SWIG_0(this.nativePointer, this, NLEResourceNode.getCPtr(node), node);
  }
  
  public NLEResourceNode removeAt(int index)
  {
    this.modCount += 1;
    return removeNative(index);
  }
  
  private NLEResourceNode removeNative(int index)
  {
    // A zero handle yields null; any other value is wrapped in a new NLEResourceNode built with
    // true as its flag.
    long l = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doRemove(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLEResourceNode(l, true);
  }
  
  public void insertAt(int index, NLEResourceNode node)
  {
    this.modCount += 1;
    insertNative(index, node);
  }
  
  private void insertNative(int index, NLEResourceNode node)
  {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_doAdd__SWIG_1(this.nativePointer, this, index, NLEResourceNode.getCPtr(node), node);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VecNLEResourceNodeSPtr_clear(this.nativePointer, this);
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
   * Every call creates a new NLEResourceNode wrapper, so the same index read twice gives two
   * distinct objects.
   */
  public NLEResourceNode getElement(int index)
  {
    return getNative(index);
  }
  
  private NLEResourceNode getNative(int index)
  {
    long l = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doGet(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLEResourceNode(l, true);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtr_isEmpty(this.nativePointer, this);
  }
  
  public Object remove(int index)
  {
    return removeAt(index);
  }
  
  /**
   * subList(from, to).clear() in AbstractList ends up here; removeRange(1, 4) on five nodes
   * removes indexes 1 to 3 and leaves two.
   */
  protected void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    removeRangeNative(fromIndex, toIndex);
  }
  
  /**
   * Runs under the object lock and zeroes the handle in every case, so repeated calls, including
   * the one from finalize, are no-ops after the first.
   */
  public synchronized void release()
  {
    long l = this.nativePointer;
    if (l != 0L)
    {
      if (this.ownsNative)
      {
        this.ownsNative = false;
        NLEEditorJniJNI.delete_VecNLEResourceNodeSPtr(l);
      }
      this.nativePointer = 0L;
    }
  }
  
  public Object set(int index, Object element)
  {
    return setElement(index, (NLEResourceNode)element);
  }
  
  public NLEResourceNode setElement(int index, NLEResourceNode node)
  {
    return setNative(index, node);
  }
  
  private NLEResourceNode setNative(int index, NLEResourceNode node)
  {
    long l = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doSet(this.nativePointer, this, index, NLEResourceNode.getCPtr(node), node);
    if (l == 0L) {
      return null;
    }
    return new NLEResourceNode(l, true);
  }
  
  public int size()
  {
    return sizeNative();
  }
}
