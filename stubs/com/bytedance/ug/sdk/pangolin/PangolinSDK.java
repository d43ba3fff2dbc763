// Stand-in for the Pangolin ad SDK (ad service, not rebuilt): it has no install channel to give,
// so callers fall back to their own channel sources.
package com.bytedance.ug.sdk.pangolin;

import android.content.Context;

public final class PangolinSDK {
    private PangolinSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
