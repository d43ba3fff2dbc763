// Stand-in for the video-editing SDK's frame-grab settings; no registry serves it.
package com.ss.android.vesdk;

/** How a frame is taken from the preview: its kind, size, fit, rotation and effects. */
public class VEGetFrameSettings {
    public enum VEGetFrameType { NORMAL_GET_FRAME_MODE, HD_GET_FRAME_MODE, RENDER_PICTURE_MODE }

    public enum VEGetFrameFitMode { CENTER_INSIDE, CENTER_CROP }

    public enum VEGetFrameEffectType { NO_EFFECT, FULL_EFFECT }

    public VEGetFrameType type = VEGetFrameType.NORMAL_GET_FRAME_MODE;
    public VESize size;
    public VEGetFrameFitMode fitMode = VEGetFrameFitMode.CENTER_INSIDE;
    public int rotation;
    public VEGetFrameEffectType effectType = VEGetFrameEffectType.NO_EFFECT;

    public VEGetFrameType getFrameType() {
        return type;
    }

    public VESize getSize() {
        return size;
    }

    public VEGetFrameEffectType getEffectType() {
        return effectType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final VEGetFrameSettings settings = new VEGetFrameSettings();

        public Builder a(VEGetFrameType type) { settings.type = type; return this; }

        public Builder a(VESize size) { settings.size = size; return this; }

        public Builder a(VEGetFrameFitMode fitMode) { settings.fitMode = fitMode; return this; }

        public Builder a(int rotation) { settings.rotation = rotation; return this; }

        public Builder a(VEGetFrameEffectType effectType) { settings.effectType = effectType; return this; }

        public VEGetFrameSettings a() { return settings; }
    }
}
