/*
 * Java-side file-access object tied to a native counterpart. getFd, good and read each forward a
 * URI string to a native call along with the handle and this object. Ownership can be handed to
 * native code or taken back, and delete() frees the native object only while Java owns it.
 */
package com.bytedance.ies.nleimage.jni;

public class FileSystem {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public FileSystem() {
        this(NLEImageSwigJNI.new_FileSystem(), true);
        // Runs only once the delegated constructor has set swigCPtr, which the connect call needs.
        NLEImageSwigJNI.FileSystem_director_connect(this, swigCPtr, true, true);
    }

    protected FileSystem(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    protected static long getCPtr(FileSystem obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NLEImageSwigJNI.delete_FileSystem(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public int getFd(String uri) {
        return NLEImageSwigJNI.FileSystem_getFd(swigCPtr, this, uri);
    }

    public boolean good(String uri) {
        return NLEImageSwigJNI.FileSystem_good(swigCPtr, this, uri);
    }

    public String read(String uri) {
        return NLEImageSwigJNI.FileSystem_read(swigCPtr, this, uri);
    }

    /**
     * Clears ownership before delete(), so the native object survives and only the Java handle is
     * dropped.
     */
    protected void swigDirectorDisconnect() {
        swigSetCMemOwn(false);
        delete();
    }

    public void swigReleaseOwnership() {
        swigSetCMemOwn(false);
        NLEImageSwigJNI.FileSystem_change_ownership(this, swigCPtr, false);
    }

    /**
     * Sets the Java flag and informs native code in that order, so a later delete() will free the
     * native object.
     */
    public void swigTakeOwnership() {
        swigSetCMemOwn(true);
        NLEImageSwigJNI.FileSystem_change_ownership(this, swigCPtr, true);
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }
}
