/*
 * Wraps a native image buffer record so Java can read and write its width, height, frame value,
 * pixel format, flip mode and rotate mode, and hand it a byte array. Each accessor passes the
 * stored native pointer and the wrapper itself to the native bridge. Enum fields cross as
 * integers, converted with swigToEnum on the way out and swigValue on the way in. The native
 * record lives until delete runs, either called directly or from finalize, and is freed only when
 * this wrapper owns it.
 */
package com.bytedance.ilasdk.jni;

public class DecodeImageBuffer {
    /**
     * Tells delete whether to free the native record; it is cleared before freeing so a second
     * call cannot free twice. Being transient, it reads false in a deserialized copy.
     */
    private transient boolean swigCMemOwn;
    /**
     * Address of the native record, or 0 once deleted; being transient, a deserialized copy also
     * holds 0.
     */
    private transient long swigCPtr;

    public DecodeImageBuffer() {
        this(ILASDKDouyinJNI.new_DecodeImageBuffer(), true);
    }

    /**
     * With cMemoryOwn false the wrapper is only a view and never frees cPtr, as
     * DecodeImageBufferVector.get uses it.
     */
    protected DecodeImageBuffer(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DecodeImageBuffer decodeImageBuffer) {
        return decodeImageBuffer == null ? 0 : decodeImageBuffer.swigCPtr;
    }

    /**
     * Idempotent: the first call zeroes the pointer, so later calls, including the one from
     * finalize, do nothing.
     */
    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ILASDKDouyinJNI.delete_DecodeImageBuffer(ptr);
            }
            this.swigCPtr = 0;
        }
    }

    protected void finalize() {
        delete();
    }

    public AEFlipMode getFlipMode_() {
        return AEFlipMode.swigToEnum(
            ILASDKDouyinJNI.DecodeImageBuffer_flipMode__get(this.swigCPtr, this));
    }

    public AEPixelFormat getFormat_() {
        return AEPixelFormat.swigToEnum(
            ILASDKDouyinJNI.DecodeImageBuffer_format__get(this.swigCPtr, this));
    }

    public long getFrame_() {
        return ILASDKDouyinJNI.DecodeImageBuffer_frame__get(this.swigCPtr, this);
    }

    public int getHeight_() {
        return ILASDKDouyinJNI.DecodeImageBuffer_height__get(this.swigCPtr, this);
    }

    public AERotateMode getRotateMode_() {
        return AERotateMode.swigToEnum(
            ILASDKDouyinJNI.DecodeImageBuffer_rotateMode__get(this.swigCPtr, this));
    }

    public int getWidth_() {
        return ILASDKDouyinJNI.DecodeImageBuffer_width__get(this.swigCPtr, this);
    }

    public void recycle() {
        ILASDKDouyinJNI.DecodeImageBuffer_recycle(this.swigCPtr, this);
    }

    public void setData(byte[] bytes_) {
        ILASDKDouyinJNI.DecodeImageBuffer_setData(this.swigCPtr, this, bytes_);
    }

    /**
     * A null mode throws NullPointerException from swigValue before the native call is made.
     */
    public void setFlipMode_(AEFlipMode flipMode_) {
        ILASDKDouyinJNI.DecodeImageBuffer_flipMode__set(
                this.swigCPtr, this, flipMode_.swigValue());
    }

    public void setFormat_(AEPixelFormat format_) {
        ILASDKDouyinJNI.DecodeImageBuffer_format__set(this.swigCPtr, this, format_.swigValue());
    }

    public void setFrame_(long frame_) {
        ILASDKDouyinJNI.DecodeImageBuffer_frame__set(this.swigCPtr, this, frame_);
    }

    public void setHeight_(int height_) {
        ILASDKDouyinJNI.DecodeImageBuffer_height__set(this.swigCPtr, this, height_);
    }

    public void setRotateMode_(AERotateMode rotateMode_) {
        ILASDKDouyinJNI.DecodeImageBuffer_rotateMode__set(
                this.swigCPtr, this, rotateMode_.swigValue());
    }

    public void setWidth_(int width_) {
        ILASDKDouyinJNI.DecodeImageBuffer_width__set(this.swigCPtr, this, width_);
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn_) {
        this.swigCMemOwn = swigCMemOwn_;
    }
}
