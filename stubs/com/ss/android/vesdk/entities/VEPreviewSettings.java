// Stand-in for the video-editing SDK's preview settings; no registry serves it.
package com.ss.android.vesdk.entities;

import com.ss.android.vesdk.VEPreviewRadio;
import com.ss.android.vesdk.VESize;

public class VEPreviewSettings {
    public VESize size;
    public VEPreviewRadio radio = VEPreviewRadio.RADIO_FULL;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final VEPreviewSettings settings = new VEPreviewSettings();

        public Builder a(VESize size) { settings.size = size; return this; }

        public Builder a(VEPreviewRadio radio) { settings.radio = radio; return this; }

        public VEPreviewSettings a() { return settings; }
    }
}
