/*
 * Java handle for a native logger whose Log method can be overridden from Java. The constructor
 * connects this object to the native side so that native callers reach a Java override.
 * swigReleaseOwnership and swigTakeOwnership move ownership in either direction by updating both
 * the Java flag and the native side.
 */
package com.bytedance.ilasdk.jni;

public class LoggerDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected LoggerDelegate(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LoggerDelegate obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LoggerDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public void Log(int level, String tag, String msg)
  {
    // Forwards the call to the native Log with the stored pointer.
    ILASDKDouyinJNI.LoggerDelegate_Log(swigCPtr, this, level, tag, msg);
  }

  public LoggerDelegate()
  {
    this(ILASDKDouyinJNI.new_LoggerDelegate(), true);
    // The connect call needs swigCPtr, so it has to come after the this(...) call that sets it.
    ILASDKDouyinJNI.LoggerDelegate_director_connect(this, swigCPtr, true, true);
  }

  protected void swigDirectorDisconnect()
  {
    // Clearing ownership first means the delete below only zeroes the pointer and leaves the
    // native object unfreed.
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership()
  {
    swigSetCMemOwn(false);
    // After this call, delete and finalize no longer free the native object.
    ILASDKDouyinJNI.LoggerDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership()
  {
    swigSetCMemOwn(true);
    // Makes this wrapper responsible again for freeing the native object in delete.
    ILASDKDouyinJNI.LoggerDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
