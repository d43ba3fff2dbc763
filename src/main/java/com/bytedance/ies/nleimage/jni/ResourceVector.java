/*
 * List view over a native vector of resources. Each List operation forwards to a private do-method
 * that calls the native vector, and Resource elements cross as raw pointers. Add, insert, remove
 * and removeRange bump modCount so that AbstractList iterators fail fast; set leaves modCount
 * alone. Elements read with get come back as non-owning wrappers, while removed or replaced
 * elements come back as owning ones.
 */
package com.bytedance.ies.nleimage.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ResourceVector extends AbstractList implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ResourceVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_ResourceVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ResourceVector() {
    this(NLEImageSwigJNI.new_ResourceVector__SWIG_0(), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEImageSwigJNI.ResourceVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return NLEImageSwigJNI.ResourceVector_doSize(swigCPtr, this);
  }

  private void doAddLast(Resource object) {
    NLEImageSwigJNI.ResourceVector_doAdd__SWIG_0(swigCPtr, this, Resource.getCPtr(object), object);
  }

  /**
   * The returned wrapper owns its native object, so deleting or finalizing it frees that object.
   */
  private Resource doRemove(int index) {
    return new Resource(NLEImageSwigJNI.ResourceVector_doRemove(swigCPtr, this, index), true);
  }

  private void doInsert(int index, Resource object) {
    NLEImageSwigJNI.ResourceVector_doAdd__SWIG_1(swigCPtr, this, index, Resource.getCPtr(object), object);
  }

  /**
   * Ownership is false, so deleting or finalizing the returned wrapper never frees the native
   * object it points to.
   */
  private Resource doGet(int index) {
    return new Resource(NLEImageSwigJNI.ResourceVector_doGet(swigCPtr, this, index), false);
  }

  /**
   * Wraps the pointer returned by the native set with ownership, the same way doRemove does.
   */
  private Resource doSet(int index, Resource object) {
    return new Resource(NLEImageSwigJNI.ResourceVector_doSet(swigCPtr, this, index, Resource.getCPtr(object), object), true);
  }

  /**
   * Always returns true, as Collection.add requires when an element is added.
   */
  public boolean addResource(Resource x) {
    modCount++;
    doAddLast(x);
    return true;
  }

  /**
   * The cast makes a non-Resource argument throw ClassCastException before any native call runs.
   */
  public void add(int index, Object x) {
    insertResource(index, (Resource)x);
  }

  public boolean add(Object x) {
    return addResource((Resource)x);
  }

  public Resource getResource(int index) {
    return doGet(index);
  }

  /**
   * Replacing an element is not a structural change, so modCount is not touched.
   */
  public Resource setResource(int index, Resource x) {
    return doSet(index, x);
  }

  public Resource removeResource(int index) {
    modCount++;
    return doRemove(index);
  }

  public void insertResource(int index, Resource x) {
    modCount++;
    doInsert(index, x);
  }

  /**
   * Clears the native vector in one call instead of using the removeRange-based default of
   * AbstractList.
   */
  public void clear() {
    NLEImageSwigJNI.ResourceVector_clear(swigCPtr, this);
  }

  public Object get(int index) {
    return getResource(index);
  }

  public boolean isEmpty() {
    return NLEImageSwigJNI.ResourceVector_isEmpty(swigCPtr, this);
  }

  public Object remove(int index) {
    return removeResource(index);
  }

  /**
   * AbstractList reaches this through subList(...).clear(), so that bulk removal also goes to the
   * native vector in one call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public Object set(int index, Object x) {
    return setResource(index, (Resource)x);
  }

  /**
   * Each call reads the size from the native vector; the Java side caches nothing.
   */
  public int size() {
    return doSize();
  }

}
