package com.bytedance.bdturing.setting;

/**
 * Whether verify pages use the second dialog size (use_dialog_size_v2); off until the verify
 * settings turn it on.
 */
public final class DialogSizeSettings {
    private static volatile boolean enabled;

    private DialogSizeSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
