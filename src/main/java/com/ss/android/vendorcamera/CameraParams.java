/*
 * Carries one camera request: type and mode are fixed at construction, while the other fields and
 * the Bundle of per-key settings stay public and mutable. The camera units read these settings
 * when they build sessions and previews. ParamTypes maps each known Bundle key to the single class
 * its value must have, and isValidValue checks a key/value pair against that map.
 */
package com.ss.android.vendorcamera;

import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;
import java.util.Map;

public class CameraParams {
    /**
     * Mode 0 is required by the video unit before it enables AI night video or ordinary
     * stabilization. Mode 2 makes each preview fps range fall back to 30–30.
     */
    public int mode = 0;
    public boolean enabled = true;
    public int type = 0;
    public Bundle params = new Bundle();
    /**
     * The video units compare this to "front_main" to decide capture flip, so the default "0"
     * leaves flip off.
     */
    public String cameraKey = "0";
    /** Who asks for the camera. */
    public String agent;
    /** Expected value type for each supported parameter key. */
    public static final class ParamTypes {
        public static final Map<String, Class> TYPES = new HashMap();
        static {
            MethodCollector.i(10038);
            TYPES.put("enable_ai_night_video", Boolean.class);
            TYPES.put("enable_video_stabilization", Boolean.class);
            TYPES.put("enable_super_Stabilization", Boolean.class);
            TYPES.put("enable_video_hdr", Boolean.class);
            TYPES.put("enable_capture_hdr", Boolean.class);
            TYPES.put("enable_capture_super_night", Boolean.class);
            TYPES.put("noise_reduce", String.class);
            TYPES.put("video_fps", int[].class);
            TYPES.put("enable_ai_scene", Boolean.class);
            TYPES.put("face_ae", Boolean.class);
            TYPES.put("support_iso", Long.class);
            TYPES.put("support_exposure", Long.class);
            TYPES.put("aperture", Float.class);
            TYPES.put("ai_movie", Byte.class);
            TYPES.put("filter_type", Byte.class);
            TYPES.put("portrait_bokeh_level", Byte.class);
            TYPES.put("fair_light", Byte.class);
            TYPES.put("filter_level", Integer.class);
            TYPES.put("beauty_body_shaping", Integer.class);
            TYPES.put("beauty_face_slender", Integer.class);
            TYPES.put("beauty_skin_smooth", Integer.class);
            TYPES.put("beauty_skin_tone", Integer.class);
            TYPES.put("flash_mode", Integer.class);
            TYPES.put("face_detect", Integer.class);
            TYPES.put("exposure_compensation", Integer.class);
            TYPES.put("file_path", String.class);
            TYPES.put("key_feature", String.class);
            MethodCollector.o(10038);
        }
        /**
         * Returns false for any key that is not listed and true for null under a listed key.
         * Otherwise it compares the value's class to the listed one with ==, so subclasses never
         * match. Example: ("aperture", 1.0f) autoboxes to Float and passes, while ("aperture",
         * 1.0) is a Double and fails.
         */
        public static boolean isValidValue(String key, Object val) {
            MethodCollector.i(10002);
            if (!TYPES.containsKey(key)) {
                MethodCollector.o(10002);
                return false;
            }
            if (val == null) {
                boolean result = true;
                MethodCollector.o(10002);
                return result;
            }
            boolean result2 = val.getClass() == TYPES.get(key);
            MethodCollector.o(10002);
            return result2;
        }
    }
    public float zoom = 1.0f;
    /**
     * Only type and mode are set here; params starts as an empty Bundle, zoom is 1.0 and enabled
     * is true.
     */
    public CameraParams(int type2, int mode2) {
        MethodCollector.i(10004);
        this.type = type2;
        this.mode = mode2;
        MethodCollector.o(10004);
    }
}
