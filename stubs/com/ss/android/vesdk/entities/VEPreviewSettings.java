// Stand-in for the video-editing SDK's preview settings; no registry serves it.
package com.ss.android.vesdk.entities;

import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.vesdk.VEPreviewRadio;
import com.ss.android.vesdk.VESize;

public class VEPreviewSettings {
    public VESize size;
    public VEPreviewRadio radio = VEPreviewRadio.RADIO_FULL;
    public int offsetX;
    public int offsetY;

    public VESize getPreviewSize() {
        return size;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /** The settings as the native preview takes them. */
    public TEBundle getBundle() {
        TEBundle bundle = TEBundle.obtain();
        if (size != null) {
            bundle.setInt("width", size.width);
            bundle.setInt("height", size.height);
        }
        bundle.setInt("radio", radio.ordinal());
        bundle.setInt("offsetX", offsetX);
        bundle.setInt("offsetY", offsetY);
        return bundle;
    }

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
