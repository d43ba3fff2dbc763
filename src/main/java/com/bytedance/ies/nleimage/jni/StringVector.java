/*
 * List view over a native vector of strings. Each List method forwards to a private do-method that
 * calls the native side, and values cross as Java Strings, so no element wrapper or ownership flag
 * is involved. Add, insert, remove and removeRange bump modCount for fail-fast iterators, set does
 * not, and get, set and remove return the String that the native call hands back.
 */
package com.bytedance.ies.nleimage.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class StringVector extends AbstractList implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native vector only when it is owned, then zeroes the pointer, so repeat calls and
   * the finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector() {
    this(NLEImageSwigJNI.new_StringVector__SWIG_0(), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEImageSwigJNI.StringVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEImageSwigJNI.StringVector_doSize(swigCPtr, this);
  }

  private void doAddLast(String object) {
    NLEImageSwigJNI.StringVector_doAdd__SWIG_0(swigCPtr, this, object);
  }

  private String doRemove(int index) {
    return NLEImageSwigJNI.StringVector_doRemove(swigCPtr, this, index);
  }

  private void doInsert(int index, String object) {
    NLEImageSwigJNI.StringVector_doAdd__SWIG_1(swigCPtr, this, index, object);
  }

  private String doGet(int index) {
    return NLEImageSwigJNI.StringVector_doGet(swigCPtr, this, index);
  }

  private String doSet(int index, String object) {
    return NLEImageSwigJNI.StringVector_doSet(swigCPtr, this, index, object);
  }

  /**
   * Always returns true, as Collection.add requires when an element is added.
   */
  public boolean addString(String x) {
    modCount++;
    doAddLast(x);
    return true;
  }

  /**
   * The cast makes a non-String argument throw ClassCastException before it reaches native code; a
   * null still passes the cast.
   */
  public void add(int index, Object x) {
    insertString(index, (String)x);
  }

  public boolean add(Object x) {
    return addString((String)x);
  }

  public String getString(int index) {
    return doGet(index);
  }

  /**
   * Not a structural change, so modCount stays the same and open iterators keep working.
   */
  public String setString(int index, String x) {
    return doSet(index, x);
  }

  public String removeString(int index) {
    modCount++;
    return doRemove(index);
  }

  public void insertString(int index, String x) {
    modCount++;
    doInsert(index, x);
  }

  /**
   * One native call replaces the element-by-element default of AbstractList.
   */
  public void clear() {
    NLEImageSwigJNI.StringVector_clear(swigCPtr, this);
  }

  public Object get(int index) {
    return getString(index);
  }

  /**
   * Asks the native vector directly instead of comparing size() with zero.
   */
  public boolean isEmpty() {
    return NLEImageSwigJNI.StringVector_isEmpty(swigCPtr, this);
  }

  public Object remove(int index) {
    return removeString(index);
  }

  /**
   * AbstractList reaches this through subList(...).clear(); the whole range is removed natively in
   * one call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public Object set(int index, Object x) {
    return setString(index, (String)x);
  }

  public int size() {
    return doSize();
  }

}
