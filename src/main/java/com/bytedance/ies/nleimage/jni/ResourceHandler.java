/*
 * Director wrapper for a native resource handler: a subclass may override GetResourceObject, and
 * once the public constructor connects the director, native code can call back into that override.
 * The same flag that delete checks decides ownership of the native object, and
 * swigReleaseOwnership or swigTakeOwnership moves it.
 */
package com.bytedance.ies.nleimage.jni;

public class ResourceHandler {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ResourceHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ResourceHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_ResourceHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The Resource crosses both as its raw pointer (0 for null) and as the Java object.
   */
  public String GetResource(Resource resource) {
    return NLEImageSwigJNI.ResourceHandler_GetResource(swigCPtr, this, Resource.getCPtr(resource), resource);
  }

  /**
   * The exact-class test sends a plain ResourceHandler to the ordinary native call; an instance of
   * any subclass takes the explicit call instead.
   */
  public Object GetResourceObject(Resource resource) {
      // Subclasses reach the native base implementation through the explicit entry point
      if (getClass() == ResourceHandler.class) return NLEImageSwigJNI.ResourceHandler_GetResourceObject(swigCPtr, this, Resource.getCPtr(resource), resource); else return NLEImageSwigJNI.ResourceHandler_GetResourceObjectSwigExplicitResourceHandler(swigCPtr, this, Resource.getCPtr(resource), resource);
  }

  /**
   * The director connect must come after this(...), because it needs the swigCPtr that call sets.
   */
  public ResourceHandler() {
    this(NLEImageSwigJNI.new_ResourceHandler(), true);
    NLEImageSwigJNI.ResourceHandler_director_connect(this, swigCPtr, true, true);
  }

  /**
   * Ownership is dropped before delete, so the pointer is zeroed without freeing the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    NLEImageSwigJNI.ResourceHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    NLEImageSwigJNI.ResourceHandler_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
