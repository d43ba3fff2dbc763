// Stand-in for the video-editing SDK's recorder factory (under its obfuscated name); no registry serves it. A device is
// not rebuilt: with no camera and no render engine, the recorder keeps its callbacks and surface, and a frame asked of
// its preview comes back as none (null, -1).
package com.ss.android.vesdk.internal.apiimpl;

import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.VEEffectControl;
import com.ss.android.vesdk.VEGetFrameSettings;
import com.ss.android.vesdk.VEPreviewControl;
import com.ss.android.vesdk.VERecorderCommonCallBack;
import com.ss.android.vesdk.camera.b;
import com.ss.android.vesdk.entities.VEPreviewSettings;
import com.ss.android.vesdk.entities.VERecorderContext;
import com.ss.android.vesdk.listener.VEGetFrameCallback;
import com.ss.android.vesdk.listener.VERetCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public final class m {
    private m() {
    }

    public static com.ss.android.vesdk.m a() {
        return new Recorder();
    }

    private static final class Recorder implements com.ss.android.vesdk.m, VEPreviewControl, VEEffectControl {
        private final CopyOnWriteArrayList<VERecorderCommonCallBack> callBacks = new CopyOnWriteArrayList<>();
        private VERecorderContext context;
        private b camera;
        private com.ss.android.vesdk.entities.b display;
        private VEPreviewSettings previewSettings;

        @Override
        public VEPreviewControl getPreviewControl() {
            return this;
        }

        @Override
        public VEEffectControl getEffectControl() {
            return this;
        }

        @Override
        public int init(VERecorderContext context) {
            this.context = context;
            return 0;
        }

        @Override
        public void uninit() {
            callBacks.clear();
            camera = null;
            display = null;
        }

        @Override
        public int start() {
            return camera == null ? -1 : 0;
        }

        @Override
        public int stop() {
            return 0;
        }

        @Override
        public void addCommonCallBack(VERecorderCommonCallBack callBack) {
            callBacks.addIfAbsent(callBack);
        }

        @Override
        public void removeCommonCallBack(VERecorderCommonCallBack callBack) {
            callBacks.remove(callBack);
        }

        @Override
        public int a(b camera, boolean start) {
            this.camera = camera;
            return 0;
        }

        @Override
        public void a(com.ss.android.vesdk.entities.b display, VERetCallback callback) {
            this.display = display;
            if (callback != null) {
                callback.onDone(0);
            }
        }

        @Override
        public int a(VEPreviewSettings settings) {
            this.previewSettings = settings;
            return 0;
        }

        @Override
        public void a(VEFrame frame, VEGetFrameSettings settings, VEGetFrameCallback callback) {
            callback.onResult(null, -1);
        }

        @Override
        public void a(VEGetFrameSettings settings, VEGetFrameCallback callback) {
            callback.onResult(null, -1);
        }

        @Override
        public int a(com.ss.android.vesdk.entities.a command) {
            return 0;
        }
    }
}
