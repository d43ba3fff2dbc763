/*
 * Presents a native vector of watermark entities as a Java List. Each public list method forwards
 * to a private do* helper, which calls a static NLEMediaJniJNI function with the stored address
 * and this wrapper. Structural edits bump the inherited modCount before the native call, so
 * AbstractList iterators can detect them. The native vector is freed only through untoggleNative,
 * which finalize also calls, and only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEWatermarkEntity extends AbstractList<NLEWatermarkEntity> implements RandomAccess {
  /**
   * True while this wrapper must delete the native vector; it is cleared before the delete so the
   * free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  public VecNLEWatermarkEntity() {
    // The vector is created here, so this wrapper owns it and passes true.
    this(NLEMediaJniJNI.new_VecNLEWatermarkEntity__SWIG_0(), true);
  }
  
  protected VecNLEWatermarkEntity(long pointer, boolean ownsMemory) {
    this.swigCMemOwn = ownsMemory;
    this.swigCPtr = pointer;
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    modCount++;
    NLEMediaJniJNI.VecNLEWatermarkEntity_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
  
  private void doAdd(int index, NLEWatermarkEntity entity) {
    modCount++;
    // getCPtr gives 0 for a null entity, so a null element reaches the native side as address 0.
    NLEMediaJniJNI.VecNLEWatermarkEntity_doAdd__SWIG_1(this.swigCPtr, this, index, NLEWatermarkEntity.getCPtr(entity), entity);
  }
  
  private void doAdd(NLEWatermarkEntity entity) {
    modCount++;
    NLEMediaJniJNI.VecNLEWatermarkEntity_doAdd__SWIG_0(this.swigCPtr, this, NLEWatermarkEntity.getCPtr(entity), entity);
  }
  
  private int doSize() {
    return NLEMediaJniJNI.VecNLEWatermarkEntity_doSize(this.swigCPtr, this);
  }
  
  private NLEWatermarkEntity doGet(int index) {
    // Every call builds a new owning wrapper, so two gets of the same index return two separate
    // Java objects.
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doGet(this.swigCPtr, this, index), true);
  }
  
  private NLEWatermarkEntity doSet(int index, NLEWatermarkEntity entity) {
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doSet(this.swigCPtr, this, index, NLEWatermarkEntity.getCPtr(entity), entity), true);
  }
  
  private NLEWatermarkEntity doRemove(int index) {
    modCount++;
    return new NLEWatermarkEntity(NLEMediaJniJNI.VecNLEWatermarkEntity_doRemove(this.swigCPtr, this, index), true);
  }
  
  public void add(int index, NLEWatermarkEntity entity) {
    doAdd(index, entity);
  }
  
  public boolean add(NLEWatermarkEntity entity) {
    doAdd(entity);
    // Always true, because List.add must report that the list changed.
    return true;
  }
  
  public void clear() {
    NLEMediaJniJNI.VecNLEWatermarkEntity_clear(this.swigCPtr, this);
  }
  
  public NLEWatermarkEntity entryAt(int index) {
    return doGet(index);
  }
  
  protected void finalize() {
    // Lets the garbage collector release owned native memory that untoggleNative was never called
    // for.
    untoggleNative();
  }
  
  public NLEWatermarkEntity get(int index) {
    return doGet(index);
  }
  
  public boolean isEmpty() {
    return NLEMediaJniJNI.VecNLEWatermarkEntity_isEmpty(this.swigCPtr, this);
  }
  
  public NLEWatermarkEntity remove(int index) {
    return doRemove(index);
  }
  
  protected void removeRange(int fromIndex, int toIndex) {
    // Reached from subList(from, to).clear() through AbstractList; it drops the elements in
    // [fromIndex, toIndex).
    doRemoveRange(fromIndex, toIndex);
  }
  
  public NLEWatermarkEntity replaceAt(int index, NLEWatermarkEntity entity) {
    return doSet(index, entity);
  }
  
  public NLEWatermarkEntity set(int index, NLEWatermarkEntity entity) {
    return doSet(index, entity);
  }
  
  public int size() {
    return doSize();
  }
  
  // Frees the native vector if this wrapper owns it, then drops the pointer.
  public synchronized void untoggleNative() {
    // synchronized plus clearing the flag first means a second call, from another thread or from
    // finalize, skips the delete.
    if (this.swigCPtr != 0L && this.swigCMemOwn) {
      this.swigCMemOwn = false;
      NLEMediaJniJNI.delete_VecNLEWatermarkEntity(this.swigCPtr);
    } 
    // Zeroed even when not owning, so every later native call gets address 0.
    this.swigCPtr = 0L;
  }
}
