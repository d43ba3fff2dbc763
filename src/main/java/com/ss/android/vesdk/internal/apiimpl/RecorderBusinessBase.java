/*
 * Owns the per-feature control objects for one native recorder business instance and routes
 * recorder callbacks to them. After setNativeHandle supplies the business handle, createAllControl
 * asks native code for each feature's sub-handle and stores a control under a fixed string key
 * only when that sub-handle is nonzero. The typed getters look controls up by the same keys and
 * return null for any feature that was not stored. onError and onInfo forward to every stored
 * control, and destroyAllControl releases them all.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.vesdk.VEAlgorithmControl;
import com.ss.android.vesdk.VEDuetControl;
import com.ss.android.vesdk.VEEffectControl;
import com.ss.android.vesdk.VEMicControl;
import com.ss.android.vesdk.VEModelControl;
import com.ss.android.vesdk.VEMotionPhotoControl;
import com.ss.android.vesdk.VEPlayControl;
import com.ss.android.vesdk.VEPreviewControl;
import com.ss.android.vesdk.VERecordControl;
import com.ss.android.vesdk.VERecorderCommonCallBack;
import com.ss.android.vesdk.VEScanControl;
import com.ss.android.vesdk.internal.jni.TERecordBusinessJNI;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RecorderBusinessBase implements VERecorderCommonCallBack {
    private long mBusinessNativeHandle = 0;
    /**
     * Keyed by fixed name strings, and each getter must use exactly the key that createAllControl
     * stored or it gets null. Guarded by its own monitor, which is separate from the lock taken by
     * synchronized methods.
     */
    private final Map<String, RecControlBase> mControlInstanceMap = new HashMap<>();

    /**
     * A second put with the same key replaces the earlier control without releasing it.
     */
    private void saveControl(String key, RecControlBase control) {
        synchronized (mControlInstanceMap) {
            mControlInstanceMap.put(key, control);
        }
    }

    @Override
    public void onError(int errorInfo, int recordType, double errCode, String errorMsg) {
        Map<String, RecControlBase> maps = null;
        synchronized (mControlInstanceMap) {
            // The map is copied under the lock so that control callbacks run outside it and a
            // concurrent saveControl cannot disturb the iteration.
            maps = new HashMap<>(mControlInstanceMap);
        }
        for (RecControlBase control : maps.values()) {
            control.onError(errorInfo, recordType, errCode, errorMsg);
        }
    }

    @Override
    public void onInfo(int recordStatus, int infoType, double resultCode, String info, Object extraInfo) {
        // Uses the same copy-then-dispatch pattern as onError.
        Map<String, RecControlBase> maps = null;
        synchronized (mControlInstanceMap) {
            maps = new HashMap<>(mControlInstanceMap);
        }
        for (RecControlBase control : maps.values()) {
            control.onInfo(recordStatus, infoType, resultCode, info, extraInfo);
        }
    }

    public RecorderBusinessBase() {
        MethodCollector.i(34130);
        MethodCollector.o(34130);
    }

    /**
     * Must be set before createAllControl, which reads this handle for every control constructor
     * and for every sub-handle query.
     */
    public void setNativeHandle(long nativeInstance) {
        mBusinessNativeHandle = nativeInstance;
    }

    /**
     * Runs while synchronized on this, and each saveControl also takes the map lock, so both
     * monitors are held together. For each feature, a control is built with the business handle
     * and then given its own sub-handle from native code. A second call replaces the earlier
     * entries.
     */
    protected synchronized void createAllControl() {
        RecControlBase scanControl = new RecScanControl(mBusinessNativeHandle);
        long nativeScanControlHandle = TERecordBusinessJNI.getScanControl(mBusinessNativeHandle);
        // Only a nonzero sub-handle stores the control; otherwise the object is discarded and
        // getScanControl returns null.
        if (nativeScanControlHandle != 0) {
            scanControl.setNativeHandle(nativeScanControlHandle);
            saveControl("com.ss.android.vesdk.IVERecScanControl", scanControl);
        }

        RecControlBase micControl = new RecMicControl(mBusinessNativeHandle);
        long nativeMicControlHandle = TERecordBusinessJNI.getMicControl(mBusinessNativeHandle);
        if (nativeMicControlHandle != 0) {
            micControl.setNativeHandle(nativeMicControlHandle);
            saveControl("com.ss.android.vesdk.IVERecMicControl", micControl);
        }

        RecControlBase modelControl = new RecModelControl(mBusinessNativeHandle);
        long nativeModelControlHandle = TERecordBusinessJNI.getModelControl(mBusinessNativeHandle);
        if (nativeModelControlHandle != 0) {
            modelControl.setNativeHandle(nativeModelControlHandle);
            saveControl("com.ss.android.vesdk.IVERecModelControl", modelControl);
        }

        // The key is spelled IVERecordMotionPhotoControl, unlike the IVERec prefix of the other
        // keys, and getMotionPhotoControl uses the same spelling.
        RecControlBase motionControl = new RecMotionPhotoControl(mBusinessNativeHandle);
        long nativeMotionControlHandle = TERecordBusinessJNI.getMotionPhotoControl(mBusinessNativeHandle);
        if (nativeMotionControlHandle != 0) {
            motionControl.setNativeHandle(nativeMotionControlHandle);
            saveControl("com.ss.android.vesdk.IVERecordMotionPhotoControl", motionControl);
        }

        RecControlBase playControl = new RecPlayControl(mBusinessNativeHandle);
        long nativePlayControlHandle = TERecordBusinessJNI.getPlayControl(mBusinessNativeHandle);
        if (nativePlayControlHandle != 0) {
            playControl.setNativeHandle(nativePlayControlHandle);
            saveControl("com.ss.android.vesdk.IVERecPlayControl", playControl);
        }

        RecControlBase algorithmControl = new AlgorithmControlImpl(mBusinessNativeHandle);
        long nativeAlgorithmControlHandle = TERecordBusinessJNI.getAlgorithmControl(mBusinessNativeHandle);
        if (nativeAlgorithmControlHandle != 0) {
            algorithmControl.setNativeHandle(nativeAlgorithmControlHandle);
            saveControl("com.ss.android.vesdk.IVERecAlgorithmControl", algorithmControl);
        }

        RecControlBase duetControl = new DuetControlImpl(mBusinessNativeHandle);
        long nativeDuetControlHandle = TERecordBusinessJNI.getDuetControl(mBusinessNativeHandle);
        if (nativeDuetControlHandle != 0) {
            duetControl.setNativeHandle(nativeDuetControlHandle);
            saveControl("com.ss.android.vesdk.IVERecDuetControl", duetControl);
        }

        RecControlBase effectControl = new RecEffectControl(mBusinessNativeHandle);
        long nativeEffectControlHandle = TERecordBusinessJNI.getEffectControl(mBusinessNativeHandle);
        if (nativeEffectControlHandle != 0) {
            effectControl.setNativeHandle(nativeEffectControlHandle);
            saveControl("com.ss.android.vesdk.IVERecEffectControl", effectControl);
        }

        // Stored under the encode key, which getRecordControl reads even though the getter name
        // differs from the key name.
        RecControlBase recordControl = new RecEncodeControl(mBusinessNativeHandle);
        long nativeEncodeControlHandle = TERecordBusinessJNI.getRecordControl(mBusinessNativeHandle);
        if (nativeEncodeControlHandle != 0) {
            recordControl.setNativeHandle(nativeEncodeControlHandle);
            saveControl("com.ss.android.vesdk.IVERecEncodeControl", recordControl);
        }

        RecControlBase previewControl = new RecPreviewControl(mBusinessNativeHandle);
        long nativePreviewControlHandle = TERecordBusinessJNI.getPreviewControl(mBusinessNativeHandle);
        if (nativePreviewControlHandle != 0) {
            previewControl.setNativeHandle(nativePreviewControlHandle);
            saveControl("com.ss.android.vesdk.IVERecPreviewControl", previewControl);
        }
    }

    /**
     * Releases each stored control while holding the map lock, so callback copies and getters wait
     * until teardown finishes. Entries are not removed, so the getters still return the released
     * objects afterward.
     */
    protected void destroyAllControl() {
        synchronized (mControlInstanceMap) {
            Set<String> keys = mControlInstanceMap.keySet();
            for (String key : keys) {
                RecControlBase control = mControlInstanceMap.get(key);
                if (control != null) {
                    control.release();
                }
            }
        }
    }

    /**
     * Each getter casts the stored RecControlBase to its feature interface and returns null before
     * createAllControl has run or when that feature's sub-handle was zero.
     */
    public VEMicControl getMicControl() {
        synchronized (mControlInstanceMap) {
            return (VEMicControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecMicControl");
        }
    }

    public VEScanControl getScanControl() {
        synchronized (mControlInstanceMap) {
            return (VEScanControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecScanControl");
        }
    }

    public VERecordControl getRecordControl() {
        synchronized (mControlInstanceMap) {
            return (VERecordControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecEncodeControl");
        }
    }

    public VEDuetControl getDuetControl() {
        synchronized (mControlInstanceMap) {
            return (VEDuetControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecDuetControl");
        }
    }

    public VEAlgorithmControl getAlgorithmControl() {
        synchronized (mControlInstanceMap) {
            return (VEAlgorithmControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecAlgorithmControl");
        }
    }

    public VEModelControl getModelControl() {
        synchronized (mControlInstanceMap) {
            return (VEModelControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecModelControl");
        }
    }

    public VEEffectControl getEffectControl() {
        synchronized (mControlInstanceMap) {
            return (VEEffectControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecEffectControl");
        }
    }

    public VEMotionPhotoControl getMotionPhotoControl() {
        synchronized (mControlInstanceMap) {
            return (VEMotionPhotoControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecordMotionPhotoControl");
        }
    }

    public VEPlayControl getPlayControl() {
        synchronized (mControlInstanceMap) {
            return (VEPlayControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecPlayControl");
        }
    }

    public VEPreviewControl getPreviewControl() {
        synchronized (mControlInstanceMap) {
            return (VEPreviewControl) mControlInstanceMap.get("com.ss.android.vesdk.IVERecPreviewControl");
        }
    }


}
