/*
 * Answers playback settings from two flags read from the SimKitService2 config. Every per-scene
 * preload check returns the same preload flag, and the combined check ORs it with the sharpen
 * flag. Each flag is read once per instance, so later config changes are not seen by it.
 */
package com.ss.android.ugc.aweme.simkit.impl.preload

import com.ss.android.ugc.aweme.simkit.SimKitService2
import com.ss.android.ugc.aweme.video.config.PlaybackSettings
import kotlin.LazyThreadSafetyMode

class SimKitFeatureFlags : PlaybackSettings {

    override fun isPreloadOrSharpenEnabled(): Boolean {
        // Because || short-circuits, the sharpen flag is never loaded while preload is enabled.
        return preloadEnabled.value || sharpenEnabled.value
    }

    override fun isPreloadEnabledInPlayer(): Boolean {
        return preloadEnabled.value
    }

    override fun isPreloadEnabledInFeed(): Boolean {
        return preloadEnabled.value
    }

    override fun isPreloadEnabledInDetail(): Boolean {
        return preloadEnabled.value
    }

    override fun isPreloadEnabledInLive(): Boolean {
        return preloadEnabled.value
    }

    override fun isPreloadEnabledInProfile(): Boolean {
        return preloadEnabled.value
    }

    override fun isPreloadEnabledInSearch(): Boolean {
        return preloadEnabled.value
    }

    override fun isPreloadEnabledInMix(): Boolean {
        return preloadEnabled.value
    }

    override fun isPreloadEnabledInPlaylist(): Boolean {
        return preloadEnabled.value
    }

    override fun isPreloadEnabledInStory(): Boolean {
        return preloadEnabled.value
    }

    /**
     * The first preload query triggers the config lookup under a lock. Concurrent callers then
     * share one cached value.
     */
    private val preloadEnabled = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SimKitService2.getService()
            .getConfig().flags.isPreloadFlagEnabled
    }

    private val sharpenEnabled = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SimKitService2.getService()
            .getConfig().flags.isSharpenFlagEnabled
    }
}
