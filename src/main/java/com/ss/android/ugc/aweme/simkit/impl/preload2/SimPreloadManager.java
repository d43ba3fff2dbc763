/*
 * Exposes one shared DVideoPreloadManager that also serves as the PreloadManager API, built lazily
 * the first time getInstance is called.
 */
package com.ss.android.ugc.aweme.simkit.impl.preload2;

import com.ss.android.ugc.aweme.simkit.api.PreloadManager;
import com.ss.android.ugc.aweme.video.preload.DVideoPreloadManager;

public class SimPreloadManager extends DVideoPreloadManager implements PreloadManager {

    /**
     * The JVM initializes this holder, and so INSTANCE, only on first access, once even under
     * concurrent calls.
     */
    private static class InstanceHolder {
        private static final SimPreloadManager INSTANCE = new SimPreloadManager();
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private SimPreloadManager() {
    }

    public static SimPreloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
