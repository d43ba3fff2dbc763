/*
 * Wraps a native callback object through which native code asks for network work: text splitting,
 * in two request and response versions, and location parsing. Java subclasses supply the answers
 * once the constructor has connected the instance. Each request method passes the request's native
 * pointer and wraps the native response as an owned object, or returns null when the pointer is
 * zero. Ownership of the delegate itself follows swigCMemOwn, which the take and release methods
 * change.
 */
package com.bytedance.ilasdk.jni;

public class NetworkDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected NetworkDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NetworkDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_NetworkDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * The returned response owns its native memory, so delete or the finalizer frees it.
   */
  public SplitTextResponse requestSpiltText(SplitTextRequest req) {
    long cPtr = ILASDKDouyinJNI.NetworkDelegate_requestSpiltText(swigCPtr, this, SplitTextRequest.getCPtr(req), req);
    return (cPtr == 0) ? null : new SplitTextResponse(cPtr, true);
  }

  /**
   * Same flow as requestSpiltText, using the V2 request and response types.
   */
  public SplitTextResponseV2 requestSpiltTextV2(SplitTextRequestV2 req) {
    long cPtr = ILASDKDouyinJNI.NetworkDelegate_requestSpiltTextV2(swigCPtr, this, SplitTextRequestV2.getCPtr(req), req);
    return (cPtr == 0) ? null : new SplitTextResponseV2(cPtr, true);
  }

  /**
   * The returned LocationResponse owns its native object. A zero pointer gives null.
   */
  public LocationResponse RequestParseLocation(ParseLocationRequest req) {
    long cPtr = ILASDKDouyinJNI.NetworkDelegate_RequestParseLocation(swigCPtr, this, ParseLocationRequest.getCPtr(req), req);
    return (cPtr == 0) ? null : new LocationResponse(cPtr, true);
  }

  public NetworkDelegate() {
    this(ILASDKDouyinJNI.new_NetworkDelegate(), true);
    // This has to follow this(...) because connecting needs swigCPtr.
    ILASDKDouyinJNI.NetworkDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.NetworkDelegate_change_ownership(this, swigCPtr, true);
  }

  /**
   * Afterward delete leaves the native object alive, and the native side is told of the change in
   * the same call.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.NetworkDelegate_change_ownership(this, swigCPtr, false);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
