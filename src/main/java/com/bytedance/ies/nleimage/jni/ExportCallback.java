/*
 * Java-side callback object for an export, tied to a native counterpart. The constructor allocates
 * the native object and then connects this Java instance to it. onExportError, onExportProgress
 * and onExportSuccess each forward to a native call with the handle and this object. The ownership
 * methods move the duty of freeing the native object between Java and native code.
 */
package com.bytedance.ies.nleimage.jni;

public class ExportCallback {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public ExportCallback() {
        this(NLEImageSwigJNI.new_ExportCallback(), true);
        // Has to run after this(...) has stored the new handle, because swigCPtr is passed to the
        // connect call.
        NLEImageSwigJNI.ExportCallback_director_connect(this, swigCPtr, true, true);
    }

    protected ExportCallback(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    protected static long getCPtr(ExportCallback obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NLEImageSwigJNI.delete_ExportCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public void onExportError() {
        NLEImageSwigJNI.ExportCallback_onExportError(swigCPtr, this);
    }

    public void onExportProgress(float precent) {
        NLEImageSwigJNI.ExportCallback_onExportProgress(swigCPtr, this, precent);
    }

    public void onExportSuccess() {
        NLEImageSwigJNI.ExportCallback_onExportSuccess(swigCPtr, this);
    }

    /**
     * Drops ownership first, so delete() only zeroes the handle and leaves the native object
     * alive.
     */
    protected void swigDirectorDisconnect() {
        swigSetCMemOwn(false);
        delete();
    }

    /**
     * Updates the Java flag, then tells native code the same thing, so the two sides agree on who
     * frees the object.
     */
    public void swigReleaseOwnership() {
        swigSetCMemOwn(false);
        NLEImageSwigJNI.ExportCallback_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigSetCMemOwn(true);
        NLEImageSwigJNI.ExportCallback_change_ownership(this, swigCPtr, true);
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }
}
