package com.ss.android.ugc.playerkit.exp.model

/** The sharpen (BMF) settings: when sharpening is on, and the parameters handed to the engine. */
class SimPlayerSharpenConfig {
    @JvmField var enable: Boolean = false
    @JvmField var vvPercent: Float = 0f
    @JvmField var batteryPercent: Float = 0f
    @JvmField var algType: Int = 0
    @JvmField var enableAdaptive: Int = 0
    @JvmField var globalThresh: Float = 0f
    @JvmField var initialWeight: Float = 0f
    @JvmField var lowWeightThresh: Float = 0f
    @JvmField var weightThresh: Float = 0f
    @JvmField var overFlowRatio: Float = 0f
    @JvmField var maxWidth: Int = 0
    @JvmField var maxHeight: Int = 0
    @JvmField var poolSize: Int = 0
    /** Sharpening stays off for the first this many plays. */
    @JvmField var closeSpFromBegin: Int = 0
    /** Whether a dash video is sharpened. */
    @JvmField var enableDash: Boolean = false
    /** Whether a landscape video is sharpened. */
    @JvmField var enableHorizontal: Boolean = false
    /** Only videos shorter than this (ms) are sharpened; 0: any length. */
    @JvmField var durationThreshold: Long = 0
    /** Only videos of at most this frame rate are sharpened; 0: any. */
    @JvmField var fpsThreshold: Int = 0

    companion object {
        /** Whether the video is short enough to sharpen (its definition does not change the limit). */
        @JvmStatic
        fun belowDurationThreshold(config: SimPlayerSharpenConfig, qualityType: Int, gearName: String?, width: Int, height: Int, duration: Long): Boolean =
            config.durationThreshold <= 0 || duration < config.durationThreshold

        @JvmStatic
        fun enableHorizontalVideoSharpen(config: SimPlayerSharpenConfig): Boolean = config.enableHorizontal

        @JvmStatic
        fun belowFpsThreshold(config: SimPlayerSharpenConfig, fps: Int): Boolean =
            config.fpsThreshold <= 0 || fps <= config.fpsThreshold
    }
}
