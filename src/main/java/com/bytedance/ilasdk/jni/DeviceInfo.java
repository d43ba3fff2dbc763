/*
 * Holds a native record of six float readings named battery, cpu_usage, cpu_process_usage, memory,
 * memory_usage and temp, with one getter and one setter per field, each forwarding to the native
 * bridge. The public constructor allocates an owned record. The protected constructor can wrap an
 * existing one without ownership. delete, called directly or from finalize, frees the record only
 * when owned.
 */
package com.bytedance.ilasdk.jni;

public class DeviceInfo {
    /**
     * Tells delete whether to free the native record; transient, so a deserialized copy reads
     * false and never frees.
     */
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public DeviceInfo() {
        this(ILASDKDouyinJNI.new_DeviceInfo(), true);
    }

    /**
     * A false cMemoryOwn makes a borrowing view whose delete only zeroes its pointer.
     */
    protected DeviceInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DeviceInfo deviceInfo) {
        return deviceInfo == null ? 0 : deviceInfo.swigCPtr;
    }

    /**
     * Idempotent: after the first call the pointer is 0, so a later finalize does nothing.
     */
    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ILASDKDouyinJNI.delete_DeviceInfo(ptr);
            }
            this.swigCPtr = 0;
        }
    }

    protected void finalize() {
        delete();
    }

    public float getBattery_() {
        return ILASDKDouyinJNI.DeviceInfo_battery__get(this.swigCPtr, this);
    }

    public float getCpu_process_usage_() {
        return ILASDKDouyinJNI.DeviceInfo_cpu_process_usage__get(this.swigCPtr, this);
    }

    public float getCpu_usage_() {
        return ILASDKDouyinJNI.DeviceInfo_cpu_usage__get(this.swigCPtr, this);
    }

    public float getMemory_() {
        return ILASDKDouyinJNI.DeviceInfo_memory__get(this.swigCPtr, this);
    }

    public float getMemory_usage_() {
        return ILASDKDouyinJNI.DeviceInfo_memory_usage__get(this.swigCPtr, this);
    }

    public float getTemp_() {
        return ILASDKDouyinJNI.DeviceInfo_temp__get(this.swigCPtr, this);
    }

    public void setBattery_(float battery_) {
        ILASDKDouyinJNI.DeviceInfo_battery__set(this.swigCPtr, this, battery_);
    }

    public void setCpu_process_usage_(float cpu_process_usage_) {
        ILASDKDouyinJNI.DeviceInfo_cpu_process_usage__set(
                this.swigCPtr, this, cpu_process_usage_);
    }

    public void setCpu_usage_(float cpu_usage_) {
        ILASDKDouyinJNI.DeviceInfo_cpu_usage__set(this.swigCPtr, this, cpu_usage_);
    }

    public void setMemory_(float memory_) {
        ILASDKDouyinJNI.DeviceInfo_memory__set(this.swigCPtr, this, memory_);
    }

    public void setMemory_usage_(float memory_usage_) {
        ILASDKDouyinJNI.DeviceInfo_memory_usage__set(this.swigCPtr, this, memory_usage_);
    }

    public void setTemp_(float temp_) {
        ILASDKDouyinJNI.DeviceInfo_temp__set(this.swigCPtr, this, temp_);
    }

    /**
     * Setting false leaves the native record for other code to free; setting true makes this
     * wrapper's delete free it.
     */
    protected void swigSetCMemOwn(boolean swigCMemOwn_) {
        this.swigCMemOwn = swigCMemOwn_;
    }
}
