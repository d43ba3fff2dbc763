/*
 * Holds a single static Provider, replaced by each setProvider call.
 */
package com.ss.android.ugc.aweme.video.preload.registry;

public class PreloadRegistry {
    private static Provider provider;

    public static void setProvider(Provider p) {
        provider = p;
    }

    public interface Provider {
    }
}
