/*
 * Implements the recorder API on top of one native business instance. The no-argument constructor
 * sets the GL version, creates the native instance, builds the feature controls and registers an
 * internal callback that forwards native errors and info to those controls and reports performance
 * events. The handle-based constructor only wraps an instance created from an existing handle,
 * with no controls and no callback. init, start and stop call native code and return -112 once the
 * handle has been zeroed. Listener registrations are kept with their native handles so they can be
 * removed one at a time, or all together at uninit.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.medialib.log.CameraTimingLog;
import com.ss.android.ttve.monitor.TEEventReporter;
import com.ss.android.ttve.monitor.TEMonitorConfig;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TEGLGlobalContext;
import com.ss.android.vesdk.RecorderEventCode;
import com.ss.android.vesdk.VELogger;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.vesdk.VERecorderCommonCallBack;
import com.ss.android.vesdk.entities.VERecorderContext;
import com.ss.android.vesdk.internal.jni.TERecordBusinessJNI;
import com.ss.android.vesdk.listener.VERetCallback;
import com.ss.android.vesdk.runtime.VERuntime;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VERecorderBusiness extends RecorderBusinessBase implements VERecorder {
    private static final String TAG = "VERecorderBusiness";
    /**
     * Zero after uninit. init, start, stop and releaseGPUResources check it, while pause, resume
     * and setRecordMode pass it to native code without checking.
     */
    private long mNativeHandle;

    /**
     * Bridges native callbacks into the base class dispatch; the no-argument constructor registers
     * it through addCommonCallBack, like any external listener.
     */
    private VERecorderCommonCallBack internalCommonCallBack;

    /**
     * Maps each registered listener to the nonzero handle that native code returned for it, which
     * removeCommonCallBack needs. Guarded by its own monitor, which is separate from the lock on
     * this.
     */
    private final HashMap<VERecorderCommonCallBack, Long> mCommonCallbacks = new HashMap<>();

    VERecorderBusiness() {
        MethodCollector.i(34269);
        // Set before the native instance is created: 3 when the runtime enables GLES3, otherwise
        // 2.
        TEGLGlobalContext.nativeSetGLVersion(VERuntime.getInstance().isGLES3Enabled() ? 3 : 2);
        mNativeHandle = TERecordBusinessJNI.createNativeInstance();
        // The base class needs this handle before createAllControl queries each feature's
        // sub-handle.
        setNativeHandle(mNativeHandle);
        createAllControl();

        internalCommonCallBack = new VERecorderCommonCallBack() {
            @Override
            public void onError(int errorInfo, int recordType, double resultCode, String errorMsg) {
                VERecorderBusiness.this.onError(errorInfo, recordType, resultCode, errorMsg);
            }

            @Override
            public void onInfo(int recordStatus, int infoType, double resultCode, String info, Object extraInfo) {
                VERecorderBusiness.this.onInfo(recordStatus, infoType, resultCode, info, extraInfo);
                // Controls receive the info first, and then the event is reported for monitoring.
                monitorData(recordStatus, infoType, info);
            }
        };

        // Registered last, after the controls exist, so that forwarded errors and info reach a
        // populated control map.
        addCommonCallBack(internalCommonCallBack);
        MethodCollector.o(34269);
    }

    /**
     * createAllControl and the internal callback are skipped here, so every control getter returns
     * null and no monitoring events are sent.
     */
    VERecorderBusiness(long nHandler) {
        MethodCollector.i(34358);
        mNativeHandle = TERecordBusinessJNI.createNativeInstanceByHandle(nHandler);
        setNativeHandle(mNativeHandle);
        MethodCollector.o(34358);
    }

    /**
     * Sends a performance event for every info status except the fourteen unmonitored codes. For
     * INFO_FIRST_FRAME_SCREEN, infoType 0 measures from the camera-open start time and infoType 1
     * from the camera-switch start time. For example, an open start at 1000 ms and a first frame
     * at 1350 ms give a duration of 350. Any other infoType sends the event without a duration.
     */
    private void monitorData(int recordStatus, int infoType, String info) {
        if (recordStatus == RecorderEventCode.UNMONITORED_INFO_1
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_2
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_3
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_4
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_5
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_6
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_7
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_8
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_9
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_10
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_11
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_12
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_13
                || recordStatus == RecorderEventCode.UNMONITORED_INFO_14) {
            return;
        }
        JSONObject eventJson = new JSONObject();
        try {
            // The JSON key resultCode carries infoType, and the key recordType carries
            // recordStatus.
            eventJson.put("resultCode", infoType);
            eventJson.put("recordType", recordStatus);
            if (recordStatus == RecorderEventCode.INFO_FIRST_FRAME_SCREEN) {
                long end = System.currentTimeMillis();
                long cost = 0;
                if (infoType == 0) {
                    cost = end - CameraTimingLog.openCameraStartTime;
                    eventJson.put("duration", cost);
                    VELogger.i(TAG, "First frame of openCamera, te_preview_first_frame_screen_time = " + (end - CameraTimingLog.openCameraStartTime)
                            + "ms, facing = " + info);
                } else if (infoType == 1) {
                    cost = end - CameraTimingLog.switchCameraStartTime;
                    eventJson.put("duration", cost);
                    VELogger.i(TAG, "First frame of switchCamera, te_preview_switch_camera_screen_time = " + (end - CameraTimingLog.switchCameraStartTime)
                            + "ms, facing = " + info);
                }
                // cost stays 0 when infoType is neither 0 nor 1.
                VELogger.i(TAG, "first frame screen cost " + cost + "ms, ret = " + infoType);
            }
            TEEventReporter.onEvent("vesdk_event_record_performance", eventJson, "performance");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Factory for the full recorder, with native instance, controls and internal callback.
     */
    public static VERecorder newInternalInstance() {
        MethodCollector.i(34180);
        VERecorderBusiness business = new VERecorderBusiness();
        MethodCollector.o(34180);
        return business;
    }

    /**
     * Factory for the handle-based recorder, which has no controls.
     */
    public static VERecorder newInternalInstance(long nHandler) {
        MethodCollector.i(34196);
        VERecorderBusiness business = new VERecorderBusiness(nHandler);
        MethodCollector.o(34196);
        return business;
    }

    public int pause() {
        MethodCollector.i(34489);
        int ret = TERecordBusinessJNI.pause(mNativeHandle);
        MethodCollector.o(34489);
        return ret;
    }

    /**
     * Returns -112 without calling native code once uninit has zeroed the handle.
     */
    public int releaseGPUResources(VERetCallback veRetCallback) {
        if (mNativeHandle != 0) {
            return TERecordBusinessJNI.nativeReleaseGPUResources(mNativeHandle, veRetCallback);
        }
        return -112;
    }

    public int resume() {
        MethodCollector.i(34532);
        int ret = TERecordBusinessJNI.resume(mNativeHandle);
        MethodCollector.o(34532);
        return ret;
    }

    @Override
    public int uninit() {
        MethodCollector.i(34617);
        // Registrations are removed first, while mNativeHandle is still nonzero, because
        // _clearAllCommonCallBack passes that handle to native code.
        _clearAllCommonCallBack();
        synchronized (this) {
            int ret = 0;
            // A failed uninit is only logged. When a handle exists, ret is then replaced by the
            // destroy result, so the caller sees the destroy status.
            ret = TERecordBusinessJNI.uninit(mNativeHandle);
            if (ret != 0) {
                VELogger.e(TAG, "uninit fail. ret="+ret);
            }
            if (mNativeHandle != 0) {
                // Controls are released before the business instance is destroyed, and the handle
                // is then zeroed so that later checked calls return -112.
                destroyAllControl();
                ret = TERecordBusinessJNI.destroyNativeInstance(mNativeHandle);
                mNativeHandle = 0;
                if (ret != 0) {
                    VELogger.e(TAG, "destroyNativeInstance fail. ret="+ret);
                }
            }

            MethodCollector.o(34617);
            return ret;
        }
    }

    public int init() {
        MethodCollector.i(34360);
        // Uses a default VERecorderContext.
        int ret = init(new VERecorderContext());
        MethodCollector.o(34360);
        return ret;
    }

    @Override
    public synchronized int init(VERecorderContext veRecorderContext) {
        MethodCollector.i(34361);
        if (mNativeHandle == 0) {
            VELogger.e(TAG, "init fail. invalid handler.");
            MethodCollector.o(34361);
            return -112;
        }

        long startTime = System.currentTimeMillis();
        TEBundle bundle = veRecorderContext.toBundle();
        int ret = TERecordBusinessJNI.init(mNativeHandle, bundle.getHandle());
        if (ret != 0) {
            VELogger.e(TAG, "native init fail. ret=" + ret);
        }

        bundle.recycle();

        try {
            if (!TEMonitorConfig.skipInitReport) {
                JSONObject eventJson = new JSONObject();
                eventJson.put("duration", (System.currentTimeMillis() - startTime));
                TEEventReporter.onEvent("vesdk_event_recorder_init", eventJson, "performance");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodCollector.o(34361);
        return ret;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(34359);
        // release returns -1 and does nothing else, so garbage collection frees no native
        // resources, and uninit has to be called explicitly.
        release();
        MethodCollector.o(34359);
    }

    public int release() {
        return -1;
    }

    public void setRecordMode(int recordMode) {
        TERecordBusinessJNI.setRecordMode(mNativeHandle, recordMode);
    }

    @Override
    public synchronized int start() {
        MethodCollector.i(34425);
        if (mNativeHandle == 0) {
            VELogger.e(TAG, "start fail. invalid handler.");
            MethodCollector.o(34425);
            return -112;
        }

        int ret = TERecordBusinessJNI.start(mNativeHandle);
        if (ret != 0) {
            VELogger.e(TAG, "native start fail. ret=" + ret);
        }

        // The start result is reported twice: once as a monitor value and once as a business
        // event.
        TEMonitorConfig.report(0, "te_record_start_preview_ret", ret);

        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("resultCode", ret);
            TEEventReporter.onEvent("vesdk_event_recorder_start_preview_async", eventJson, "business");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MethodCollector.o(34425);
        return ret;
    }

    @Override
    public synchronized int stop() {
        MethodCollector.i(34567);
        if (mNativeHandle == 0) {
            VELogger.e(TAG, "stop fail. invalid handler.");
            MethodCollector.o(34567);
            return -112;
        }

        int ret = TERecordBusinessJNI.stop(mNativeHandle);
        if (ret != 0) {
            VELogger.e(TAG, "native stop fail. ret=" + ret);
        }
        MethodCollector.o(34567);
        return ret;
    }


    @Override
    public void addCommonCallBack(VERecorderCommonCallBack callBack) {
        boolean isContain = false;
        synchronized (mCommonCallbacks) {
            isContain = mCommonCallbacks.containsKey(callBack);
        }
        if (isContain)
            return;

        long retHandler = 0;
        synchronized (this) {
            if (mNativeHandle != 0) {
                retHandler = TERecordBusinessJNI.addCommonCallBack(mNativeHandle, callBack);
            }
        }


        if (retHandler != 0) {
            synchronized (mCommonCallbacks) {
                mCommonCallbacks.put(callBack, retHandler);
            }
        }
    }

    @Override
    public void removeCommonCallBack(VERecorderCommonCallBack callback) {
        Long handler = null;
        synchronized (mCommonCallbacks) {
            if (mCommonCallbacks.containsKey(callback)) {
                handler = mCommonCallbacks.get(callback);
                mCommonCallbacks.remove(callback);
            }
        }
        synchronized (this) {
            if (handler != null && handler != 0 && mNativeHandle != 0) {
                TERecordBusinessJNI.removeCommonCallBack(mNativeHandle, handler);
            }
        }
    }

    /**
     * Unregisters each stored native handle while holding the map lock. It is called from uninit
     * before the handle is zeroed.
     */
    private void _clearAllCommonCallBack() {
        Collection<Long> handlers = null;
        synchronized (mCommonCallbacks) {
            handlers = mCommonCallbacks.values();
            for (Long handler : handlers) {
                if (handler != null) {
                    TERecordBusinessJNI.removeCommonCallBack(mNativeHandle, handler);
                }
            }
        }
    }
}
