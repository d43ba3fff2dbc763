/*
 * Wraps a native asset record. Every getter and setter passes the stored pointer and this object
 * to a static JNI call, so no field value is kept on the Java side. Enum-typed fields cross as
 * integers: swigToEnum converts them on the way in and swigValue on the way out. The ownership
 * flag records whether this handle created the record; AssetTask wraps a borrowed pointer with
 * false.
 */
package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's Asset: it holds the native pointer and whether this object owns it.
 */
public class Asset {
    /**
     * This is the address of the native record; getCPtr returns it for other native calls.
     */
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an existing native record without allocating. cMemoryOwn is true only when this handle
     * is responsible for the record.
     */
    public Asset(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    /** A new asset that this object owns. */
    public Asset() {
        // The native side allocates the record, and this handle is marked as its owner.
        this(ILASDKDouyinJNI.new_Asset(), true);
    }

    public static long getCPtr(Asset obj) {
        // A null handle maps to pointer 0.
        return obj == null ? 0 : obj.swigCPtr;
    }

    /** When the asset was created, in milliseconds since the epoch. */
    public long getCreate_time_ms_() {
        return ILASDKDouyinJNI.Asset_create_time_ms__get(swigCPtr, this);
    }

    public void setCreate_time_ms_(long value) {
        ILASDKDouyinJNI.Asset_create_time_ms__set(swigCPtr, this, value);
    }

    public String getAsset_id_() {
        return ILASDKDouyinJNI.Asset_asset_id__get(swigCPtr, this);
    }

    public void setAsset_id_(String value) {
        ILASDKDouyinJNI.Asset_asset_id__set(swigCPtr, this, value);
    }

    public int getWidth_() {
        return ILASDKDouyinJNI.Asset_width__get(swigCPtr, this);
    }

    public void setWidth_(int value) {
        ILASDKDouyinJNI.Asset_width__set(swigCPtr, this, value);
    }

    public int getHeight_() {
        return ILASDKDouyinJNI.Asset_height__get(swigCPtr, this);
    }

    public void setHeight_(int value) {
        ILASDKDouyinJNI.Asset_height__set(swigCPtr, this, value);
    }

    public long getDuration_ms_() {
        return ILASDKDouyinJNI.Asset_duration_ms__get(swigCPtr, this);
    }

    public void setDuration_ms_(long value) {
        ILASDKDouyinJNI.Asset_duration_ms__set(swigCPtr, this, value);
    }

    public AERotateMode getRotate_mode_() {
        return AERotateMode.swigToEnum(ILASDKDouyinJNI.Asset_rotate_mode__get(swigCPtr, this));
    }

    public void setRotate_mode_(AERotateMode value) {
        // value must be non-null, since its swigValue is read to get the integer passed to native.
        ILASDKDouyinJNI.Asset_rotate_mode__set(swigCPtr, this, value.swigValue());
    }

    /** The file path of the asset. */
    public String getSource_() {
        return ILASDKDouyinJNI.Asset_source__get(swigCPtr, this);
    }

    public void setSource_(String value) {
        ILASDKDouyinJNI.Asset_source__set(swigCPtr, this, value);
    }

    public AssetMediaType getMedia_type_() {
        // Maps the stored integer to its AssetMediaType, so 1 yields kAssetTypeVideo. An unlisted
        // value gets its own new instance instead of an error.
        return AssetMediaType.swigToEnum(ILASDKDouyinJNI.Asset_media_type__get(swigCPtr, this));
    }

    public void setMedia_type_(AssetMediaType value) {
        ILASDKDouyinJNI.Asset_media_type__set(swigCPtr, this, value.swigValue());
    }

    public double getLatitude_() {
        return ILASDKDouyinJNI.Asset_latitude__get(swigCPtr, this);
    }

    public void setLatitude_(double value) {
        ILASDKDouyinJNI.Asset_latitude__set(swigCPtr, this, value);
    }

    public double getLongitude_() {
        return ILASDKDouyinJNI.Asset_longitude__get(swigCPtr, this);
    }

    public void setLongitude_(double value) {
        ILASDKDouyinJNI.Asset_longitude__set(swigCPtr, this, value);
    }
}
