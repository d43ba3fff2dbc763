/*
 * Provides a java.util.List over a native vector of NLEResourceNode elements, using the Const
 * functions of NLEEditorJniJNI and the raw handle kept in nativePointer. Every operation sends
 * that handle and this to a single static native call, so the list's contents and size exist only
 * on the native side. AbstractList builds iteration, indexOf and subList on get and size, and
 * RandomAccess marks indexed access as cheap. Add, insert and remove bump modCount before
 * delegating, so inherited iterators fail fast. release frees the vector once when ownsNative is
 * set, and finalize invokes it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEResourceNodeSPtrConst extends AbstractList
  implements RandomAccess
{
  /**
   * When false, release leaves the native vector in place and only drops the handle.
   */
  private transient boolean ownsNative;
  private transient long nativePointer;
  
  public VecNLEResourceNodeSPtrConst()
  {
    // Allocates an empty native vector and marks this wrapper as its owner.
    this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtrConst__SWIG_0(), true);
  }
  
  public VecNLEResourceNodeSPtrConst(long nativePointer, boolean ownsNative)
  {
    this.ownsNative = ownsNative;
    this.nativePointer = nativePointer;
  }
  
  private void removeRangeNative(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doRemoveRange(this.nativePointer, this, fromIndex, toIndex);
  }
  
  private int sizeNative()
  {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doSize(this.nativePointer, this);
  }
  
  /**
   * Increments modCount before the native append and always returns true.
   */
  public boolean addElement(NLEResourceNode node)
  {
    this.modCount += 1;
    appendNative(node);
    return true;
  }
  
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
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doAdd__SWIG_0(this.nativePointer, this, NLEResourceNode.getCPtr(node), node);
  }
  
  public NLEResourceNode removeAt(int index)
  {
    this.modCount += 1;
    return removeNative(index);
  }
  
  private NLEResourceNode removeNative(int index)
  {
    // Maps a zero handle to null and otherwise returns a new NLEResourceNode built with true as
    // its flag.
    long l = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doRemove(this.nativePointer, this, index);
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
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doAdd__SWIG_1(this.nativePointer, this, index, NLEResourceNode.getCPtr(node), node);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_clear(this.nativePointer, this);
  }
  
  protected void finalize()
  {
    release();
  }
  
  public Object get(int index)
  {
    return getElement(index);
  }
  
  public NLEResourceNode getElement(int index)
  {
    return getNative(index);
  }
  
  private NLEResourceNode getNative(int index)
  {
    long l = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doGet(this.nativePointer, this, index);
    if (l == 0L) {
      return null;
    }
    return new NLEResourceNode(l, true);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_isEmpty(this.nativePointer, this);
  }
  
  public Object remove(int index)
  {
    return removeAt(index);
  }
  
  /**
   * AbstractList uses this for subList(from, to).clear(); the range excludes toIndex, so
   * removeRange(0, 1) removes only index 0.
   */
  protected void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    removeRangeNative(fromIndex, toIndex);
  }
  
  /**
   * Reads, tests and clears the handle under the object lock, so the native delete can run at most
   * once per wrapper.
   */
  public synchronized void release()
  {
    long l = this.nativePointer;
    if (l != 0L)
    {
      if (this.ownsNative)
      {
        this.ownsNative = false;
        NLEEditorJniJNI.delete_VecNLEResourceNodeSPtrConst(l);
      }
      this.nativePointer = 0L;
    }
  }
  
  public Object set(int index, Object element)
  {
    return setElement(index, (NLEResourceNode)element);
  }
  
  /**
   * Leaves modCount as it is, since swapping one element does not change the list's structure.
   */
  public NLEResourceNode setElement(int index, NLEResourceNode node)
  {
    return setNative(index, node);
  }
  
  private NLEResourceNode setNative(int index, NLEResourceNode node)
  {
    long l = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doSet(this.nativePointer, this, index, NLEResourceNode.getCPtr(node), node);
    if (l == 0L) {
      return null;
    }
    return new NLEResourceNode(l, true);
  }
  
  /**
   * Each call asks the native side afresh and caches nothing in Java.
   */
  public int size()
  {
    return sizeNative();
  }
}
