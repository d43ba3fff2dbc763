/*
 * Wraps a native rectangle with float x, y, width and height, each read and written through its
 * own JNI call on the shared pointer. The public constructor allocates and owns a new native
 * rectangle. The protected one wraps an existing pointer with the given ownership flag, and that
 * flag decides whether delete or finalize frees it.
 */
package com.bytedance.ilasdk.jni;

public class FaceRect {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FaceRect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceRect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives up ownership and returns the raw pointer, leaving this wrapper with pointer 0 so that
   * later accessors pass 0. It throws if the wrapper never owned the memory and returns 0 for
   * null.
   */
  protected static long swigRelease(FaceRect obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_FaceRect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(float value) {
    ILASDKDouyinJNI.FaceRect_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return ILASDKDouyinJNI.FaceRect_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    ILASDKDouyinJNI.FaceRect_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return ILASDKDouyinJNI.FaceRect_y_get(swigCPtr, this);
  }

  public void setWidth(float value) {
    ILASDKDouyinJNI.FaceRect_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return ILASDKDouyinJNI.FaceRect_width_get(swigCPtr, this);
  }

  public void setHeight(float value) {
    ILASDKDouyinJNI.FaceRect_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return ILASDKDouyinJNI.FaceRect_height_get(swigCPtr, this);
  }

  public FaceRect() {
    this(ILASDKDouyinJNI.new_FaceRect(), true);
  }

}
