/*
 * Exposes a native vector of numbers as a List of Long. Values cross the boundary as primitive
 * long and are boxed with Long.valueOf on the way out. Each method goes through a private do*
 * helper to NLETemplateJNI with the stored address. Adds and removes bump modCount.
 * untoggleNative, also run by finalize, deletes the vector only when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecUInt32 extends AbstractList<Long> implements RandomAccess {
  private transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  public VecUInt32() {
    // The vector is created here, so this wrapper owns it.
    this(NLETemplateJNI.new_VecUInt32__SWIG_0(), true);
  }
  
  public VecUInt32(long pointer, boolean ownsMemory) {
    // ownsMemory false lets the wrapper view a vector it must never delete.
    this.swigCMemOwn = ownsMemory;
    this.swigCPtr = pointer;
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    modCount++;
    NLETemplateJNI.VecUInt32_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
  
  private void doAdd(int index, long value) {
    modCount++;
    NLETemplateJNI.VecUInt32_doAdd__SWIG_1(this.swigCPtr, this, index, value);
  }
  
  private void doAdd(long value) {
    modCount++;
    NLETemplateJNI.VecUInt32_doAdd__SWIG_0(this.swigCPtr, this, value);
  }
  
  private int doSize() {
    return NLETemplateJNI.VecUInt32_doSize(this.swigCPtr, this);
  }
  
  private long doGet(int index) {
    return NLETemplateJNI.VecUInt32_doGet(this.swigCPtr, this, index);
  }
  
  private long doSet(int index, long value) {
    return NLETemplateJNI.VecUInt32_doSet(this.swigCPtr, this, index, value);
  }
  
  private long doRemove(int index) {
    modCount++;
    return NLETemplateJNI.VecUInt32_doRemove(this.swigCPtr, this, index);
  }
  
  public void add(int index, Long value) {
    // value.longValue() throws NullPointerException for a null element before any native call.
    doAdd(index, value.longValue());
  }
  
  public boolean add(Long value) {
    doAdd(value.longValue());
    return true;
  }
  
  public void clear() {
    NLETemplateJNI.VecUInt32_clear(this.swigCPtr, this);
  }
  
  public Long entryAt(int index) {
    // Boxes the native long, so a stored 7 comes back as Long.valueOf(7).
    return Long.valueOf(doGet(index));
  }
  
  protected void finalize() {
    // Frees an owned native vector when the wrapper is collected.
    untoggleNative();
  }
  
  public Long get(int index) {
    return Long.valueOf(doGet(index));
  }
  
  public boolean isEmpty() {
    return NLETemplateJNI.VecUInt32_isEmpty(this.swigCPtr, this);
  }
  
  public Long remove(int index) {
    return Long.valueOf(doRemove(index));
  }
  
  protected void removeRange(int fromIndex, int toIndex) {
    // Reached via subList(from, to).clear(), which removes [fromIndex, toIndex).
    doRemoveRange(fromIndex, toIndex);
  }
  
  public Long replaceAt(int index, Long value) {
    return Long.valueOf(doSet(index, value.longValue()));
  }
  
  public Long set(int index, Long value) {
    // Unboxes the new value, which must not be null, and boxes the old value that is returned.
    return Long.valueOf(doSet(index, value.longValue()));
  }
  
  public int size() {
    return doSize();
  }
  
  // Frees the native vector if this wrapper owns it, then drops the pointer.
  public synchronized void untoggleNative() {
    // Ownership is cleared first, so a second call only zeroes the pointer.
    if (this.swigCPtr != 0L && this.swigCMemOwn) {
      this.swigCMemOwn = false;
      NLETemplateJNI.delete_VecUInt32(this.swigCPtr);
    } 
    this.swigCPtr = 0L;
  }
}
