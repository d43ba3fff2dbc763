// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraParameter; served by no registry): the keys
// of the vendor camera's preview and session parameters, as the app's camera units name them.
package com.oplus.ocs.camera;

import android.graphics.RectF;
import android.util.Range;

public final class CameraParameter {
    public static final class Key<T> {
        private final String name;

        Key(String name) {
            this.name = name;
        }

        public String getKeyName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final Key<Integer> FOCUS_MODE = new Key<>("focus_mode");
    public static final Key<String> CAPTURE_HDR_MODE = new Key<>("capture_hdr_mode");
    public static final Key<Boolean> CAPTURE_FLIP_MODE_ENABLE = new Key<>("capture_flip_mode_enable");
    public static final Key<Range<Integer>> VIDEO_DYNAMIC_FPS = new Key<>("video_dynamic_fps");
    public static final Key<Integer> AI_NIGHT_VIDEO_MODE = new Key<>("ai_night_video_mode");
    public static final Key<String> VIDEO_STABILIZATION_MODE = new Key<>("video_stabilization_mode");
    public static final Key<String> VIDEO_3HDR_MODE = new Key<>("video_3hdr_mode");
    public static final Key<String> FLASH_MODE = new Key<>("flash_mode");
    public static final Key<Float> ZOOM_RATIO = new Key<>("zoom_ratio");
    public static final Key<RectF> AF_REGIONS = new Key<>("af_regions");
    public static final Key<RectF> AE_REGIONS = new Key<>("ae_regions");

    private CameraParameter() {
    }
}
