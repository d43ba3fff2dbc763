/*
 * Copies a frame request's settings into a fresh TEBundle under fixed keys.
 */
package com.ss.android.vesdk.converter;

import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.vesdk.VEGetFrameSettings;

/**
 * Puts the settings of a frame request into a bundle for the native recorder.
 */
public final class BundleConverter {
    private BundleConverter() {
    }

    public static TEBundle convert(VEGetFrameSettings settings) {
        TEBundle bundle = TEBundle.obtain();
        // Enums go in as ordinals, so reordering the constants of the frame type, fit mode or
        // effect type changes the numbers sent.
        bundle.setInt("type", settings.getFrameType().ordinal());
        // Width and height are written only when a size is set; otherwise those keys are absent.
        if (settings.getSize() != null) {
            bundle.setInt("width", settings.getSize().width);
            bundle.setInt("height", settings.getSize().height);
        }
        bundle.setInt("fitMode", settings.fitMode.ordinal());
        bundle.setInt("rotation", settings.rotation);
        bundle.setInt("effectType", settings.getEffectType().ordinal());
        return bundle;
    }
}
