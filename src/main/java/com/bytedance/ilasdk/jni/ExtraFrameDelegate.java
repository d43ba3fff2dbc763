/*
 * Base class whose ExtraFrame method turns a frame value into a native vector of longs, with a
 * director link that lets native code call a Java subclass's override. The public constructor
 * allocates the native object and connects the director. ExtraFrame picks the native entry point
 * by the runtime class. The ownership methods move the duty to free the native object between this
 * wrapper and the native side.
 */
package com.bytedance.ilasdk.jni;

public class ExtraFrameDelegate {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ExtraFrameDelegate() {
        this(ILASDKDouyinJNI.new_ExtraFrameDelegate(), true);
        // Runs after the pointer is stored, passing both flags true, so native calls can reach
        // this Java object and its overrides.
        ILASDKDouyinJNI.ExtraFrameDelegate_director_connect(this, this.swigCPtr, true, true);
    }

    protected ExtraFrameDelegate(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(ExtraFrameDelegate extraFrameDelegate) {
        return extraFrameDelegate == null ? 0 : extraFrameDelegate.swigCPtr;
    }

    /**
     * An exact ExtraFrameDelegate uses the normal entry. A subclass uses the explicit entry, so
     * super.ExtraFrame reaches the base implementation instead of dispatching back into the
     * override. The returned LongVector owns its native result.
     */
    public LongVector ExtraFrame(long frame) {
        return new LongVector(
                getClass() == ExtraFrameDelegate.class
                        ? ILASDKDouyinJNI.ExtraFrameDelegate_ExtraFrame(this.swigCPtr, this, frame)
                        : ILASDKDouyinJNI.ExtraFrameDelegate_ExtraFrameSwigExplicitExtraFrameDelegate(
                                this.swigCPtr, this, frame),
                true);
    }

    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ILASDKDouyinJNI.delete_ExtraFrameDelegate(ptr);
            }
            this.swigCPtr = 0;
        }
    }

    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared first, so delete only zeroes the pointer and leaves the native object
     * alive.
     */
    protected void swigDirectorDisconnect() {
        swigSetCMemOwn(false);
        delete();
    }

    /**
     * Updates both the local flag and the native side, so neither this wrapper's delete nor
     * finalize will free the object.
     */
    public void swigReleaseOwnership() {
        swigSetCMemOwn(false);
        ILASDKDouyinJNI.ExtraFrameDelegate_change_ownership(this, this.swigCPtr, false);
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn_) {
        this.swigCMemOwn = swigCMemOwn_;
    }

    public void swigTakeOwnership() {
        swigSetCMemOwn(true);
        ILASDKDouyinJNI.ExtraFrameDelegate_change_ownership(this, this.swigCPtr, true);
    }
}
