package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's Asset: it holds the native pointer and whether this object owns it.
 */
public class Asset {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Asset(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(Asset obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /** When the asset was created, in milliseconds since the epoch. */
    public long getCreate_time_ms_() {
        return ILASDKDouyinJNI.Asset_create_time_ms__get(swigCPtr, this);
    }

    public String getAsset_id_() {
        return ILASDKDouyinJNI.Asset_asset_id__get(swigCPtr, this);
    }

    /** The file path of the asset. */
    public String getSource_() {
        return ILASDKDouyinJNI.Asset_source__get(swigCPtr, this);
    }

    public AssetMediaType getMedia_type_() {
        return AssetMediaType.swigToEnum(ILASDKDouyinJNI.Asset_media_type__get(swigCPtr, this));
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
