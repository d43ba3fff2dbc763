/*
 * Runs the recorder preview on top of a native preview object and a TECamera wrapper. Settings and
 * display calls go to native code and cache the preview size, the offset and the type-0 surface,
 * which computeCropRect and getPreviewFrame use later. Starting the camera either happens at once
 * or is posted to the render thread as task 1051, and it always uses the cameraParams saved by
 * startCapture. Render-created and render-destroyed events switch the GL-ready flag, which either
 * runs or drops queued tasks. Frame grabs and frame renders wrap the caller's callback so they can
 * log, time and report before forwarding.
 */
package com.ss.android.vesdk.internal.apiimpl;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.TEEventReporter;
import com.ss.android.ttve.monitor.TEMonitorConfig;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttvecamera.CameraLog;
import com.ss.android.ttvecamera.TECameraServer;
import com.ss.android.vesdk.RecorderEventCode;
import com.ss.android.vesdk.VEConfigCenter;
import com.ss.android.vesdk.VEGetFrameSettings;
import com.ss.android.vesdk.VEPreviewControl;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.VELogger;
import com.ss.android.vesdk.camera.CameraParams;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.capture.FrameGetter;
import com.ss.android.vesdk.converter.BundleConverter;
import com.ss.android.vesdk.entities.DisplayParams;
import com.ss.android.vesdk.entities.VEPreviewSettings;
import com.ss.android.vesdk.internal.jni.TERecPreviewControlJNI;
import com.ss.android.vesdk.internal.jni.TERecordBusinessJNI;
import com.ss.android.vesdk.listener.VEGetFrameCallback;
import com.ss.android.vesdk.listener.VERetCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public class RecPreviewControl extends RecControlBase implements VEPreviewControl {
    private CameraParams cameraParams;
    /**
     * FIFO of pairs holding 1 for the front camera or 0 otherwise, plus a start time in ms.
     * renderFrame adds one pair per call and its callback takes the oldest, so the costs match
     * only when results come back in call order.
     */
    private final Queue<Pair<Integer, Long>> frameTimes = new LinkedList();
    /**
     * Read and written only under synchronized(this) in setGlReady.
     */
    private boolean glReady;
    private Handler handler;
    private final Point offset;
    /**
     * Task ids waiting for a GL environment. runPendingTasks supports only 1051, and
     * setGlReady(false) throws the rest away.
     */
    private final Queue<Integer> pendingTasks;
    /**
     * Replaced only by a valid size from a successful setPreviewSettings.
     */
    private VESize previewSize;
    /**
     * Surface from the last type-0 setDisplay, which getPreviewFrame passes to FrameGetter.
     */
    private Surface surface;
    private TECamera camera;

    /**
     * Does nothing unless the config switch ve_enable_post_pending_task_that_require_gl_env is on.
     * When it is on, the method sets the flag under the lock and then runs the queue for true or
     * clears it for false.
     */
    private void setGlReady(boolean z) {
        MethodCollector.i(34486);
        if (!VEConfigCenter.getInstance().getBoolean("ve_enable_post_pending_task_that_require_gl_env", false)) {
            MethodCollector.o(34486);
            return;
        }
        synchronized (this) {
            try {
                this.glReady = z;
                if (z) {
                    runPendingTasks();
                } else {
                    this.pendingTasks.clear();
                }
            } catch (Throwable th) {
                MethodCollector.o(34486);
                throw th;
            }
        }
        MethodCollector.o(34486);
    }

    // Centered rect of the preview aspect ratio inside the surface, shifted by the preview offset
    private Rect computeCropRect() {
        Rect rect;
        MethodCollector.i(34421);
        VESize surfaceSize = getSurfaceSize();
        // Returns null when either size is missing or not valid, and getSurfaceSize gives 0x0 when
        // native code has no size.
        if (surfaceSize != null && surfaceSize.isValid() && this.previewSize != null && previewSize.isValid()) {
            Rect rect2 = new Rect();
            int i5 = this.previewSize.width;
            int i6 = this.previewSize.height;
            float f2 = (surfaceSize.width * 1.0f) / ((float) surfaceSize.height);
            float f3 = (((float) i5) * 1.0f) / ((float) i6);
            // When the surface is wider than the preview, the rect keeps the full height and
            // centers a narrower width. Example: a 1080x1080 surface and a 720x1280 preview give
            // width (int)(1080*0.5625)=607, left (1080-607)/2=236 and right 843.
            if (f2 > f3) {
                int i7 = (int) (((float) surfaceSize.height) * f3);
                rect2.left = (surfaceSize.width - i7) / 2;
                rect2.top = 0;
                rect2.right = ((surfaceSize.width - i7) / 2) + i7;
                rect2.bottom = surfaceSize.height;
            } else {
                int i8 = (int) (((float) surfaceSize.width) / f3);
                rect2.left = 0;
                rect2.top = (surfaceSize.height - i8) / 2;
                rect2.right = surfaceSize.width;
                rect2.bottom = i8 + ((surfaceSize.height - i8) / 2);
            }
            // An offset of (10, 20) moves the rect 10 px left and 20 px up.
            rect2.left -= this.offset.x;
            rect2.right -= this.offset.x;
            rect2.top -= this.offset.y;
            rect2.bottom -= this.offset.y;
            rect = rect2;
        } else {
            rect = null;
        }
        MethodCollector.o(34421);
        return rect;
    }

    RecPreviewControl(long j) {
        super(j);
        MethodCollector.i(34178);
        this.surface = null;
        this.handler = new Handler(Looper.getMainLooper());
        this.previewSize = null;
        this.offset = new Point(0, 0);
        this.glReady = false;
        this.pendingTasks = new LinkedList();
        // The camera wraps the camera handler that native business code returns for this same
        // handle j.
        this.camera = new TECamera(TERecordBusinessJNI.getCameraHandler(j));
        MethodCollector.o(34178);
    }

    /**
     * Called from setGlReady while the lock is held, and it takes tasks in queue order until none
     * are left. Only 1051 starts the camera with the saved cameraParams, other ids are logged as
     * unsupported, and null entries are skipped.
     */
    private void runPendingTasks() {
        MethodCollector.i(34502);
        while (!this.pendingTasks.isEmpty()) {
            Integer poll = this.pendingTasks.poll();
            VELogger.i("VERecPreviewControl", "[startCameraCapture] runPendingTaskInGLEnv for " + poll);
            String str = null;
            if (poll != null) {
                if (poll.intValue() != 1051) {
                    str = "[startCameraCapture] unSupported for task:" + poll;
                } else if (this.camera != null) {
                    this.camera.start(this.cameraParams, false);
                } else {
                    str = "[startCameraCapture] mTECameraClient is null";
                }
                if (str != null) {
                    VELogger.e("VERecPreviewControl", str);
                }
            }
        }
        MethodCollector.o(34502);
    }

    /**
     * Reads the surface origin size from native code as [width, height]. It returns 0x0 instead of
     * null when the handle is 0 or native code returns null.
     */
    private VESize getSurfaceSize() {
        MethodCollector.i(34529);
        if (this.nativeHandle != 0) {
            int[] nativeGetSurfaceOriginSize = TERecPreviewControlJNI.nativeGetSurfaceOriginSize(this.nativeHandle);
            if (nativeGetSurfaceOriginSize != null) {
                VESize vESize = new VESize(nativeGetSurfaceOriginSize[0], nativeGetSurfaceOriginSize[1]);
                MethodCollector.o(34529);
                return vESize;
            }
        }
        VESize vESize2 = new VESize(0, 0);
        MethodCollector.o(34529);
        return vESize2;
    }

    /**
     * Tries FrameGetter on the camera first and returns 0 when it accepts the request. Otherwise
     * it asks native code with the settings turned into a bundle, and it returns -112 when there
     * is no handle. Both paths use the same wrapping callback.
     */
    @Override
    public int getPreviewFrame(final VEGetFrameSettings vEGetFrameSettings, final VEGetFrameCallback vEGetFrameCallback) {
        MethodCollector.i(34439);
        final long currentTimeMillis = System.currentTimeMillis();
        VEGetFrameCallback frameCallback = new VEGetFrameCallback() {
            @Override
            public void onGetFrame(VEFrame vEFrame, int i) {
                VELogger.i("VERecPreviewControl", "getPreviewFrame=" + (vEFrame != null ? vEFrame.getWidth() + "x" + vEFrame.getHeight() : "null"));
                try {
                    JSONObject jSONObject = new JSONObject();
                    if (vEGetFrameSettings.getSize() != null) {
                        jSONObject.put("width", vEGetFrameSettings.getSize().width);
                        jSONObject.put("height", vEGetFrameSettings.getSize().height);
                    }
                    // Time since the call, so a call at 1000 ms with the callback at 1150 ms gives
                    // 150.
                    long cost = System.currentTimeMillis() - currentTimeMillis;
                    // duration and is_effect are reported only for the normal and HD frame types.
                    if (vEGetFrameSettings.getFrameType().equals(VEGetFrameSettings.VEGetFrameType.NORMAL_GET_FRAME_MODE) || vEGetFrameSettings.getFrameType().equals(VEGetFrameSettings.VEGetFrameType.HD_GET_FRAME_MODE)) {
                        jSONObject.put("is_effect", vEGetFrameSettings.getEffectType().equals(VEGetFrameSettings.VEGetFrameEffectType.NO_EFFECT));
                        jSONObject.put("duration", cost);
                    }
                    VELogger.i("VERecPreviewControl", "VESDK_COST getPreviewFrame cost=" + cost);
                    jSONObject.put("resultCode", i);
                    TEEventReporter.report("vesdk_event_recorder_shot_screen", jSONObject, "business");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (vEFrame != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("capture_mode", String.valueOf(vEGetFrameSettings.getFrameType().ordinal()));
                    hashMap.put("enable_effect", String.valueOf(vEGetFrameSettings.getEffectType().ordinal()));
                    hashMap.put("camera_photo_size", String.valueOf(vEGetFrameSettings.getSize()));
                    hashMap.put("total_cost", String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                    vEFrame.setMetaData(hashMap);
                }
                // The caller's callback always runs, even for a null frame or a JSON failure.
                vEGetFrameCallback.onGetFrame(vEFrame, i);
            }
        };
        FrameGetter frameGetter = null;
        if (this.camera != null) {
            // FrameGetter.create receives the crop rect, which is null while the sizes are
            // unknown.
            frameGetter = FrameGetter.create(this.surface, computeCropRect(), this.camera);
        }
        if (frameGetter != null) {
            Handler cameraHandler = TECameraServer.INSTANCE.getHandler();
            // The done callback does nothing, so only the returned code decides between
            // FrameGetter and the native path.
            if (frameGetter.getFrame(vEGetFrameSettings, frameCallback, new VERetCallback() {
                @Override
                public void onDone(int i) {
                }
            }, cameraHandler != null ? cameraHandler : this.handler) == 0) {
                MethodCollector.o(34439);
                return 0;
            }
        }
        int i = -112;
        if (this.nativeHandle != 0) {
            TEBundle convert = BundleConverter.convert(vEGetFrameSettings);
            i = TERecPreviewControlJNI.getPreviewFrame(this.nativeHandle, convert.getHandle(), frameCallback);
            convert.recycle();
        }
        MethodCollector.o(34439);
        return i;
    }

    /**
     * Saves the params for later starts from onInfo or from queued tasks. With z false the camera
     * starts at once with a second argument of true, and 0 is returned even if there is no camera.
     * With z true, task 1051 is posted to the render thread, the native result is returned, and
     * the camera starts later in onInfo with false.
     */
    @Override
    public int startCapture(CameraParams cameraParams2, boolean z) {
        int i;
        MethodCollector.i(34354);
        this.cameraParams = cameraParams2;
        if (!z) {
            if (this.camera != null) {
                this.camera.start(cameraParams2, true);
            }
            MethodCollector.o(34354);
            return 0;
        }
        if (this.nativeHandle == 0) {
            i = -112;
        } else {
            i = TERecPreviewControlJNI.postOnRenderThread(this.nativeHandle, 1051, 0, 0.0f, true);
        }
        MethodCollector.o(34354);
        return i;
    }

    /**
     * On a native result of 0 the method caches the preview size, if it is valid, and always
     * caches the offset. A failing call leaves both caches unchanged, and the bundle is recycled
     * in either case.
     */
    @Override
    public int setPreviewSettings(VEPreviewSettings vEPreviewSettings) {
        MethodCollector.i(34265);
        if (this.nativeHandle == 0) {
            MethodCollector.o(34265);
            return -112;
        }
        TEBundle bundle = vEPreviewSettings.getBundle();
        int previewSettings = TERecPreviewControlJNI.setPreviewSettings(this.nativeHandle, bundle.getHandle());
        if (previewSettings == 0) {
            if (vEPreviewSettings.getPreviewSize() != null && vEPreviewSettings.getPreviewSize().isValid()) {
                this.previewSize = vEPreviewSettings.getPreviewSize();
            }
            this.offset.x = vEPreviewSettings.getOffsetX();
            this.offset.y = vEPreviewSettings.getOffsetY();
        }
        bundle.recycle();
        MethodCollector.o(34265);
        return previewSettings;
    }

    /**
     * Only type-0 surfaces are cached, and only when a handle exists. The cache is set before the
     * native call, so it is kept even if that call fails.
     */
    @Override
    public int setDisplay(DisplayParams displayParams, VERetCallback vERetCallback) {
        int i;
        MethodCollector.i(34291);
        if (this.nativeHandle == 0) {
            i = -112;
        } else {
            if (displayParams.getType() == 0) {
                this.surface = displayParams.getSurface();
            }
            i = TERecPreviewControlJNI.setDisplay(this.nativeHandle, displayParams.getType(), displayParams.getSurface(), vERetCallback);
        }
        MethodCollector.o(34291);
        return i;
    }

    /**
     * Drops queued tasks first, then destroys the camera before the native object. Once the handle
     * is 0, a second call skips both steps.
     */
    @Override
    protected void release() {
        MethodCollector.i(34539);
        setGlReady(false);
        if (this.nativeHandle != 0) {
            if (this.camera != null) {
                this.camera.destroy();
                this.camera = null;
            }
            TERecPreviewControlJNI.nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
        MethodCollector.o(34539);
    }

    /**
     * JPEG input is decoded with BitmapFactory into a byte-buffer frame that keeps the timestamp,
     * and other formats go to native code unchanged. A facing and time pair is queued before the
     * native call, and the wrapping callback takes it back out to log and report the cost.
     */
    @Override
    public void renderFrame(VEFrame vEFrame, VEGetFrameSettings vEGetFrameSettings, final VEGetFrameCallback vEGetFrameCallback) {
        VEFrame renderedFrame;
        MethodCollector.i(34420);
        TEBundle convert = BundleConverter.convert(vEGetFrameSettings);
        if (vEFrame.getFormat() == VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_JPEG) {
            byte[] jpegData = vEFrame.getJpegData();
            renderedFrame = VEFrame.createByteBufferFrame(BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length), vEFrame.getTimeStamp());
        } else {
            renderedFrame = vEFrame;
        }
        int i = vEFrame.isFromFrontCamera() ? 1 : 0;
        this.frameTimes.offer(new Pair<>(Integer.valueOf(i), Long.valueOf(System.currentTimeMillis())));
        VEGetFrameCallback renderCallback = new VEGetFrameCallback() {
            @Override
            public void onGetFrame(VEFrame vEFrame, int i) {
                if (!RecPreviewControl.this.frameTimes.isEmpty()) {
                    Pair pair = (Pair) RecPreviewControl.this.frameTimes.poll();
                    long currentTimeMillis = System.currentTimeMillis() - ((Long) pair.second).longValue();
                    CameraLog.info("VERecPreviewControl", "renderFrame cost " + currentTimeMillis + "ms, facing = " + pair.first);
                    try {
                        JSONObject jSONObject = new JSONObject();
                        boolean z = true;
                        if (vEFrame == null) {
                            z = false;
                        }
                        // A null frame is reported as -1, and any other frame as 0.
                        jSONObject.put("resultCode", !z ? -1 : 0);
                        jSONObject.put("cost", currentTimeMillis);
                        jSONObject.put("cameraFacing", pair.first);
                        TEEventReporter.report("vesdk_event_recorder_render_frame", jSONObject, "business");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Forwards every result, whether or not a queued pair was found.
                vEGetFrameCallback.onGetFrame(vEFrame, i);
            }
        };
        // Without a handle nothing is rendered and the caller's callback is never called.
        if (this.nativeHandle != 0) {
            TERecPreviewControlJNI.renderFrame(this.nativeHandle, convert.getHandle(), renderedFrame, renderCallback);
        }
        convert.recycle();
        MethodCollector.o(34420);
    }

    /**
     * Code 1051 starts the camera with the saved cameraParams. Code 1000 marks GL as ready and
     * runs queued tasks, 1001 clears them and releases the camera, and ENGINE_STOP sets the
     * monitor engine state to 0.
     */
    @Override
    public void onInfo(int i, int i2, double d, String str, Object obj) {
        MethodCollector.i(34200);
        if (i == 1051) {
            VELogger.i("VERecPreviewControl", "[startCameraCapture] TET_RENDER_START_CAMERA is coming");
            if (this.camera != null) {
                this.camera.start(this.cameraParams, false);
            }
        } else if (i == 1000) {
            CameraLog.info("VERecPreviewControl", "TET_RENDER_CREATED");
            setGlReady(true);
        } else if (i == 1001) {
            CameraLog.info("VERecPreviewControl", "TET_RENDER_DESTROYED");
            setGlReady(false);
            if (this.camera != null) {
                this.camera.release();
            }
        } else if (i == RecorderEventCode.ENGINE_STOP) {
            CameraLog.info("VERecPreviewControl", "TE_RECORD_INFO_ENGINE_STOP");
            TEMonitorConfig.setEngineState(0);
        }
        MethodCollector.o(34200);
    }
}
